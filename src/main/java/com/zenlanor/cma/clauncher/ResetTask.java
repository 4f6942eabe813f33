/*
 * A Runnable that clears the target's lastDragObject when it runs.
 */
package com.zenlanor.cma.clauncher;

/** Undoes what hovering over the target in its info state left. */
class ResetTask implements Runnable {
	private final HomeShortcutDropTarget target;

	ResetTask(HomeShortcutDropTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		target.lastDragObject = null;
	}
}
