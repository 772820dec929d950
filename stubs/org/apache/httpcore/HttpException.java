package org.apache.httpcore;

/**
 * Stand-in for AndServer's repackaged httpcore: a handler's protocol error. It is httpcore 4.4's
 * own exception, so the server below answers it as httpcore does.
 */
public class HttpException extends org.apache.http.HttpException {
}
