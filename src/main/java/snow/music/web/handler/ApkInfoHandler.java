/*
 * Answers requests with a JSON object holding the app's name, version and introduction. The values
 * are read through the static ApkDownloadActivity.context and serialized with Gson.
 */
package snow.music.web.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.yanzhenjie.andserver.RequestHandler;

import java.io.IOException;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.R;
import snow.music.activity.web.ApkDownloadActivity;
import snow.music.web.bean.ApkInfoBean;

/**
 * 允许获取APK信息Handler<Br>
 * 用以实现
 * {@link snow.music.activity.web.ApkDownloadActivity}
 * 中获取自己名字、版本、简介。
 *
 */
public class ApkInfoHandler implements RequestHandler {

    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {

        ApkInfoBean infoBean=new ApkInfoBean();
        final Context context= ApkDownloadActivity.context;
        PackageInfo packageInfo = null;
        // There are three outcomes. With a context and package info, the real versionName is used.
        // With a context but a failed lookup, the unknown string resource is used. Without a
        // context, fixed literal texts are used for all three fields.
        if(context != null){
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            infoBean.name = context.getString(R.string.app_name);
            if(packageInfo != null){
                infoBean.version = packageInfo.versionName;
            }else{
                infoBean.version = context.getString(R.string.unknown);
            }
            infoBean.content = context.getString(R.string.app_introduce);
        }else{
            infoBean.name = "零流量下载软件";
            infoBean.version = "未知";
            infoBean.content = "未知";
        }

        Log.e("File", infoBean.toString());
        // Gson turns the fields of ApkInfoBean into the JSON body, which is encoded as UTF-8.
        Gson gson=new Gson();
        String content=gson.toJson(infoBean);
        StringEntity entity=new StringEntity(content,"utf-8");
        httpResponse.setEntity(entity);
        httpResponse.setHeader("Content-Type", "application/json;chartset=utf-8");
    }
}
