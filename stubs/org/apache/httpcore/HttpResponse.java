package org.apache.httpcore;

import org.apache.http.HttpEntity;

/**
 * Stand-in for AndServer's repackaged httpcore: the response a handler fills, written through to
 * the one httpcore 4.4's server sends.
 */
public class HttpResponse {
    /**
     * In httpcore HttpResponse is an interface with many more members; this stub is a class that
     * passes only these four setters through.
     */
    private final org.apache.http.HttpResponse response;

    public HttpResponse(org.apache.http.HttpResponse response) {
        this.response = response;
    }

    public void setStatusCode(int code) {
        response.setStatusCode(code);
    }

    public void setHeader(String name, String value) {
        response.setHeader(name, value);
    }

    public void addHeader(String name, String value) {
        response.addHeader(name, value);
    }

    public void setEntity(HttpEntity entity) {
        response.setEntity(entity);
    }
}
