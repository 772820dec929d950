/*
 * Bitmap helpers for a music player's cover and background art. They build a disc-style cover
 * sized from a view's height, load a cover over HTTP with a default fallback, and scale, crop,
 * round, tint or fade bitmaps. They also capture views, drawables and the wallpaper as bitmaps.
 * combineBitmap and ringBitmap share the static paint, radius and circle mask: each calls init,
 * draws, then clears the paint and mask, so nothing carries over between calls. combineBitmap
 * punches a hole in the cover and hands the result to ringBitmap, which draws an outline circle
 * over it; the other methods stand alone, and createGradientBitmap draws into the bitmap it is
 * given.
 */
package snow.music.activity.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import snow.music.R;

/**
 * 重绘图片类，实现从画面中切出一部分显示。
 * @ClassName: BitmapUtil
 * @Description: 包含封面生成,获取网络图片.
 */
public class BitmapUtil {
	/**
	 * Scratch circle mask, rebuilt on each cover call because both cover methods reset it to null
	 * before returning.
	 */
	public static Bitmap mCircleBitmap;
	/**
	 * Shared paint; set to null at the end of each cover call, so it must be recreated through
	 * init before any further use.
	 */
	public static Paint mPaint;
	/**
	 * Half the mask's side length in pixels, derived from the view height in init.
	 */
	public static int mRadius;
	static String TAG = "BitmapUtil";
	/**
	 * Must run before mPaint or mRadius is used. For a height of 600, 600 / 7.5 = 80, dip2px gives
	 * 240, so mRadius is 120.
	 */
	public static void init(Context c, int height) {
		mPaint = new Paint();
		mRadius = dip2px(c, height / 7.5F);
		mRadius =(mRadius / 2);
	}

	/**
	 * Multiplies by 3 and adds 0.5 before truncating, so 80 becomes 240 and 10.2 becomes 31.
	 */
	public static int dip2px(Context c, float dpValue) {
		final float scale = c.getResources().getDisplayMetrics().density;
		return (int) (3 * dpValue + 0.5f);
	}

	/**
	 * 播放页面的封面处理方式.
	 * 
	 * @Title: combineBitmap
	 * @param c
	 * @param foreground
	 * @param view
	 * @return 处理后的Bitmap
	 */
	public static Bitmap combineBitmap(Context c, Drawable foreground, View view) {
		int width = view.getWidth();
		int height = view.getHeight();
		// A view that has not been laid out yet reports height 0, so the default cover resource is
		// returned instead of building bitmaps of size zero.
		if(height == 0){
			return BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_play_cover);
		}
		else{
			init(c, height);
			if (mCircleBitmap == null) {
				// With mRadius 120 the mask is 240x240 with a filled circle of radius 120 / 9 = 13
				// at its centre; the paint's default colour is black.
				mCircleBitmap = Bitmap.createBitmap(mRadius * 2, mRadius * 2, Bitmap.Config.ARGB_8888);
				Canvas canvas = (new Canvas(mCircleBitmap));
				mPaint.reset();
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(mRadius, mRadius, (mRadius / 9), mPaint);
			}
			Bitmap fBitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = (new Canvas(fBitmap));
			// The cover is drawn as a square of side 2 * mRadius + height / 10 (300 for a height
			// of 600). The mask is placed height / 20 (30) in from the corner, so its centre
			// (150,150) lands on the centre of that square.
			foreground.setBounds(0, 0, (mRadius * 2) + height/10, (mRadius * 2) + height/10);
			foreground.draw(canvas);
			mPaint.reset();
			// DST_OUT clears the cover's pixels wherever the mask circle is opaque, leaving a
			// transparent hole in the middle.
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			canvas.drawBitmap(mCircleBitmap, height/20, height/20, mPaint);
			mPaint.reset();
			mPaint.setXfermode(null);
			// Clearing these fields is what forces ringBitmap's own init call to build a fresh
			// paint and mask.
			mPaint = null;
			mCircleBitmap = null;
			return ringBitmap(c, new BitmapDrawable(fBitmap),view);
		}
		}

	public static Bitmap ringBitmap(Context c, Drawable foreground, View view) {
		int width = view.getWidth();
		int height = view.getHeight();
		if(height == 0){
			return BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_play_cover);
		}
		else{
			init(c, height);
			// Same geometry as combineBitmap, but a stroked circle of radius mRadius / 5 (24 for
			// mRadius 120) is drawn around the centre instead of a filled one.
			if (mCircleBitmap == null) {
				mCircleBitmap = Bitmap.createBitmap(mRadius * 2, mRadius * 2, Bitmap.Config.ARGB_8888);
				Canvas canvas = (new Canvas(mCircleBitmap));
				mPaint.reset();
				mPaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(mRadius, mRadius, (mRadius / 5), mPaint);
			}
			Bitmap fBitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = (new Canvas(fBitmap));
			foreground.setBounds(0, 0, (mRadius * 2) + height/10, (mRadius * 2) + height/10);
			foreground.draw(canvas);
			mPaint.reset();
			// SRC_OVER paints the outline on top of the cover, so the cover stays and only a ring
			// is added.
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			canvas.drawBitmap(mCircleBitmap, height/20, height/20, mPaint);
			mPaint.reset();
			mPaint.setXfermode(null);
			mPaint = null;
			mCircleBitmap = null;
			// Returns the half-width, half-height canvas bitmap, whose area outside the cover
			// square stays transparent.
			return fBitmap;}
		}

	/**
	 * 获取网络图片.
	 * 
	 * @Title: urlToBitmap
	 * @return 网络图片，失败时返回默认封面
	 */
	public static BitmapDrawable urlToBitmap(Context c, String tUrl, URL url) {
		HttpURLConnection http = null;
		try {
			URLConnection conn = null;
			// An explicitly passed URL takes precedence; tUrl is parsed only when url is null.
			if (url == null) {
				url = new URL(tUrl);

			}
			conn = url.openConnection();
			// A non-HTTP URL fails this cast, and the exception falls through to the default icon
			// like any other failure.
			http = (HttpURLConnection) conn;
			// Reading the content length makes the connection request the headers, so the later
			// connect call has nothing more to do.
			int length = http.getContentLength();
			conn.connect();

			InputStream is = conn.getInputStream();
			// Without a Content-Length (a chunked reply) the length is -1, so the default buffer is used.
			BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
			Bitmap bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
			if (bm != null) {
				return new BitmapDrawable(bm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also closes the stream when reading failed.
			if (http != null) http.disconnect();
		}
		// Reached on any exception and also when the data cannot be decoded as an image.
		return new BitmapDrawable(BitmapFactory.decodeResource(c.getResources(), R.mipmap.ic_player_album_default_icon_big));

	}

	/**
	 * 更改图片的大小.
	 * 
	 * @Title: getNewDrawable
	 * @param act
	 * @return 缩放后的BitmapDrawable
	 */
	public static BitmapDrawable getNewDrawable(Activity act, int resourceId, int dstWidth, int dstHeight) {
		Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), resourceId);
		bmp = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
		BitmapDrawable newDrawable = new BitmapDrawable(bmp);
		Bitmap theBitmap = newDrawable.getBitmap();
		// A density of 0 means the bitmap has none set, so the drawable is scaled against the
		// activity's display density instead.
		if (theBitmap.getDensity() == 0) {
			newDrawable.setTargetDensity(act.getResources().getDisplayMetrics());
		}
		return newDrawable;
	}

	/**
	 * 更改图片的大小.
	 * 
	 * @Title: getNewDrawable
	 * @param bmp
	 * @return 缩放后的Bitmap
	 */
	public static Bitmap getNewDrawable(Bitmap bmp, int dstWidth, int dstHeight) {
		// Wrapping the scaled bitmap in a drawable and reading it back returns that same scaled
		// bitmap.
		Bitmap newDrawable = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
		BitmapDrawable theBitmap = new BitmapDrawable(newDrawable);
		return theBitmap.getBitmap();
	}

	/**
	 * 添加黑色渐变.
	 * 
	 * @Title: addGradientOverlay
	 * @param srcBitmap
	 * @return 新的Bitmap
	 */
	public static Bitmap addGradientOverlay(Bitmap srcBitmap, int width,
			int height) {
		// Gradient start offset; at 0 the fade begins exactly where the source height ends.
		int topHeight = 0;

		// 生成要输出的新图像
		Bitmap newBitmap = Bitmap.createBitmap(width, height * 2,
				Bitmap.Config.ARGB_8888);

		// 准备画笔和画布
		Canvas canvas = new Canvas(newBitmap);

		// 画原背景图像
		canvas.drawBitmap(srcBitmap, 0, topHeight, null);

		// 准备渐变图层的区域
		Paint shaderPaint = new Paint();
		
		//LinearGradient是创建线性渐变来作为画笔的着色器
		//LinearGradient(float x0, float y0, float x1, float y1, int color0, int color1, TileMode tile)
		LinearGradient shader = new LinearGradient(
				0, height-topHeight, 0, height*2, 
				0xFF000000,
				0x00000000,
				Shader.TileMode.CLAMP
				);
		//shader来定制画笔
		shaderPaint.setShader(shader);
		//进行画布的填充
		//drawRect(float left, float top, float right, float bottom, Paint paint)
		canvas.drawRect(0, height-topHeight, width, height*2, shaderPaint);

		// The result is twice the requested height: the source sits at the top, and the lower half
		// fades from opaque black at y = height to transparent at y = 2 * height. For height 200
		// the fade runs from y 200 to 400.
		return newBitmap;
	}

	/**
	 * 添加单层叠加色层
	 * 
	 * @param bmp
	 * @param isBlack
	 * @param light
	 * @return
	 */
	public static Bitmap addColorLayer(Bitmap bmp, Boolean isBlack, int light) {
		// Unboxes the Boolean, so the caller must pass a non-null value.
		if(isBlack){
		return addColorLayer(bmp,Color.BLACK,light);
		}else{
		return addColorLayer(bmp,Color.WHITE,light);	
		}
	}
	
	/**
	 * 添加默认透明度(140)的叠加色层
	 * 
	 * @param bmp
	 * @param isBlack
	 * @return
	 */
	public static Bitmap addColorLayer(Bitmap bmp, Boolean isBlack) {
		return addColorLayer(bmp,isBlack,140);
	}
	
	/**
	 * Blends a solid colour over a copy of the image; light is that colour's alpha, clamped so
	 * that 300 becomes 255 and -5 becomes 0.
	 */
	public static Bitmap addColorLayer(Bitmap bmp, int color, int light) {
		if(light<0){
			light=0;
		}else if(light>255){
			light=255;
		}
		Bitmap result = Bitmap.createBitmap(bmp.getWidth(),bmp.getHeight(),bmp.getConfig());
		Canvas canvas = new Canvas(result); //创建画布
		Paint paint = new Paint();			//创建画笔
		paint.setColor(color);        //设置颜色
		paint.setAlpha(light);		//设置透明度(0(透明)255(正常)) 
				
		canvas.drawBitmap(bmp, 0, 0,null);
		canvas.drawRect(0,0,bmp.getWidth(),bmp.getHeight(), paint);
		return result;
	}

	/**
	 * 创建黑色渐变
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap createGradientBitmap(Bitmap bitmap) {
		// Draws into the passed bitmap, which must therefore be mutable; the same object is
		// returned with black at the top fading to transparent at the bottom.
		Canvas canvas = new Canvas(bitmap);
		LinearGradient linearGradient = new LinearGradient(0, 0, 0, bitmap.getHeight(), 0xFF000000,0x00000000, Shader.TileMode.CLAMP);
		Paint paint = new Paint();
		paint.setShader(linearGradient);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);


		return bitmap;
	}
	
	/**
	 * 将View控件转换为Bitmap
	 * 
	 * @param view
	 *            需要转换为的View
	 * @return bitmap or Null
	 */
	public static Bitmap getViewBitmap(View view) {
		if (null != view) {
			int width = view.getWidth();
			int height = view.getHeight();
			// An unmeasured view reports 0, so a 100x100 fallback keeps createBitmap from
			// receiving a zero size.
			if(width==0){
				width=100;
			}if(height==0){
				height=100;
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
			return bitmap;
		} else {
			return null;
		}
	}

	/**
	 * 截图
	 * 
	 * @Title: cropBitmap
	 * @param bitmap
	 * @return 裁剪后的Bitmap
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int newWidth, int newHeight) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The crop is centred horizontally and aligned to the bottom. newWidth must not exceed the
		// width and newHeight the height, or createBitmap throws. For example, 300x400 cropped
		// to 200x100 starts at x=50, y=300.
		int x = (width - newWidth) / 2;
		int y = (height - newHeight);
		return Bitmap.createBitmap(bitmap, x, y, newWidth,
				newHeight);
	}

	/**
	 * 圆角图.
	 * 
	 * @Title: getRoundedCornerBitmap
	 * @param bitmap
	 * @param pix
	 * @return 圆角Bitmap
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, double pix) {
		// pix is a percentage of each side, clamped to 0..100 and rounded to two decimals. With
		// pix 10 on a 200x100 bitmap the corner radii are 20 by 10.
		float pixels = (float) pix;
		float percent = getPercent(pixels);
		percent = new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only this colour's alpha matters, because SRC_IN keeps the source pixels wherever the
		// rounded rectangle is opaque.
		int color = 0xFF424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, bitmap.getWidth() * percent, bitmap.getHeight() * percent,
				paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	private static float getPercent(float value) {
		// For example 12.345 becomes 0.12345 and rounds to 0.12; values above 100 give 1 and
		// negatives give 0.
		float percent = value > 100F ? 1F : value < 0F ? 0F : value / 100F;
		percent = new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		return percent;
	}
	
	
    /**
     * The four arguments are corner diameters. The bitmap shader makes each shape paint the
     * image's own pixels at the same coordinates, so shapes act as a mask.
     */
    public static Bitmap getRoundBitmap(Bitmap bmp, float leftTop, float rightTop, float rightBottom, float leftBottom) {
        //创建新的位图
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        //位图会执行在画布上
        Canvas canvas = new Canvas(output);

        //新建画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //获取位图着色器
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //设置着色器
        paint.setShader(shader);

        //获取高宽
        float width = bmp.getWidth();
        float height = bmp.getHeight();

        // Each wedge is a quarter disc inside a square of the given side at its corner; leftTop 40
        // gives a wedge of radius 20 centred at (20,20).
        canvas.drawArc(new RectF(0, 0, leftTop, leftTop), 180, 90, true, paint);
        canvas.drawArc(new RectF(width - rightTop, 0, width, rightTop), 270, 90, true, paint);
        canvas.drawArc(new RectF(width - rightBottom, height - rightBottom, width, height), 0, 90, true, paint);
        canvas.drawArc(new RectF(0, height - leftBottom, leftBottom, height), 90, 90, true, paint);

        // Halving turns diameters into radii, so the polygon below notches each corner by exactly
        // the square that its wedge fills.
        leftTop = leftTop / 2;
        rightTop = rightTop / 2;
        rightBottom = rightBottom / 2;
        leftBottom = leftBottom / 2;
        //路径，根据坐标绘制路径
        Path path = new Path();
        path.moveTo(0, leftTop);
        //画笔移动某个点
        path.moveTo(leftTop, leftTop);
        // A new moveTo replaces the previous one, so the contour starts at (leftTop, 0).
        path.moveTo(leftTop, 0);
        path.lineTo(width - rightTop, 0);
        path.lineTo(width - rightTop, rightTop);
        path.lineTo(width, rightTop);
        path.lineTo(width, height - rightBottom);
        path.lineTo(width - rightBottom, height - rightBottom);
        path.lineTo(width - rightBottom, height);
        path.lineTo(leftBottom, height);
        path.lineTo(leftBottom, height - leftBottom);
        path.lineTo(0, height - leftBottom);
        path.lineTo(0, leftTop);
        path.close();
        canvas.drawPath(path, paint);

        return output;
    }
    
	
	public static Bitmap drawableToBitmap(Drawable drawable) {          
        Bitmap bitmap = null;          
        // A BitmapDrawable's own bitmap is returned directly, so changes to it show in the
        // drawable.
        if (drawable instanceof BitmapDrawable) {              
            return ((BitmapDrawable) drawable).getBitmap();          
        }          
         // Other drawables are rendered at their intrinsic size, which must be positive for
         // createBitmap to succeed.
         bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),          
        		drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);         
        Canvas canvas = new Canvas(bitmap);    
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());    
        drawable.draw(canvas);    
        return bitmap;  
    } 
	
	 public static Drawable getHomeImageDrawable(Context c) {
	        WallpaperManager wallpaperManager = WallpaperManager.getInstance(c);
	        return wallpaperManager.getDrawable();
	    }
	 
	 public static Bitmap getHomeImageBitmap(Context c) {
		 // Assumes the wallpaper drawable is a BitmapDrawable; any other type makes this cast
		 // throw.
		 return  ((BitmapDrawable)getHomeImageDrawable(c)).getBitmap();
	    }
	
	 
}
