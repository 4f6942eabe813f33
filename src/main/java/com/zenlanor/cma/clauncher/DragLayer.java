/*
 * The root layer that drag copies are drawn on. While DragController reports a drag, it intercepts
 * every touch and hands it over, so children get no events until the release. getViewRect gives
 * any view's bounds in this layer's coordinates, which DragController uses for hit tests and
 * placement.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While dragging this returns true and takes the gesture from the children; otherwise they
		// receive it as usual.
		return onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		DragController dragController = ((Launcher) getContext()).getDragController();
		return dragController.isDragging() && dragController.onTouchEvent(ev);
	}

	public void getViewRect(View view, Rect rect) {
		int[] at = new int[2];
		int[] mine = new int[2];
		view.getLocationInWindow(at);
		getLocationInWindow(mine);
		rect.set(0, 0, view.getWidth(), view.getHeight());
		// Offsets by the difference of window positions. A view at (120, 300) with this layer at
		// (0, 80) gives a rect starting at (120, 220).
		rect.offset(at[0] - mine[0], at[1] - mine[1]);
	}

	/** Moves a child laid out at this layer's top-left from one rect to the other, scaling it. */
	public void animateView(View view, Rect from, Rect to, float scaleX, float scaleY, int duration,
			Interpolator motionInterpolator, Interpolator alphaInterpolator, Runnable onComplete, boolean fadeOut) {
		// Sets the start position at once, so the child jumps to from and then animates toward to.
		view.setTranslationX(from.left);
		view.setTranslationY(from.top);
		view.animate().translationX(to.left).translationY(to.top).scaleX(scaleX).scaleY(scaleY)
				.alpha(fadeOut ? 0 : 1).setDuration(duration).setInterpolator(motionInterpolator)
				.withEndAction(onComplete);
	}
}
