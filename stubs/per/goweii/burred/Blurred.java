/*
 * Stand-in for the Blurred image-blur library, which no package registry here serves. It blurs a
 * bitmap for real: scaled down by scale(), a box blur of radius() pixels run twice across and down,
 * then, with keepSize(true), scaled back to the source's size. Only the members the app calls.
 */
package per.goweii.burred;

import android.graphics.Bitmap;

public class Blurred {
    private Bitmap mBitmap;
    private boolean mKeepSize;
    private boolean mRecycleOriginal;
    private float mScale = 1f;
    private float mRadius;

    public Blurred bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public Blurred keepSize(boolean keepSize) {
        mKeepSize = keepSize;
        return this;
    }

    public Blurred recycleOriginal(boolean recycleOriginal) {
        mRecycleOriginal = recycleOriginal;
        return this;
    }

    public Blurred scale(float scale) {
        mScale = scale;
        return this;
    }

    public Blurred radius(float radius) {
        mRadius = radius;
        return this;
    }

    public Bitmap blur() {
        Bitmap source = mBitmap;
        int width = Math.max(1, Math.round(source.getWidth() * mScale));
        int height = Math.max(1, Math.round(source.getHeight() * mScale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(0, Math.round(mRadius * mScale));
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = mKeepSize ? Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true) : small;
        if (mRecycleOriginal && result != source) {
            source.recycle();
        }
        return result;
    }

    /** Each pixel becomes the mean of the 2r+1 pixels around it along one line (edges clamped). */
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean across) {
        int lines = across ? height : width;
        int length = across ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[across ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    n++;
                }
                pixels[across ? l * width + i : i * width + l] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
    }
}
