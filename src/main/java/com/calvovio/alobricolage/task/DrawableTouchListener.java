package com.calvovio.alobricolage.task;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Utility for handling touches and delegating touches for compound drawables in TextViews.
 */
public abstract class DrawableTouchListener implements View.OnTouchListener {
    /**
     * Compound drawable whose touches are handled; null if the TextView has none at that index.
     */
    private Drawable drawable;

    private final int slop;

    public DrawableTouchListener(TextView view, int orientation) {
        // The default slop is 10 pixels, added on every side of the area checked in isTouchInside.
        this(view, orientation, 10);
    }

    /**
     * Construct a new instance
     *
     * @param view        TextView; must not be null
     * @param orientation index of the drawable in {@link TextView#getCompoundDrawables()}
     * @param slop        slop added to the clicked area. Drawable bounds by default are exactly the size of the drawable.
     *                    We want to increase this bounds by some delta to make easier clicking small icons
     */
    public DrawableTouchListener(TextView view, int orientation, int slop) {
        this.slop = slop;
        final Drawable[] drawables = view.getCompoundDrawables();
        // Any other array length leaves drawable null, so onTouch never consumes a touch.
        // Orientation must be 0 to 3 (left, top, right, bottom), or the indexing throws.
        if (drawables != null && drawables.length == 4)
            this.drawable = drawables[orientation];
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Only ACTION_DOWN is tested. Move and up events of the same gesture fall through and
        // return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            // Touch coordinates are truncated to int before the hit test. The bounds are read on
            // every touch.
            if (isTouchInside((int) event.getX(), (int) event.getY(), v, drawable.getBounds(), slop))
                return onDrawableTouched();
        }
        return false;
    }

    /**
     * @return true to consume the event (i.e. {@link #onTouch(View, MotionEvent)} returns true as well),<br/>
     * false to prevent consuming the event
     */
    public abstract boolean onDrawableTouched();

    /**
     * @return true -> touch considered to be inside the drawable
     */
    public abstract boolean isTouchInside(int touchedX, int touchedY, View view, Rect drawableBounds, int slop);

    /**
     * TouchListener for handling touches for TextViews that have their drawable located in the padding
     */
    public abstract static class PaddingTouchListener extends DrawableTouchListener {

        public PaddingTouchListener(final TextView view) {
            // Index 0 selects the left compound drawable.
            super(view, 0);
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean isTouchInside(int touchedX, int touchedY, View view, Rect drawableBounds, int slop) {
            // The x range runs from paddingLeft - slop to paddingLeft + width + slop. The y range
            // covers the whole padded height plus slop. With paddingLeft 16, width 24 and slop 10,
            // x from 6 to 50 counts as inside.
            if (touchedX >= view.getPaddingLeft() - slop && touchedX <= view.getPaddingLeft() + drawableBounds.width() + slop
                    && touchedY >= view.getPaddingTop() - slop && touchedY <= view.getHeight() - view.getPaddingBottom() + slop)
                return true;
            else
                return false;
        }
    }
}
