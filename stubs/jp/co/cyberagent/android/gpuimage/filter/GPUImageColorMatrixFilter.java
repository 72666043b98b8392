// Stand-in for GPUImage's colour matrix filter (README), on the CPU: row j of the 4x4 matrix gives
// output channel j (RGBA) from the input RGBA, and the result is mixed with the input by intensity.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Color;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    protected int filterPixel(int color) {
        float[] in = {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
                Color.alpha(color) / 255f};
        int[] out = new int[4];
        for (int j = 0; j < 4; j++) {
            float value = 0;
            for (int i = 0; i < 4; i++) {
                value += colorMatrix[4 * j + i] * in[i];
            }
            value = intensity * value + (1 - intensity) * in[j];
            out[j] = Math.round(Math.max(0, Math.min(1, value)) * 255);
        }
        return Color.argb(out[3], out[0], out[1], out[2]);
    }
}
