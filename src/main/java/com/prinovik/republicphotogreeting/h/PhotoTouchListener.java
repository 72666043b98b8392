/*
 * Keeps the last raw finger position between events to translate the view. When a second finger
 * lands it records the finger distance and the current scale, so a pinch always scales relative to
 * its start. Returning true claims every event of the gesture for the view.
 */
package com.prinovik.republicphotogreeting.h;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view, two fingers pinch-scale it.
 */
public class PhotoTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Drag on from the finger that stays, in screen coordinates.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // Pointer 0's raw position plus the staying finger's local offset, scaled to
                // screen size; for example, fingers 50 local px apart at scale 2 put the staying
                // finger 100 screen px from pointer 0.
                lastX = event.getRawX() + (event.getX(stays) - event.getX()) * view.getScaleX();
                lastY = event.getRawY() + (event.getY(stays) - event.getY()) * view.getScaleY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // startDistance is zero when both fingers landed on the same spot, and this
                    // guard keeps the division from producing an infinite scale; otherwise a pinch
                    // from 50 px at scale 1 to 100 px gives scale 2.
                    if (startDistance > 0) {
                        float scale = startScale * distance(view, event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    /** The distance of the first two fingers on screen; event coordinates are in the scaled view. */
    private static float distance(View view, MotionEvent event) {
        return view.getScaleX() * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
