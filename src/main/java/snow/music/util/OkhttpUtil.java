package snow.music.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP requests whose replies reach a Handler as a Message: {@code what} is the code the caller
 * passed, {@code arg1} the HTTP status (-1 when the server could not be reached) and {@code obj}
 * the body as a String.
 */
public class OkhttpUtil {
    /**
     * Path of the newest-version query, and of the APK downloads, under {@link #getApi()}.
     */
    public static String GET_NEW_VERSION = "getNewVersion";
    public static String APK_DOWNLOAD = "apk/";

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The update server's address, ending in "/": the setting (system property) "updateApi".
     */
    public static String getApi() {
        // Used when the property is not set.
        return System.getProperty("updateApi", "http://127.0.0.1:8090/");
    }

    public static void asyncPost(Handler handler, String url, List<keysBean> keys, int what) {
        FormBody.Builder form = new FormBody.Builder();
        for (keysBean key : keys) {
            // The outer class reads the private fields directly.
            form.add(key.name, key.value);
        }
        send(handler, new Request.Builder().url(url).post(form.build()).build(), what);
    }

    /**
     * A GET of url; the reply is the status and the body.
     */
    public static void async(Handler handler, String url, int what) {
        send(handler, new Request.Builder().url(url).build(), what);
    }

    private static void send(Handler handler, Request request, int what) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // arg1 -1 means the call failed before any status arrived; obj is the exception's
                // message.
                handler.sendMessage(Message.obtain(handler, what, -1, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp thread; the message reaches the handler's own thread. Closing
                // the reply frees the connection.
                try (Response reply = response) {
                    // string() reads the whole body into memory before the message is sent.
                    handler.sendMessage(Message.obtain(handler, what, reply.code(), 0, reply.body().string()));
                }
            }
        });
    }

    /**
     * The size in bytes of the file at url, as its server tells it in the reply's headers
     * (File-Length, else Content-Length), without reading the file; obj is the size as text, ""
     * when unknown.
     */
    public static void fetchFileSize(Handler handler, String url, int what) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call reports "" as the size.
                handler.sendMessage(Message.obtain(handler, what, -1, 0, ""));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    // File-Length wins over Content-Length; with neither header the size is "".
                    // The reply is closed without reading the body.
                    String size = reply.header("File-Length", reply.header("Content-Length", ""));
                    handler.sendMessage(Message.obtain(handler, what, reply.code(), 0, size));
                }
            }
        });
    }

    /**
     * One form field of a POST.
     */
    public static class keysBean {
        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
