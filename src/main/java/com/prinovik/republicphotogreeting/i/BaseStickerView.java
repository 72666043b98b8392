/*
 * Wraps one content view in a FrameLayout, inset by 12 dp on every side, with 24 dp control icons
 * pinned to its corners. The constructor adds the delete control, and subclasses add more through
 * addControl. place sizes and positions the view. Touches select and drag it, and after each drag
 * step the subclass must write the new position into its info object through onMoved. The listener
 * field is filled by the subclasses' typed setters and may stay null.
 */
package com.prinovik.republicphotogreeting.i;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinovik.republicphotogreeting.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * What StickerView and TextStickerView share: placing, the border with its controls (delete
 * first), and touch: down tells the listener, comes to the front and shows the border; a drag
 * moves the view.
 */
public abstract class BaseStickerView extends FrameLayout {

    public interface TouchListener {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    private final GradientDrawable border = new GradientDrawable();
    private final List<View> controls = new ArrayList<>();
    TouchListener touchListener;
    private float lastX, lastY;

    BaseStickerView(Context context, View content) {
        super(context);
        int margin = Sticker.dpToPx(context, 12);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        addView(content, params);
        border.setStroke(Sticker.dpToPx(context, 2), Color.WHITE);
        // The delete control removes this whole sticker from its parent; as the first entry of
        // controls it hides and shows with the border.
        addControl(android.R.drawable.ic_delete, Gravity.TOP | Gravity.END).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(BaseStickerView.this);
            }
        });
    }

    ImageView addControl(int drawableId, int gravity) {
        int size = Sticker.dpToPx(getContext(), 24);
        ImageView control = new ImageView(getContext());
        control.setImageResource(drawableId);
        addView(control, new LayoutParams(size, size, gravity));
        // Recorded so that setBorderVisibility can toggle it; a new control stays visible until
        // the border is first hidden.
        this.controls.add(control);
        return control;
    }

    void place(float x, float y, int width, int height, float rotation) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view not yet added to a parent has no layout params, so fresh ones are made; otherwise
        // the parent's own params type is kept and only resized.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        setX(x);
        setY(y);
        setRotation(rotation);
    }

    /** Stores the new position in the view's info after a drag. */
    abstract void onMoved(float x, float y);

    public void setBorderVisibility(boolean visible) {
        setBackground(visible ? this.border : null);
        for (View control : this.controls) {
            control.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The listener hides every border, so this one is shown after it.
                if (this.touchListener != null) {
                    this.touchListener.onTouchDown(this);
                }
                bringToFront();
                setBorderVisibility(true);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the raw screen delta since the last event and then reports the new x
                // and y, so the info object keeps up; without onMoved, applying that info again
                // would put the view back where it started.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                onMoved(getX(), getY());
                break;
            case MotionEvent.ACTION_UP:
                if (this.touchListener != null) {
                    this.touchListener.onTouchUp(this);
                }
                break;
        }
        return true;
    }
}
