/*
 * Robolectric tests of dragging and pinching the editor's photo, of colour filters chosen from the
 * effect strip, and of flipping. Editor.start puts a 60 by 20 photo into Sticker.sourceBitmap, red
 * on its left half and blue on its right, so pixels at x 5 and 55 sample each half. The filter
 * test runs FilterFactory through GPUImage directly on a one-pixel grey bitmap.
 */
package com.prinovik.republicphotogreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.republicphotogreeting.g.FilterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** A two-finger event on the photo's parent: the fingers at x and x + apart, at height 120. */
    static void pinch(View parent, int action, float x, float apart) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + i * apart;
            coords[i].y = 120;
        }
        // Both pointers are listed in every event, since a MotionEvent carries all fingers that
        // are down; the action alone tells a landing from a move.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        parent.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void oneFingerDragsAndTwoFingersScaleThePhoto() {
        EditActivity editor = Editor.start();
        ImageView photo = editor.findViewById(R.id.rlphoto);
        View parent = editor.findViewById(R.id.rlback);
        // Down at (100, 120) then a move to (130, 140) gives a drag of 30 by 20, which becomes the
        // translation.
        Editor.touch(parent, MotionEvent.ACTION_DOWN, 100, 120);
        Editor.touch(parent, MotionEvent.ACTION_MOVE, 130, 140);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);

        // The shifted index marks pointer 1 as the finger that lands, starting a pinch with the
        // fingers 50 px apart at scale 1.
        pinch(parent, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 50);
        pinch(parent, MotionEvent.ACTION_MOVE, 130, 100);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        // 75 / 50 = 1.5 is measured against the pinch start, not the previous move, and pinching
        // leaves the translation of 30 untouched.
        pinch(parent, MotionEvent.ACTION_MOVE, 130, 75);
        assertEquals(1.5, photo.getScaleX(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void blackAndWhiteTurnsThePhotoGreyAndOriginalGivesItBack() {
        EditActivity editor = Editor.start();
        editor.findViewById(R.id.iceffect).performClick();
        Editor.idle();
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        // Position 0 is the original, followed by the 20 tone rows of FilterFactory.
        assertEquals(21, strip.getAdapter().getItemCount());
        // Position 4 is B&W, whose zero saturation gives every channel the same luminance sum, so
        // pure red becomes about 76 in red, green and blue alike.
        strip.findViewHolderForAdapterPosition(4).itemView.performClick();
        int grey = Editor.shown(editor).getPixel(5, 10);
        assertNotEquals(Color.RED, grey);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Editor.shown(editor).sameAs(Sticker.sourceBitmap));
    }

    /** The filters follow EditActivity's names: Dark darkens, Retro gives sepia. */
    @Test
    public void darkDarkensAndRetroGivesSepia() {
        Bitmap grey = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(128, 128, 128));
        GPUImage gpuImage = new GPUImage(RuntimeEnvironment.getApplication());
        // Position 12 is Dark: saturation 1 keeps the channels apart, and gains of 0.6 turn grey
        // 128 into about 77 in each channel.
        gpuImage.setFilter(FilterFactory.createFilter(RuntimeEnvironment.getApplication(), 12));
        int dark = gpuImage.getBitmapWithFilterApplied(grey).getPixel(0, 0);
        assertTrue(Color.red(dark) < 100 && Color.red(dark) == Color.blue(dark));
        // Position 13 is Retro: the luminance weights sum to 1, so grey stays 128, and gains of
        // 1.2, 1.0 and 0.8 give about 154, 128 and 102.
        gpuImage.setFilter(FilterFactory.createFilter(RuntimeEnvironment.getApplication(), 13));
        int sepia = gpuImage.getBitmapWithFilterApplied(grey).getPixel(0, 0);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        assertEquals(Color.rgb(128, 128, 128), grey.getPixel(0, 0));
    }

    @Test
    public void flipMirrorsThePhotoAndASecondFlipRestoresIt() {
        EditActivity editor = Editor.start();
        editor.findViewById(R.id.icflip).performClick();
        // A horizontal mirror puts what was at x 54, blue, at x 5.
        assertEquals(Color.BLUE, Editor.shown(editor).getPixel(5, 10));
        assertEquals(Color.RED, Editor.shown(editor).getPixel(55, 10));
        editor.findViewById(R.id.icflip).performClick();
        assertTrue(Editor.shown(editor).sameAs(Sticker.sourceBitmap));
    }
}
