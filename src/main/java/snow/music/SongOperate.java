package snow.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Helpers for songs: their pictures, files and lyrics.
 */
public class SongOperate {

    /**
     * A new bitmap holding the largest circle cut from the middle of bitmap; bitmap is left as is.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    /**
     * The picture at iconUri (a content or file uri, or a path), or the default album picture when
     * there is none or it cannot be read.
     */
    public static Bitmap getMusicIcon(Context context, String iconUri) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(iconUri)) {
            Uri uri = iconUri.startsWith("/") ? Uri.fromFile(new File(iconUri)) : Uri.parse(iconUri);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap != null ? bitmap
                : BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_player_album_default_icon_big);
    }
}
