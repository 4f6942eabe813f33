/*
 * Gives an icon a pressed look by wrapping its image in a StateListDrawable whose pressed state is
 * a tinted copy of that image.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class HolographicViewHelper {

	public HolographicViewHelper(Context context) {
	}

	/** Once per icon: its pressed state shows the image lightened, the others as it was. */
	public void updatePressedFrame(ImageView icon) {
		// An icon already holding a StateListDrawable is skipped, so repeat calls never wrap the
		// frame twice.
		if (icon == null || icon.getDrawable() instanceof StateListDrawable) {
			return;
		}
		// mutate gives the copy its own state, so the filter does not tint the original that the
		// default state still shows.
		Drawable pressed = icon.getDrawable().getConstantState().newDrawable().mutate();
		// White at alpha 0x99, about 60%, drawn over the image's own pixels by SRC_ATOP.
		pressed.setColorFilter(0x99FFFFFF, PorterDuff.Mode.SRC_ATOP);
		StateListDrawable frame = new StateListDrawable();
		frame.addState(new int[] {android.R.attr.state_pressed}, pressed);
		// The empty state set matches every state, so it is added after the pressed entry, which
		// StateListDrawable then checks first.
		frame.addState(new int[0], icon.getDrawable());
		icon.setImageDrawable(frame);
	}
}
