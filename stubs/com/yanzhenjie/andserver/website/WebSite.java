package com.yanzhenjie.andserver.website;

import org.apache.http.HttpEntity;

import java.io.IOException;

/**
 * Stand-in for AndServer: the static site a server serves at the paths no handler takes.
 */
public interface WebSite {

    /**
     * The body at path (query left out), or null when the site has nothing there.
     */
    HttpEntity getBody(String path) throws IOException;
}
