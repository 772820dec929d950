package com.yanzhenjie.andserver;

import java.io.IOException;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.protocol.HttpContext;

/**
 * Stand-in for AndServer: answers the requests of one path. It runs on the server's worker
 * threads; an {@link com.yanzhenjie.andserver.annotation.RequestMapping} on handle limits the
 * methods it takes.
 */
public interface RequestHandler {

    void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException;
}
