package org.apache.httpcore;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.RequestLine;

/**
 * Stand-in for AndServer's repackaged httpcore: the request a handler gets, over the one that
 * httpcore 4.4's server received.
 */
public class HttpRequest {
    private final org.apache.http.HttpRequest request;

    public HttpRequest(org.apache.http.HttpRequest request) {
        this.request = request;
    }

    /**
     * The method and the raw target, query included.
     */
    public RequestLine getRequestLine() {
        return request.getRequestLine();
    }

    /**
     * The body, or null when the request has none.
     */
    public HttpEntity getEntity() {
        // In httpcore only HttpEntityEnclosingRequest has getEntity; this stub adds it to
        // HttpRequest and gives null for other requests.
        return request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
    }
}
