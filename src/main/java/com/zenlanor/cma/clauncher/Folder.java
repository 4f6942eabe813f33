/*
 * A container that Launcher fills with one folder's items and places on the workspace. hide
 * detaches it from its parent.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Folder extends LinearLayout implements DragSourceView {

	public Folder(Context context) {
		super(context);
		setBackgroundColor(0xFF455A64);
	}

	public void hide() {
		((ViewGroup) getParent()).removeView(this);
	}
}
