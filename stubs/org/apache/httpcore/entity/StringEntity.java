package org.apache.httpcore.entity;

/**
 * Stand-in for AndServer's repackaged httpcore: text as a response body (httpcore 4.4's).
 */
public class StringEntity extends org.apache.http.entity.StringEntity {

    public StringEntity(String text, String charset) {
        super(text, charset);
    }
}
