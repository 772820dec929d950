/*
 * Serves the installed APK of this app as a file download. The package info is looked up through
 * the static ApkDownloadActivity.context. The APK path becomes the response body, and the download
 * name is built from the app name and the version.
 */
package snow.music.web.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import snow.music.R;
import snow.music.activity.web.ApkDownloadActivity;

/**
 * 允许下载自身的Handler<Br>
 * 用以实现从自身
 * {@link snow.music.activity.web.ApkDownloadActivity}中
 * 打开对应的APK文件并允许下载功能。
 *
 */

public class ApkDownloadHandler implements RequestHandler{

    private static final String TAG = "ApkIconHandler";
    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {
        String uri = httpRequest.getRequestLine().getUri();
        // Drops the first 10 characters of the request URI and decodes the rest. The result is
        // used only in the log lines below.
        String fileName = uri.substring(10, uri.length());
        //当浏览器不能传递中文字符串时，需要客户端进行转码，然后在服务端进行解码，否则会出现乱码
        String fileNameDecode = URLDecoder.decode(fileName, "utf-8");
        Log.e(TAG, "请求的URI是：" + uri);
        Log.e(TAG, "文件名是：" + fileName);
        Log.e(TAG, "解码后的文件名：" + fileNameDecode);
        final Context context= ApkDownloadActivity.context;

        PackageInfo packageInfo = null;
        String apkPath = "";
        String apkName = "null";
        // If the context is null or the package lookup fails, apkPath stays empty and the download
        // name stays "null".
        if(context != null){
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if(packageInfo != null){
                // sourceDir is the path of the installed APK on the device.
                apkPath = packageInfo.applicationInfo.sourceDir;
                // The name takes the form appName_versionName.apk, so version 1.2 gives
                // appName_1.2.apk.
                apkName = context.getString(R.string.app_name) +"_"+ packageInfo.versionName + ".apk";
            }
        }
        File apk = new File(apkPath);
        Log.e(TAG, "apk路径：" + apkPath);

        FileEntity entity = new FileEntity(apk);
        // The attachment disposition tells the browser to save the body under apkName rather than
        // display it.
        httpResponse.setHeader("Content-Disposition", "attachment;filename=" + apkName);
        httpResponse.setEntity(entity);
    }
}
