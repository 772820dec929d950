package com.yanzhenjie.andserver;

/**
 * Stand-in for AndServer (not served by any registry): where a server is built. See {@link Server}.
 */
public class AndServer {

    public static Server.Builder serverBuilder() {
        return new Server.Builder();
    }
}
