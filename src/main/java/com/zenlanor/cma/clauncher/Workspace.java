/*
 * A grid holding the desktop item views and the open Folder. getOpenFolder returns the first
 * Folder child, or null, and Launcher keeps at most one.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class Workspace extends GridLayout implements DragSourceView {

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Folder getOpenFolder() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Folder) {
				return (Folder) getChildAt(i);
			}
		}
		return null;
	}
}
