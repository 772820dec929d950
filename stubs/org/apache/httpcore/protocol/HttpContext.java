package org.apache.httpcore.protocol;

import org.apache.http.protocol.BasicHttpContext;

/**
 * Stand-in for AndServer's repackaged httpcore: the context of one exchange, over httpcore 4.4's.
 */
public class HttpContext extends BasicHttpContext {

    /**
     * In httpcore HttpContext is an interface; this stub is a class built on BasicHttpContext.
     */
    public HttpContext(org.apache.http.protocol.HttpContext parent) {
        super(parent);
    }
}
