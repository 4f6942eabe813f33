/*
 * Holds the app-list entries. Being a DragSourceView lets DropRunnable tell that a drag came from
 * the app list.
 */
package com.zenlanor.cma.clauncher.allapplist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlanor.cma.clauncher.DragSourceView;

public class AppListLayout extends LinearLayout implements DragSourceView {

	public AppListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
