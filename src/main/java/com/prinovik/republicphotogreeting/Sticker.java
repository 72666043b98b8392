package com.prinovik.republicphotogreeting;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An item of the frame and love strips; also holds the photo being edited.
 */
public class Sticker {
    /** The picked photo, decoded by MainActivity and shown by EditActivity. */
    public static Bitmap sourceBitmap;

    public int drawableId;
    public int tag;

    public Sticker(int drawableId, int tag) {
        this.drawableId = drawableId;
        this.tag = tag;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 1.5 gives 18 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
