package com.yanzhenjie.andserver.util;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.apache.httpcore.HttpRequest;

import java.io.IOException;

/**
 * Stand-in for AndServer: reads a request's body.
 */
public class HttpRequestParser {

    /**
     * The body as UTF-8 text, or "" when the request has none.
     */
    public static String getContentFromBody(HttpRequest request) throws IOException {
        HttpEntity entity = request.getEntity();
        return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
    }
}
