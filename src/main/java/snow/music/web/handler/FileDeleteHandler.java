/*
 * Deletes one file inside FileUtils.fileDirectory, named in a POST body. It answers with an HTML
 * text saying whether the deletion succeeded or failed.
 */
package snow.music.web.handler;

import android.text.TextUtils;

import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.RequestMethod;
import com.yanzhenjie.andserver.annotation.RequestMapping;
import com.yanzhenjie.andserver.util.HttpRequestParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.web.utils.FileUtils;

public class FileDeleteHandler implements RequestHandler {
    @RequestMapping(method = RequestMethod.POST)
    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {

        //得到请求体
        String body = HttpRequestParser.getContentFromBody(httpRequest);
        System.out.println("请求体：" + body);

        // Drops the first five characters of the body and URL-decodes the rest, so abcd=x%20y.mp3
        // becomes x y.mp3.
        String fileName = body.substring(5, body.length());
        fileName = URLDecoder.decode(fileName, "utf-8");
        String result = "";

        File file = new File(FileUtils.fileDirectory+"/"+fileName);
        //只允许删除文件目录内的文件
        String rootPath = new File(FileUtils.fileDirectory).getCanonicalPath() + File.separator;
        // The trailing separator keeps a sibling such as /root/musicX from matching /root/music,
        // and it rejects deleting the root itself. The && means delete runs only when the path
        // check passes.
        boolean isDelete = file.getCanonicalPath().startsWith(rootPath) && file.delete();
        if(isDelete){
            // htmlEncode turns characters such as < in the name into entities before the name goes
            // into the HTML reply.
            result = "删除文件“" + TextUtils.htmlEncode(fileName) +"”成功！";
        }else{
            result = "删除文件“" + TextUtils.htmlEncode(fileName) +"”失败！";
        }

        StringEntity entity = new StringEntity(result, "utf-8");
        httpResponse.setEntity(entity);
        httpResponse.setHeader("Content-Type", "text/html;chartset=utf-8");
    }
}
