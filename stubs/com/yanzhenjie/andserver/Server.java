package com.yanzhenjie.andserver;

import com.yanzhenjie.andserver.annotation.RequestMapping;
import com.yanzhenjie.andserver.website.WebSite;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.config.SocketConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.bootstrap.HttpServer;
import org.apache.http.impl.bootstrap.ServerBootstrap;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.protocol.HttpContext;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for AndServer (not served by any registry): an HTTP server on one address and port.
 * httpcore 4.4's blocking server does the work. A request goes to the handler registered for its
 * path (the query left out), which gets the raw target; any other path goes to the website, and
 * 404 when that has nothing there. Handlers run on worker threads; one that throws an unchecked
 * exception answers 500.
 */
public class Server {
    private final Builder builder;
    private HttpServer httpServer;

    private Server(Builder builder) {
        this.builder = builder;
    }

    /**
     * Binds at once and tells the listener, on this thread: onStarted, or onError when the address
     * and port cannot be bound.
     */
    public void startup() {
        if (httpServer != null) {
            return;
        }
        ServerBootstrap bootstrap = ServerBootstrap.bootstrap()
                .setLocalAddress(builder.inetAddress)
                .setListenerPort(builder.port)
                .setSocketConfig(SocketConfig.custom().setSoReuseAddress(true).build());
        for (Map.Entry<String, RequestHandler> entry : builder.handlers.entrySet()) {
            bootstrap.registerHandler(entry.getKey(), adapt(entry.getValue()));
        }
        bootstrap.registerHandler("*", (request, response, context) -> {
            String path = request.getRequestLine().getUri().split("[?#]", 2)[0];
            HttpEntity body = builder.website == null ? null : builder.website.getBody(path);
            if (body == null) {
                response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            } else {
                response.setEntity(body);
            }
        });
        HttpServer server = bootstrap.create();
        try {
            server.start();
        } catch (IOException e) {
            server.stop();
            builder.listener.onError(e);
            return;
        }
        httpServer = server;
        builder.listener.onStarted();
    }

    /**
     * Closes the port and every open connection; tells the listener onStopped if it was running.
     */
    public void shutdown() {
        if (httpServer == null) {
            return;
        }
        httpServer.shutdown(0, TimeUnit.SECONDS);
        httpServer = null;
        builder.listener.onStopped();
    }

    /**
     * The address the running server listens on.
     */
    public InetAddress getInetAddress() {
        return httpServer.getInetAddress();
    }

    private static HttpRequestHandler adapt(RequestHandler handler) {
        RequestMapping mapping;
        try {
            mapping = handler.getClass().getMethod("handle", HttpRequest.class, HttpResponse.class, HttpContext.class)
                    .getAnnotation(RequestMapping.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        return (request, response, context) -> {
            String method = request.getRequestLine().getMethod();
            if (mapping != null && Arrays.stream(mapping.method()).noneMatch(m -> m.name().equalsIgnoreCase(method))) {
                response.setStatusCode(HttpStatus.SC_METHOD_NOT_ALLOWED);
                return;
            }
            try {
                handler.handle(new HttpRequest(request), new HttpResponse(response), new HttpContext(context));
            } catch (RuntimeException e) {
                e.printStackTrace();
                response.setStatusCode(HttpStatus.SC_INTERNAL_SERVER_ERROR);
                response.setEntity(new StringEntity(String.valueOf(e), ContentType.TEXT_PLAIN));
            }
        };
    }

    public interface ServerListener {

        void onStarted();

        void onStopped();

        void onError(Exception e);
    }

    public static class Builder {
        private InetAddress inetAddress;
        private int port;
        private WebSite website;
        private final Map<String, RequestHandler> handlers = new LinkedHashMap<>();
        private ServerListener listener;

        /**
         * null listens on every address.
         */
        public Builder inetAddress(InetAddress inetAddress) {
            this.inetAddress = inetAddress;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder website(WebSite website) {
            this.website = website;
            return this;
        }

        public Builder registerHandler(String path, RequestHandler handler) {
            handlers.put(path, handler);
            return this;
        }

        public Builder listener(ServerListener listener) {
            this.listener = listener;
            return this;
        }

        public Server build() {
            return new Server(this);
        }
    }
}
