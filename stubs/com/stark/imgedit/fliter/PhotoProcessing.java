// Stand-in for the image-editing SDK's com.stark.imgedit.fliter.PhotoProcessing: applies one of
// thirteen filters to a mutable bitmap in place. 0 Original, 1 Grayscale, 2 Sepia, 3 Invert,
// 4 Warm, 5 Cool, 6 Bright, 7 Contrast, 8 Vivid, 9 Faded, 10 Posterize, 11 Black & White,
// 12 Vignette.
package com.stark.imgedit.fliter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

public class PhotoProcessing {

    public static void a(Bitmap bitmap, int index) {
        if (index == 0) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ColorMatrix cm = new ColorMatrix();
        switch (index) {
            case 1:
                cm.setSaturation(0f);
                break;
            case 2:
                cm.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                cm.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 4:
                cm.setScale(1.15f, 1.0f, 0.85f, 1f);
                break;
            case 5:
                cm.setScale(0.85f, 1.0f, 1.15f, 1f);
                break;
            case 6:
                cm.set(new float[]{
                        1, 0, 0, 0, 40,
                        0, 1, 0, 0, 40,
                        0, 0, 1, 0, 40,
                        0, 0, 0, 1, 0});
                break;
            case 7:
                cm.set(contrast(1.5f));
                break;
            case 8:
                cm.setSaturation(1.8f);
                break;
            case 9:
                cm.setSaturation(0.5f);
                cm.postConcat(new ColorMatrix(new float[]{
                        0.8f, 0, 0, 0, 40,
                        0, 0.8f, 0, 0, 40,
                        0, 0, 0.8f, 0, 40,
                        0, 0, 0, 1, 0}));
                break;
            case 10:
                posterize(pixels, 4);
                break;
            case 11:
                threshold(pixels, 128);
                break;
            case 12:
                vignette(pixels, w, h);
                break;
        }
        if (index <= 9) {
            applyMatrix(pixels, cm.getArray());
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static float[] contrast(float c) {
        float t = 128 * (1 - c);
        return new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0};
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : (v > 255 ? 255 : Math.round(v));
    }

    private static void applyMatrix(int[] pixels, float[] m) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int nr = clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]);
            int ng = clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]);
            int nb = clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            int na = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]);
            pixels[i] = (na << 24) | (nr << 16) | (ng << 8) | nb;
        }
    }

    private static void posterize(int[] pixels, int levels) {
        float step = 255f / (levels - 1);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Math.round(Math.round(((p >> 16) & 0xFF) / step) * step);
            int g = Math.round(Math.round(((p >> 8) & 0xFF) / step) * step);
            int b = Math.round(Math.round((p & 0xFF) / step) * step);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    private static void threshold(int[] pixels, int level) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float lum = 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
            pixels[i] = (p & 0xFF000000) | (lum >= level ? 0xFFFFFF : 0);
        }
    }

    /** Darkens towards the corners, down to 30% brightness at the farthest point. */
    private static void vignette(int[] pixels, int w, int h) {
        float cx = (w - 1) / 2f;
        float cy = (h - 1) / 2f;
        float max = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int p = pixels[i];
                float d = max == 0 ? 0 : (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                float f = 1 - 0.7f * d * d;
                int r = clamp(((p >> 16) & 0xFF) * f);
                int g = clamp(((p >> 8) & 0xFF) * f);
                int b = clamp((p & 0xFF) * f);
                pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
    }
}
