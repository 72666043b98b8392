package com.prinovik.republicphotogreeting.i;

/**
 * Where a StickerView stands and what it shows: resId is a drawable when resType is "res".
 */
public class ComponentInfo {
    /**
     * Package-private: StickerView reads these and writes x and y after a drag; code outside the
     * package uses the setters.
     */
    float x, y, rotation;
    int width, height, resId;
    String resType;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
