/*
 * Makes a LinearLayout whose chosen child image view follows the layout's pressed state and gets a
 * holographic pressed frame. The child's id comes from the iconView attribute. The view is looked
 * up on the first draw and cached. After that, state changes are forwarded to its
 * StateListDrawable, and each draw refreshes the pressed frame through the helper.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import xlauncher.pro.control.center.ios11.theme.iphone.x.launcher.R;

public class HolographicLinearLayout extends LinearLayout {

    private final HolographicViewHelper holoEffect;
    private ImageView iconView;
    private int viewId;

    public HolographicLinearLayout(Context context) {
        this(context, null);
    }

    public HolographicLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolographicLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolographicLinearLayout, defStyle, 0);
        // The id of the child used as the icon; it is -1 when not set.
        this.viewId = a.getResourceId(R.styleable.HolographicLinearLayout_iconView, -1);
        a.recycle();       
        // LinearLayout skips onDraw by default; without this the icon lookup and the pressed-frame
        // refresh would never run.
        setWillNotDraw(false);
        
        // Create a new HolographicViewHelper to manage the drawing of the pressed effect
        holoEffect = new HolographicViewHelper(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Stays null until the first onDraw resolves it, so state changes before then are not
        // forwarded to the icon.
        if (this.iconView != null) {
            Drawable d = this.iconView.getDrawable();
            if (d instanceof StateListDrawable) {
                d.setState(getDrawableState());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconView == null) {
            iconView = findViewById(viewId);
        }

        // Refresh the pressed-state frame of the icon
        holoEffect.updatePressedFrame(iconView);
    }
    
}
