/*
 * Finishes a drop for HomeShortcutDropTarget. A removed item is cleared through the target and,
 * unless it was dragged from AppListLayout, its view is taken off the screen. Otherwise the drop's
 * result is assigned. In both cases the drag copy then leaves the DragLayer.
 */
package com.zenlanor.cma.clauncher;

import com.zenlanor.cma.clauncher.allapplist.AppListLayout;

class DropRunnable implements Runnable {
	private final HomeShortcutDropTarget target;
	private final DragObject dragObject;

	DropRunnable(HomeShortcutDropTarget target, DragObject dragObject) {
		this.target = target;
		this.dragObject = dragObject;
	}

	@Override
	public void run() {
		if (dragObject.removed) {
			HomeShortcutDropTarget.removeDroppedItem(target, dragObject);
			// An app added to the app list stays in it.
			if (!(dragObject.dragSource instanceof AppListLayout)) {
				target.launcher.removeShortcut((ItemInfo) dragObject.dragInfo);
			}
		} else {
			HomeShortcutDropTarget.assignItemResult(target, dragObject);
		}
		target.launcher.getDragLayer().removeView(dragObject.dragView);
	}
}
