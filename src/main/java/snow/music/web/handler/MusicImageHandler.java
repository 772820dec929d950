/*
 * Serves the embedded cover art of a song in reply to HTTP GET. After a fixed 12-character prefix,
 * the request URI carries a URL-encoded content URI. handle decodes it, resolves it to a local
 * file path through SongOperate and the content resolver of
 * MultipleDeviceMusicService.serviceContext, then asks saveMP3Image to write the first ID3v2
 * artwork into the app's external cache. The resulting file is sent as an attachment, or a 404
 * status is returned when no image could be produced.
 */
package snow.music.web.handler;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.RequestMethod;
import com.yanzhenjie.andserver.annotation.RequestMapping;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.FileEntity;
import org.apache.httpcore.protocol.HttpContext;
import org.jaudiotagger.audio.mp3.MP3File;

import snow.music.SongOperate;
import snow.music.service.MultipleDeviceMusicService;

/**
 * @ClassName MusicImageHandler
 * @Description 用于发送歌曲图片信息
 */
public class MusicImageHandler implements RequestHandler {
    private static final String TAG = "MusicImageHandler";

    @Override
    @RequestMapping(method = {RequestMethod.GET})
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String uri = request.getRequestLine().getUri();
        String songImageUri = uri.substring(12, uri.length());
        String decode = URLDecoder.decode(songImageUri, "utf-8");
        Log.e(TAG, "图片请求的URI：" + uri);
        // The service's static context must already be set before a request arrives, because its
        // content resolver performs this lookup.
        String songLocalUri = SongOperate.getFilePathFromContentUri(Uri.parse(decode), MultipleDeviceMusicService.serviceContext.getContentResolver());
        String path = saveMP3Image(MultipleDeviceMusicService.serviceContext, songLocalUri);
        // A null path stands for every failure inside saveMP3Image: a missing path, an MP3 that
        // cannot be opened, no ID3v2 tag or artwork, empty image data, or a failed write or
        // rename.
        if (path == null) {
            // 歌曲没有图片
            response.setStatusCode(404);
            return;
        }

        File songImageFile = new File(path);
        FileEntity entity = new FileEntity(songImageFile);
        response.setHeader("Content-Disposition", "attachment;filename=" + songImageFile.getName());
        response.setHeader("Content-Range", "bytes " + songImageFile.length());
        response.setHeader("Accept-Ranges", "bytes");
        response.addHeader("File-Length",songImageFile.length() +"");
        response.setEntity(entity);
    }

    /**
     * @Description 将mp3的图片保存到固定的地方供其调用，每首歌一个文件
     */
    public  String saveMP3Image(Context context, String path) {
        MP3File mp3File = null;
        // Any failure while opening the file, including a null path, is logged and turns into a
        // null return below rather than an exception reaching the caller.
        try {
            if (path == null) {
                throw new Exception(new Throwable("path=null"));
            }
            mp3File = new MP3File(path);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }

        if (mp3File == null) {
            return null;
        }

        if (!mp3File.hasID3v2Tag() || mp3File.getID3v2Tag().getFirstArtwork() == null) {
            return null;
        }

        //保存图片
        String mp3ImageSavePath = context.getExternalCacheDir().getPath();
        // Each source path gets one cache file, named from the hex of path.hashCode(). A path
        // hashing to -1 gives web_music_image_ffffffff.jpg, and the same song always reuses that
        // name. Two paths with equal hash codes share one file.
        String mp3ImageFullPath = mp3ImageSavePath + "/web_music_image_" + Integer.toHexString(path.hashCode()) + ".jpg";
        File saveFolder = new File(mp3ImageSavePath);
        saveFolder.mkdirs();


        byte[] bytes = mp3File.getID3v2Tag().getFirstArtwork().getBinaryData();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            // 先写临时文件再改名，正在发送的同一首歌的图片不会被截断
            File temp = File.createTempFile("web_music_image", ".jpg", saveFolder);
            FileOutputStream out = new FileOutputStream(temp);
            out.write(bytes);
            out.close();
            // If the rename fails, the temporary copy is removed and the caller gets null, so no
            // partly named file is left behind.
            if (!temp.renameTo(new File(mp3ImageFullPath))) {
                temp.delete();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mp3ImageFullPath;
    }
}
