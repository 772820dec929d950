/*
 * A Glide bitmap transformation that draws the source through a path with one rounded corner,
 * left-top or right-top, at the given pixel radius. equals, hashCode and the disk cache key all
 * include the radius and the corner, so results made with different settings are not mixed up in
 * Glide's caches.
 */
package snow.music.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner of the image, with the given radius in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {
    private final int mRadius;
    private final CornerType mCornerType;

    public enum CornerType {
        LEFT_TOP, RIGHT_TOP
    }

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's own size; the bitmap comes from Glide's pool.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels wherever the path is filled; CLAMP repeats the
        // edge pixels if the path reaches past them.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Radii by corner: left-top, right-top, right-bottom, left-bottom, each as x and y.
        float[] radii = new float[8];
        // In the radii array, index 0 is the left-top x radius and index 2 is the right-top x
        // radius. For example, RIGHT_TOP with radius 20 sets radii[2] and radii[3] to 20 and
        // leaves the other six at 0, so those corners stay square.
        int corner = mCornerType == CornerType.LEFT_TOP ? 0 : 2;
        radii[corner] = mRadius;
        radii[corner + 1] = mRadius;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /**
     * Glide compares transformations to match memory-cache entries; two instances are equal only
     * when both the radius and the corner match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation
                && ((RoundCornersTransformation) o).mRadius == mRadius
                && ((RoundCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal objects share a radius and a corner, so they get the
        // same hash.
        return getClass().getName().hashCode() + mRadius * 31 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key text is the class name followed by the radius and the corner name, so
        // each setting gets its own cached file.
        messageDigest.update((getClass().getName() + mRadius + mCornerType).getBytes(StandardCharsets.UTF_8));
    }
}
