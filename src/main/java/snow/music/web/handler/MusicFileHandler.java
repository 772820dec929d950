/*
 * Streams a music file to a GET client. The request URI carries a content URI, which is resolved
 * to a file path through a content resolver. The file is sent as an attachment with length
 * headers.
 */
package snow.music.web.handler;

import android.net.Uri;
import android.util.Log;

import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.RequestMethod;
import com.yanzhenjie.andserver.annotation.RequestMapping;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.FileEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.SongOperate;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.service.WirelessMusicService;

public class MusicFileHandler implements RequestHandler {
    private static final String TAG = "MusicFileHandler";

    @RequestMapping(method = RequestMethod.GET)
    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {

        String uri = httpRequest.getRequestLine().getUri();
        // Drops the first 11 characters of the URI and decodes the rest into the content URI
        // string.
        String fileName = uri.substring(11, uri.length());
        //当浏览器不能传递中文字符串时，需要客户端进行转码，然后在服务端进行解码，否则会出现乱码
        String fileNameDecode = URLDecoder.decode(fileName, "utf-8");
        Log.e(TAG, "请求的URI：" + uri);
        // The content resolver comes from WirelessMusicService when its context is set, and
        // otherwise from MultipleDeviceMusicService.
        File musicFile = new File(SongOperate.getFilePathFromContentUri(Uri.parse(fileNameDecode), (WirelessMusicService.serviceContext != null ? WirelessMusicService.serviceContext
                : MultipleDeviceMusicService.serviceContext).getContentResolver()));
        FileEntity entity = new FileEntity(musicFile);
        httpResponse.setHeader("Content-Disposition", "attachment;filename=" + musicFile.getName());
        // Content-Range carries only the total size, for example bytes 5000 for a 5000-byte file.
        // File-Length repeats that size in a custom header.
        httpResponse.setHeader("Content-Range", "bytes " + musicFile.length());
        httpResponse.setHeader("Accept-Ranges", "bytes");
        httpResponse.addHeader("File-Length",musicFile.length()+"");
        httpResponse.setEntity(entity);
    }
}
