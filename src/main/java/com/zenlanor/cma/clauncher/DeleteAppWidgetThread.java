/*
 * A named thread whose run frees info.widgetId in the given LauncherAppWidgetHost.
 */
package com.zenlanor.cma.clauncher;

class DeleteAppWidgetThread extends Thread {

	DeleteAppWidgetThread(HomeShortcutDropTarget target, String name, LauncherAppWidgetHost host,
			LauncherAppWidgetInfo info) {
		super(() -> host.deleteAppWidgetId(info.widgetId), name);
	}
}
