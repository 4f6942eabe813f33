/*
 * The base for a drop-target bar whose first child is the icon and whose second is the label.
 * DragController drives it through enter, start, over, exit and drop calls. Hovering makes the
 * saved background fully opaque, and every exit resets it to transparent through DragHelper.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Its background shows while a drag hovers over it. */
public abstract class LayoutDropTarget extends LinearLayout implements DragListener {

	protected Launcher launcher;
	protected Drawable background;
	protected TextView label;
	protected ImageView iconView;
	protected boolean dropVisible;
	protected int transitionDuration = 150;
	protected final DragHelper dragHelper = new DragHelper();

	public LayoutDropTarget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The casts throw unless the inflated layout has an ImageView first and a TextView second.
		iconView = (ImageView) getChildAt(0);
		label = (TextView) getChildAt(1);
		background = getBackground();
		// reset needs background, so this line comes after getBackground. The background starts
		// transparent and shows only during a hover.
		dragHelper.reset();
	}

	public abstract void onDragEnter(DragSourceView source, Object dragInfo);

	public abstract boolean acceptDrop(DragObject dragObject);

	public abstract void onDrop(DragObject dragObject);

	public void onDragStart(DragObject dragObject) {
	}

	public void onDragOver(DragObject dragObject) {
		// Runs on every move over the target, not just once on entry.
		background.setAlpha(255);
	}

	public void onDragExit(DragObject dragObject) {
		dragHelper.reset();
	}

	final class DragHelper {
		void reset() {
			background.setAlpha(0);
		}
	}
}
