/*
 * The item for ITEM_TYPE_APPWIDGET rows; hostView is the view Launcher created for it.
 */
package com.zenlanor.cma.clauncher;

import android.view.View;

public class LauncherAppWidgetInfo extends ItemInfo {
	public View hostView;
}
