/*
 * Serves the app's launcher icon as a PNG download. The icon is loaded from the package manager
 * through the static ApkDownloadActivity.context. It is saved once in the cache directory, and
 * that cached file is sent on every request.
 */
package snow.music.web.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.yanzhenjie.andserver.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.FileEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.activity.web.ApkDownloadActivity;
import snow.music.util.FileUtil;

/**
 * 允许下载自身
 * {@link snow.music.activity.web.ApkDownloadActivity}
 * 软件图标的Handler。
 *
 */

public class ApkIconHandler implements RequestHandler {
    private static final String TAG = "ApkIconHandler";
    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {
        String uri = httpRequest.getRequestLine().getUri();
        // Drops the first 8 characters of the URI and decodes the rest. The decoded name is only
        // logged.
        String fileName = uri.substring(8, uri.length());
        //当浏览器不能传递中文字符串时，需要客户端进行转码，然后在服务端进行解码，否则会出现乱码
        String fileNameDecode = URLDecoder.decode(fileName, "utf-8");
        Log.e(TAG, "请求的URI是：" + uri);
        Log.e(TAG, "文件名是：" + fileName);
        Log.e(TAG, "解码后的文件名：" + fileNameDecode);
        final Context context= ApkDownloadActivity.context;
        Drawable iconDrawable = null;
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            iconDrawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The cache file is named after the package, for example cacheDir/com.example.app.png, so
        // each install has a single icon file.
        File icon = new File(context.getCacheDir().getAbsolutePath()+"/"+context.getPackageName()+".png");
        // The PNG is written only when it does not exist yet and an icon was loaded. Later
        // requests reuse the cached file, even if the icon changes.
        if(!icon.exists()&&iconDrawable!=null)
            FileUtil.saveBitmapAsPng(FileUtil.drawableToBitmap(iconDrawable),
                    icon, Bitmap.CompressFormat.PNG);
        FileEntity entity = new FileEntity(icon);
        // The download name is the package name plus .png.
        httpResponse.setHeader("Content-Disposition", "attachment;filename=" + icon.getName());
        httpResponse.setEntity(entity);
    }
}
