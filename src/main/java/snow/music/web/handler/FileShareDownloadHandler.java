/*
 * Answers a download request by streaming, as an attachment, the single file whose path is held in
 * FileShareDownloadActivity.path. The name taken from the request URI is decoded and logged only;
 * it does not choose which file is sent.
 */
package snow.music.web.handler;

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

import snow.music.activity.web.FileShareDownloadActivity;

public class FileShareDownloadHandler implements RequestHandler{

    private static final String TAG = "ApkIconHandler";

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String uri = request.getRequestLine().getUri();
        // Drops the first 10 characters of the URI and keeps the encoded file name part, so the
        // URI must be at least 10 characters long.
        String fileName = uri.substring(10, uri.length());
        String fileNameDecode = URLDecoder.decode(fileName, "utf-8");
        Log.e(TAG, "请求的URI是：" + uri);
        Log.e(TAG, "文件名是：" + fileName);
        Log.e(TAG, "解码后的文件名：" + fileNameDecode);

        File sharedFile = new File(FileShareDownloadActivity.path);
        FileEntity entity = new FileEntity(sharedFile);
        // The attachment name is the shared file's own name, so the client saves it under that
        // name whatever name was requested.
        response.setHeader("Content-Disposition", "attachment;filename=" + sharedFile.getName());
        response.setEntity(entity);
    }
}
