// Stand-in for GPUImage's base filter (README): leaves colours as they are, on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** Filters a copy of source, pixel by pixel. */
    public Bitmap apply(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = filterPixel(pixels[i]);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    protected int filterPixel(int color) {
        return color;
    }
}
