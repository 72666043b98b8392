package com.prinovik.republicphotogreeting;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;

/** What the tests share: a photo, an editor showing it, touches, and waiting for Glide. */
final class Editor {
    private Editor() {
    }

    /** A wide photo, so that the editor has free room above and below it: left half red, right half blue. */
    static Bitmap photo() {
        // 60 by 20, red for x below 30 and blue from 30 on, so the flip and filter tests can tell
        // the halves apart.
        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    static EditActivity start() {
        Sticker.sourceBitmap = photo();
        // setup runs the activity through create, start and resume, so its views exist and are
        // laid out.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
        return activity;
    }

    static Bitmap shown(EditActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.rlphoto)).getDrawable()).getBitmap();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event in the view's coordinates, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Glide decodes on its own threads: runs the main looper until the view has a drawable. */
    static void awaitDrawable(ImageView view) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; callers check
        // the drawable themselves.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
    }
}
