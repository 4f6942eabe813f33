/*
 * Runs one drag at a time. startDrag snapshots the pressed view into an ImageView on the DragLayer
 * and tells every drop target that a drag began. DragLayer then feeds each touch to onTouchEvent:
 * moves make the copy follow the finger and pass exit, start and over calls to the visible target
 * beneath it. Any other action ends the drag, and the target under the finger takes the drop or
 * the copy is removed. Then the listeners hear onDragEnd.
 */
package com.zenlanor.cma.clauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class DragController {

	private final Launcher launcher;
	private final ArrayList<LayoutDropTarget> dropTargets = new ArrayList<>();
	private final ArrayList<DragListener> listeners = new ArrayList<>();
	private final Rect rect = new Rect();
	/**
	 * Non-null exactly while a drag runs. startDrag sets it and the release clears it, and
	 * isDragging reads it.
	 */
	private DragObject dragObject;
	/**
	 * The target last under the finger, kept so that a change fires onDragExit on the old one
	 * before onDragStart on the new one.
	 */
	private LayoutDropTarget overTarget;

	public DragController(Launcher launcher) {
		this.launcher = launcher;
	}

	public void addDropTarget(LayoutDropTarget target) {
		dropTargets.add(target);
	}

	public void addDragListener(DragListener listener) {
		listeners.add(listener);
	}

	public void removeDragListener(DragListener listener) {
		listeners.remove(listener);
	}

	boolean isDragging() {
		return dragObject != null;
	}

	/** The copy of view lies at the DragLayer's top-left, moved by translation. */
	public void startDrag(DragSourceView source, Object info, View view) {
		// createBitmap throws for a view with zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		dragObject = new DragObject();
		dragObject.dragSource = source;
		dragObject.dragInfo = info;
		dragObject.dragView = new ImageView(launcher);
		((ImageView) dragObject.dragView).setImageBitmap(bitmap);
		launcher.getDragLayer().getViewRect(view, rect);
		launcher.getDragLayer().addView(dragObject.dragView, rect.width(), rect.height());
		dragObject.dragView.setTranslationX(rect.left);
		dragObject.dragView.setTranslationY(rect.top);
		// Every target hears onDragEnter here, whether or not it lies under the finger.
		for (LayoutDropTarget target : dropTargets) {
			target.onDragEnter(source, info);
		}
	}

	boolean onTouchEvent(MotionEvent ev) {
		DragObject drag = dragObject;
		// Centres the copy on the touch point. A copy 100 px wide at x = 300 gets translationX
		// 250.
		drag.dragView.setTranslationX(ev.getX() - drag.dragView.getWidth() / 2f);
		drag.dragView.setTranslationY(ev.getY() - drag.dragView.getHeight() / 2f);
		LayoutDropTarget target = null;
		// When visible targets overlap, the last one in registration order wins, because later
		// matches overwrite target.
		for (LayoutDropTarget dropTarget : dropTargets) {
			launcher.getDragLayer().getViewRect(dropTarget, rect);
			if (dropTarget.getVisibility() == View.VISIBLE && rect.contains((int) ev.getX(), (int) ev.getY())) {
				target = dropTarget;
			}
		}
		if (target != overTarget) {
			if (overTarget != null) {
				overTarget.onDragExit(drag);
			}
			if (target != null) {
				target.onDragStart(drag);
			}
			overTarget = target;
		}
		// Any other action, ACTION_DOWN and ACTION_CANCEL included, is handled as the release.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (target != null) {
				target.onDragOver(drag);
			}
			return true;
		}
		// Released
		dragObject = null;
		overTarget = null;
		drag.dragComplete = true;
		if (target != null) {
			target.onDragExit(drag);
		}
		if (target != null && target.acceptDrop(drag)) {
			target.onDrop(drag);
		} else {
			// On an accepted drop this code leaves the copy on the layer for onDrop to handle.
			launcher.getDragLayer().removeView(drag.dragView);
		}
		// Iterates over a copy, so a listener may remove itself inside onDragEnd.
		for (DragListener listener : new ArrayList<>(listeners)) {
			listener.onDragEnd();
		}
		return true;
	}
}
