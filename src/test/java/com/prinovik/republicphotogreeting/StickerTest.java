/*
 * Checks the editor's sticker panels. tapItem clicks a panel icon, lets the main looper run so the
 * strip has laid out its items, then clicks the image in the holder at the given position. One
 * test covers the frames strip; the other covers love stickers: size, centring, dragging,
 * selection and deletion.
 */
package com.prinovik.republicphotogreeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.republicphotogreeting.i.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** Opens a panel and taps the item at position of its strip. */
    static void tapItem(EditActivity editor, int icon, int position) {
        editor.findViewById(icon).performClick();
        Editor.idle();
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // position must be on screen in the strip.
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.myimgSticker).performClick();
    }

    @Test
    public void tappedFrameIsShownOverThePhoto() throws Exception {
        EditActivity editor = Editor.start();
        tapItem(editor, R.id.icbackground, 3);
        assertEquals(22, ((RecyclerView) editor.findViewById(R.id.rvselect)).getAdapter().getItemCount());
        ImageView frame = editor.findViewById(R.id.ivframe);
        Editor.awaitDrawable(frame);
        // Compares one pixel, at (2, 2), of valentine4 decoded straight from resources with the
        // same pixel of the frame view's bitmap.
        int ring = BitmapFactory.decodeResource(editor.getResources(), R.drawable.valentine4).getPixel(2, 2);
        assertEquals(ring, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(2, 2));
    }

    @Test
    public void loveStickersAreAddedMovedSelectedAndDeleted() {
        EditActivity editor = Editor.start();
        tapItem(editor, R.id.icabc, 0);
        tapItem(editor, R.id.icabc, 0);
        Editor.idle();
        RelativeLayout stickers = editor.findViewById(R.id.txt_stkr_rel);
        assertEquals(2, stickers.getChildCount());
        StickerView first = (StickerView) stickers.getChildAt(0);
        StickerView second = (StickerView) stickers.getChildAt(1);
        int size = Sticker.dpToPx(editor, 140);
        View main = editor.findViewById(R.id.lay_main);
        assertEquals(size, first.getWidth());
        // The sticker's centre must match the centre of lay_main within 1 px, on each axis.
        assertEquals(main.getWidth() / 2f, first.getX() + size / 2f, 1);
        assertEquals(main.getHeight() / 2f, first.getY() + size / 2f, 1);
        assertNotNull(((ImageView) first.getChildAt(0)).getDrawable());
        assertNull(first.getBackground());

        float x = first.getX();
        // Dragging from (10, 10) to (40, 30) must move the sticker right by 40 - 10 = 30 px. The
        // touch also brings it to the top of the stack and marks it as selected with a background.
        Editor.touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        Editor.touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        Editor.touch(first, MotionEvent.ACTION_UP, 40, 30);
        assertSame(first, stickers.getChildAt(1));
        assertNotNull(first.getBackground());
        assertEquals(x + 30, first.getX(), 0.01);

        // Touching the second sticker moves the selection, so only one sticker has a background at
        // a time.
        Editor.touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        assertNull(first.getBackground());
        assertNotNull(second.getBackground());
        // Child 1 is the delete control; clicking it removes the sticker.
        second.getChildAt(1).performClick();
        assertEquals(1, stickers.getChildCount());

        // A touch on lay_main outside the stickers clears the selection and hides the delete
        // control (GONE).
        Editor.touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        Editor.touch(main, MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(first.getBackground());
        assertEquals(View.GONE, first.getChildAt(1).getVisibility());
    }
}
