/*
 * Presents the request's entity to commons-fileupload as a request context with a fixed UTF-8
 * encoding, then copies each part's stream into a new item from the factory before moving on to
 * the next part.
 */
package com.yanzhenjie.andserver.upload;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.http.HttpEntity;
import org.apache.httpcore.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndServer: the parts of a multipart/form-data request, read by commons-fileupload
 * into the factory's items. (FileUpload's own parseRequest has an overload that needs the servlet
 * API, which the app does not have; its item iterator does not.)
 */
public class HttpFileUpload {
    private final FileItemFactory factory;

    public HttpFileUpload(FileItemFactory factory) {
        this.factory = factory;
    }

    /**
     * Throws when the request has no multipart body.
     */
    public List<FileItem> parseRequest(HttpRequest request) throws FileUploadException {
        HttpEntity entity = request.getEntity();
        RequestContext context = new RequestContext() {
            @Override
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            @Override
            public String getContentType() {
                return entity == null || entity.getContentType() == null ? null : entity.getContentType().getValue();
            }

            @Override
            public int getContentLength() {
                return entity == null ? -1 : (int) entity.getContentLength();
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return entity.getContent();
            }
        };
        List<FileItem> items = new ArrayList<>();
        try {
            FileItemIterator iterator = new FileUpload(factory).getItemIterator(context);
            while (iterator.hasNext()) {
                FileItemStream part = iterator.next();
                FileItem item = factory.createItem(part.getFieldName(), part.getContentType(), part.isFormField(), part.getName());
                try (InputStream in = part.openStream(); OutputStream out = item.getOutputStream()) {
                    in.transferTo(out);
                }
                items.add(item);
            }
        } catch (IOException e) {
            throw new FileUploadException(e.getMessage(), e);
        }
        return items;
    }
}
