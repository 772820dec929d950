package com.yanzhenjie.andserver;

/**
 * Stand-in for AndServer: the HTTP methods a handler can be limited to.
 */
public enum RequestMethod {
    GET, POST
}
