package com.prinovik.republicphotogreeting.g;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Builds the filter for a position of the effect strip, in the order of EditActivity's list.
 */
public class FilterFactory {
    /**
     * Saturation and red, green and blue gains for positions 1 to 20: Tropic, Valencia, Nashville,
     * B&W, Lomo, Autumn, Fresh, Elegance, Mellow, Time, Earlybird, Dark, Retro (sepia), Twilight,
     * Inkwell, Rise, Myth, Soft, Sweet, Forest.
     */
    private static final float[][] TONES = {
            {1.3f, 1.0f, 1.1f, 0.9f}, {1.1f, 1.1f, 1.0f, 0.9f}, {0.9f, 1.1f, 1.0f, 1.1f},
            {0f, 1f, 1f, 1f}, {1.5f, 1f, 1f, 1f}, {1.2f, 1.2f, 1.0f, 0.7f},
            {1.1f, 0.95f, 1.1f, 1.05f}, {0.7f, 1.05f, 1.0f, 1.0f}, {0.8f, 1.05f, 1.05f, 0.9f},
            {0.5f, 1.1f, 1.0f, 0.85f}, {0.8f, 1.15f, 1.0f, 0.8f}, {1f, 0.6f, 0.6f, 0.6f},
            {0f, 1.2f, 1.0f, 0.8f}, {0.9f, 0.9f, 0.9f, 1.2f}, {0f, 1.1f, 1.1f, 1.1f},
            {1f, 1.15f, 1.1f, 1.0f}, {0.6f, 0.9f, 1.0f, 1.15f}, {0.7f, 1.1f, 1.1f, 1.1f},
            {1.1f, 1.15f, 0.95f, 1.1f}, {1.1f, 0.85f, 1.15f, 0.85f}};

    private static final float[] LUMINANCE = {0.299f, 0.587f, 0.114f};

    public static GPUImageFilter createFilter(Context context, int position) {
        // Position 0 is Original: the plain filter leaves the picture unchanged.
        if (position == 0) {
            return new GPUImageFilter();
        }
        // TONES has 20 rows, so positions above 20 throw.
        float[] tone = TONES[position - 1];
        float saturation = tone[0];
        // Row r gives output channel r: the grey of the pixel mixed with the channel itself by
        // saturation, then scaled by the channel's gain; alpha is kept.
        float[] matrix = new float[16];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // For B&W, with saturation 0, every row is the luminance weights, so R, G and B
                // all get 0.299R + 0.587G + 0.114B.
                float mix = (1 - saturation) * LUMINANCE[c] + (r == c ? saturation : 0);
                matrix[4 * r + c] = mix * tone[r + 1];
            }
        }
        // Only the colour block and alpha's own entry are set; the zero offsets and entries keep
        // alpha as it is.
        matrix[15] = 1;
        return new GPUImageColorMatrixFilter(1.0f, matrix);
    }
}
