/*
 * DragController calls this on each listener after every release, dropped or not.
 */
package com.zenlanor.cma.clauncher;

public interface DragListener {
	void onDragEnd();
}
