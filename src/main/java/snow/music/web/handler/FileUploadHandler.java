/*
 * Receives multipart uploads and writes each file part into FileUtils.fileDirectory. It replies
 * with a text saying whether at least one file was stored or why none was.
 */
package snow.music.web.handler;

import com.yanzhenjie.andserver.RequestHandler;
import com.yanzhenjie.andserver.upload.HttpFileUpload;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.web.utils.FileUtils;

public class FileUploadHandler implements RequestHandler {
    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {

        // This directory is both the upload target and the factory's spill area. Parts up to 10 MB
        // (1024*1024*10 bytes) stay in memory, and larger parts go to temporary files here.
        File fileRepository = new File(FileUtils.fileDirectory);

        //创建FileItem工厂
        FileItemFactory factory = new DiskFileItemFactory(1024 * 1024 *10, fileRepository);

        //创建文件上传处理器
        HttpFileUpload fileUpload = new HttpFileUpload(factory);

        //用于标识文件参数名
        String fieldName = null;
        boolean isFinished = false;
        String errMsg = "";
        try
        {
            List<FileItem> items = fileUpload.parseRequest(httpRequest);
            for(FileItem item : items)
            {
                // For form fields the item name is stored in fieldName, which then serves as the
                // file name of later file parts.
                if(item.isFormField())
                {
                    fieldName = item.getName();
                    String fieldValue = item.getString();

                    System.out.println("上送的参数名：" + fieldName +",参数值：" + fieldValue);
                }
                else
                {
                    String name = item.getFieldName();
                    long size = item.getSize();
                    String type = item.getContentType();

                    //如果存在多个名称相同的文件参数，使用第一个名称作为文件名,保证只生成一个文件
                    if(fieldName == null || fieldName.length() < 2)
                    {
                        fieldName = item.getName();
                    }

                    System.out.println("上传的参数，文件大小：" + size + "字节,文件名：" + fieldName + "，类型：" + type + "，表单名字：" + name);

                    //创建文件，只取文件名部分，防止写到目录之外
                    File upFile = new File(fileRepository, new File(fieldName).getName());

                    item.write(upFile);

                    // The flag stays true once any file is written, even if a later part throws,
                    // so a partial upload still reports completion.
                    isFinished = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A parse or write failure stops the loop, and its message is added to the failure
            // reply.
            errMsg = e.getMessage();
        }

        if(isFinished)
        {
            StringEntity entity = new StringEntity("文件上传完成！", "utf-8");
            httpResponse.setEntity(entity);
        }
        else
        {
            StringEntity entity = new StringEntity("文件上传失败,服务器未接收到任何文件！错误信息：" + errMsg, "utf-8");
            httpResponse.setEntity(entity);
        }
        httpResponse.setHeader("Content-Type", "text/html;charset=utf-8");
    }
}
