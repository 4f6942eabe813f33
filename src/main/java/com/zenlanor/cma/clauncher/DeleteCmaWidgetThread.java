/*
 * A named thread whose run frees info.widgetId through CmaWidgetHost.deleteCmaWidgetId.
 */
package com.zenlanor.cma.clauncher;

class DeleteCmaWidgetThread extends Thread {

	DeleteCmaWidgetThread(HomeShortcutDropTarget target, String name, CmaWidgetHost host, CmaWidgetInfo info) {
		super(() -> host.deleteCmaWidgetId(info.widgetId), name);
	}
}
