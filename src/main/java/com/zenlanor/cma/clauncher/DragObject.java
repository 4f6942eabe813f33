/*
 * A mutable record of one drag, shared by DragController and the drop targets; dragComplete is set
 * on release.
 */
package com.zenlanor.cma.clauncher;

import android.view.View;

public class DragObject {
	public Object dragInfo;
	public DragSourceView dragSource;
	public View dragView;
	public boolean dragComplete;
	public boolean removed;
	public boolean deleted;
	public ItemInfo itemResult;
}
