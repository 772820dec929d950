/*
 * Reports, as JSON, the name and size of the file currently shared through
 * FileShareDownloadActivity. It starts from placeholder values and overwrites them with the real
 * ones only when the activity's static context is set and a file exists at its static path.
 * FileInfoBean gives the shape that Gson turns into the response body.
 */
package snow.music.web.handler;

import android.content.Context;

import com.google.gson.Gson;
import com.yanzhenjie.andserver.RequestHandler;

import java.io.File;
import java.io.IOException;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.SongOperate;
import snow.music.activity.web.FileShareDownloadActivity;

public class FileShareInfoHandler implements RequestHandler{

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        Context shareContext = FileShareDownloadActivity.context;
        File sharedFile = new File(FileShareDownloadActivity.path);

        FileInfoBean fileInfoBean = new FileInfoBean();

        //假定没有文件的返回值
        fileInfoBean.setName("404 error");
        fileInfoBean.setSize("-1");
        // Both checks must pass; if either fails, the client gets the placeholder name "404 error"
        // and size "-1".
        if(shareContext != null){
            if(sharedFile.exists()){
                fileInfoBean.setName(sharedFile.getName());
                fileInfoBean.setSize(SongOperate.getFileSize(sharedFile.getPath()));
            }
        }
        Gson gson = new Gson();
        // Gson serializes the bean's two fields, so the fallback case produces {"name":"404
        // error","size":"-1"}.
        String text = gson.toJson(fileInfoBean);
        StringEntity entity = new StringEntity(text, "utf-8");
        response.setEntity(entity);
        response.setHeader("Content-Type", "application/json;chartset=utf-8");

    }


    /**
     * Holds name and size as strings, so the "-1" placeholder and the value from
     * SongOperate.getFileSize share one field type; the getters and setters only read and write
     * the public fields.
     */
    public class FileInfoBean{
        public String name;
        public String size;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        @Override
        public String toString() {
            return "fileInfoBean{" +
                    "name='" + name + '\'' +
                    ", size='" + size + '\'' +
                    '}';
        }
    }

}
