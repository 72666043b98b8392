/*
 * Shows one drawable resource inside the sticker frame. setComponentInfo places the view and keeps
 * a reference to the info object, which drags then update in place, so it must be called before
 * the view can be dragged.
 */
package com.prinovik.republicphotogreeting.i;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * An image sticker over the photo, placed from its ComponentInfo.
 */
public class StickerView extends BaseStickerView {

    public interface StickerTouchListener extends TouchListener {
        void onItemClick(View view, String str);
    }

    private final ImageView imageView;
    private ComponentInfo componentInfo;

    public StickerView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        this.componentInfo = componentInfo;
        place(componentInfo.x, componentInfo.y, componentInfo.width, componentInfo.height, componentInfo.rotation);
        // Only the "res" type loads an image; with any other resType the image view keeps whatever
        // it showed before.
        if ("res".equals(componentInfo.resType)) {
            this.imageView.setImageResource(componentInfo.resId);
        }
    }

    public void setStickerTouchListener(StickerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    void onMoved(float x, float y) {
        this.componentInfo.x = x;
        this.componentInfo.y = y;
    }
}
