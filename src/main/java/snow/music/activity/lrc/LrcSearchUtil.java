/*
 * Fetches lyrics for the playing song from two HTTP lyrics services and reports them to an Android
 * Handler as messages. For the first service, searchKmLyric posts LRC_LIST_MSG with the candidate
 * list's JSON text, getLrc's inner handler picks the first candidate, and getLrcConKm downloads
 * and base64-decodes its lyrics and posts LRC_GET_MSG. The second service follows the same two
 * steps through searchQmLyric and getLrcConQm, which takes a song id. Each request goes through
 * OkHttp's enqueue, so replies arrive on OkHttp worker threads and reach callers only through
 * Handler.sendMessage.
 */
package snow.music.activity.lrc;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import snow.music.App;
import snow.music.activity.player.PlayerActivity;
import snow.player.audio.MusicItem;
import snow.player.util.MusicItemUtil;

public class LrcSearchUtil {
    private static final String TAG = "LrcSearchUtil";
    private List<Integer> mTypeList = new ArrayList<>();
    int mPosition = -1;
    /**
     * Selects the naming mode getLrc passes to MusicItemUtil.getName: 0 passes mode 0, and any
     * other value passes mode 2.
     */
    int mType = 0;

    /**
     * Relays a LRC_LIST_MSG to mHandler as a new LRC_GET_MSG, copying the text only when arg1 is 0
     * and the text is non-null. Handler(Callback) binds to the constructing thread's Looper, so
     * instances must be created on a thread that has one.
     */
    private final Handler lrcHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Lrc.LRC_LIST_MSG){
                String lrc=(String)msg.obj;
                Message message = new Message();
                message.what = Lrc.LRC_GET_MSG;
                if (msg.arg1==0&&lrc!=null){
                    message.obj = lrc;
                    Log.e(TAG, "km歌词 "+lrc );
                }
                mHandler.sendMessage(message);
            }
            return true;
        }
    });

    Handler mHandler;
    public LrcSearchUtil(Handler handler,int type,List<Integer> typeList){
        mHandler = handler;
        mType =type;
        mTypeList = typeList;
    }

    /**
     * Searches the first lyrics service for the song the player shows, by its file name (type 0)
     * or its title tag, and hands the first match's lyrics to the handler as LRC_GET_MSG; obj is
     * null when nothing matches or the service can't be reached.
     */
    public void getLrc(){
        // Reads the player's item at call time, so a MusicItem must already be set there; its
        // duration goes out unchanged as the duration query value.
        MusicItem musicItem = PlayerActivity.nowMusicItem;
        // Uri.encode is needed because searchKmLyric pastes the name into the query string as is.
        searchKmLyric(Uri.encode(MusicItemUtil.getName(App.getContext(), musicItem, mType == 0 ? 0 : 2, true)),
                String.valueOf(musicItem.getDuration()), App.getContext(), new Handler(msg -> {
                    try {
                        // Null text after a failed search, "" when "candidates" was absent, a
                        // non-array body, or an empty array [] all throw here and fall into the
                        // catch; only the first candidate's id and accesskey are used.
                        JSONObject first = new JSONArray((String) msg.obj).getJSONObject(0);
                        getLrcConKm(first.getString("id"), first.getString("accesskey"), mHandler);
                    } catch (Exception e) {
                        // obtainMessage fills only what, so mHandler sees LRC_GET_MSG with obj
                        // null, the same result getLrcConKm posts when its download fails.
                        mHandler.sendMessage(mHandler.obtainMessage(Lrc.LRC_GET_MSG));
                    }
                    return true;
                }));
    }

    /**
     * A lyrics service's address: the setting (system property) "lyricsApi" when set, such as the
     * stand-in's http://127.0.0.1:8091, else the service's own host.
     */
    private static String host(String serviceHost) {
        // With the property unset, the argument comes back unchanged; when set, its one value
        // replaces the host of both services.
        return System.getProperty("lyricsApi", serviceHost);
    }

    /**
     * Runs the search on a new thread and posts the raw "candidates" JSON text with arg1 set to
     * the HTTP status. When the request fails, the message carries no text.
     */
    public static void searchKmLyric(String name, String duration, final Context context, final Handler handler) {
        // The thread only builds and enqueues the call; OkHttp runs the request on its own worker
        // thread, and both callbacks run there rather than on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // name and duration are concatenated without escaping, so callers must pass
                    // already-encoded text; the hash parameter is left empty.
                    String urlStr = host("http://lyrics.kugou.com") + "/search?ver=1&man=yes&client=pc&keyword=" + name + "&duration=" + duration + "&hash=";
                    Request request = new Request.Builder().url(urlStr).build();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {

                        //请求失败执行的方法
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e(TAG, "请求失败");
                            handler.sendMessage(handler.obtainMessage(Lrc.LRC_LIST_MSG));
                        }

                        //请求成功执行的方法
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String con = "";
                            if (response.body() != null) {
                                con = response.body().string();
                            }
                            Log.e(TAG, con);
                            JSONObject jo;
                            // If the body isn't JSON, the catch leaves con holding the raw body,
                            // so the handler may receive non-JSON text; a JSON body without
                            // "candidates" yields "".
                            try {
                                jo = new JSONObject(con);
                                con = jo.optString("candidates");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //将得到的数据发送给handler
                            Log.e(TAG, "km歌词 " + con);
                            Message message = Message.obtain();
                            message.what = Lrc.LRC_LIST_MSG;
                            message.obj = con;
                            // arg1 carries the HTTP status, such as 200, and error statuses are
                            // forwarded the same way.
                            message.arg1 = response.code();
                            handler.sendMessage(message);
                        }
                    });
                } catch (Exception e) {
                    // Reached when building the Request throws, for example on a malformed URL;
                    // only the trace is printed and the handler gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Downloads one candidate's lyrics and posts LRC_GET_MSG with the decoded text, or obj null on
     * failure; the return value is always false, so results come only through the handler.
     */
    public static Boolean getLrcConKm(String id, String accessKey, final Handler handler) {
        // One Message is shared by every outcome, and at most one of the paths below sends it.
        final Message message = Message.obtain();
        try {
            String urlStr = host("http://lyrics.kugou.com") + "/download?fmt=lrc&ver=1&id=" + id + "&accesskey=" + accessKey;
            Request request = new Request.Builder().url(urlStr).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {

                //请求失败执行的方法
                @Override
                public void onFailure(Call call, IOException e) {
                    message.what = Lrc.LRC_GET_MSG;
                    message.obj = null;
                    handler.sendMessage(message);
                }

                //请求成功执行的方法
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String con = "";
                    if (response.body() != null) {
                        con = response.body().string();
                    }
                    try {
                        JSONObject jo = new JSONObject(con);
                        // A parse failure resets con to "", and a missing "content" key also gives
                        // "" through optString.
                        con = jo.optString("content");//base64编码
                    } catch (Exception e) {
                        e.printStackTrace();
                        con = "";
                    }

                    // The "content" field is base64; when parsing fails, nothing is decoded and
                    // the handler gets no lyrics.
                    BASE64Decoder decoder = new BASE64Decoder();
                    byte[] b = decoder.decodeBuffer(con);
                    con = new String(b, "UTF-8");
                    //将得到的数据发送给handler
                    message.arg1 = response.code();
                    // Text counts as lyrics when it is longer than two characters or holds both
                    // brackets: "[]" (length 2) passes through the bracket test, while "" or "ab"
                    // is posted as obj null.
                    if (con.length() > 2 || (con.contains("[") && con.contains("]"))) {
                        message.what = Lrc.LRC_GET_MSG;
                        message.obj = con;
                        handler.sendMessage(message);
                    } else {
                        message.what = Lrc.LRC_GET_MSG;
                        message.obj = null;
                        handler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the request throws; the handler still gets
            // LRC_GET_MSG with obj null.
            message.what = Lrc.LRC_GET_MSG;
            message.obj = null;
            handler.sendMessage(message);
        }
        return false;
    }

    /**
     * Posts the "list" JSON from data.song as a LRC_LIST_MSG with arg1 set to the HTTP status.
     * A failed request posts the message without text, non-2xx responses post nothing, and the
     * return value is always "".
     */
    public static String searchQmLyric(String songName, final Context context, final Handler handler) {
        // songName goes into the query unescaped, so it must arrive already encoded.
        String songSearch = host("https://c.y.qq.com") + "/soso/fcgi-bin/client_search_cp?w="
                + songName + "&p=1&n=20&format=json&nobase64=1";
        com.google.android.exoplayer2.util.Log.e(TAG, "qm开始搜索歌词:" + songName);
        try {
            Request request = new Request.Builder().url(songSearch).build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {

                //请求失败执行的方法
                @Override
                public void onFailure(Call call, IOException e) {
                    com.google.android.exoplayer2.util.Log.e(TAG, "请求失败");
                    handler.sendMessage(handler.obtainMessage(Lrc.LRC_LIST_MSG));
                }

                //请求成功执行的方法
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String con = "";
                    com.google.android.exoplayer2.util.Log.e(TAG, "状态" + response.code());
                    if (response.isSuccessful()) {
                        com.google.android.exoplayer2.util.Log.e(TAG, "请求成功");
                        String body = response.body().string();
                        JSONObject jo;
                        try {
                            jo = new JSONObject(body);
                            // Each level is reparsed from optString text: a missing "data" or
                            // "song" yields "", new JSONObject("") throws, and con stays "". For
                            // example {"data":{"song":{"list":[{...}]}}} gives con = "[{...}]".
                            jo = new JSONObject(jo.optString("data"));
                            jo = new JSONObject(jo.optString("song"));
                            con = jo.optString("list");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //将得到的数据发送给handler
                        Message message = Message.obtain();
                        message.what = Lrc.LRC_LIST_MSG;
                        message.obj = con;
                        message.arg1 = response.code();
                        handler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * Fetches lyrics for one song id from the second service and posts LRC_GET_MSG with the
     * "lyric" text, or obj null on failure; it always returns false.
     */
    public static boolean getLrcConQm(String musicID, final Handler handler) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Message message = Message.obtain();
        try {
            String lrcUrl = host("https://c.y.qq.com") + "/lyric/fcgi-bin/fcg_query_lyric_new.fcg?songmid=" + musicID + "&format=json&nobase64=1";
            Request request = new Request.Builder()
                    .url(lrcUrl)
                    .addHeader("Referer", "https://y.qq.com/portal/player.html")
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {

                //请求失败执行的方法
                @Override
                public void onFailure(Call call, IOException e) {
                    message.what = Lrc.LRC_GET_MSG;
                    message.obj = null;
                    handler.sendMessage(message);
                }

                //请求成功执行的方法
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String con = "";
                    if (response.body() != null) {
                        con = response.body().string();
                    }
                    try {
                        JSONObject jo1 = new JSONObject(con);
                        // Unlike getLrcConKm, the "lyric" value is passed on with no base64 step;
                        // a parse failure or missing key leaves con as "".
                        con = jo1.optString("lyric");
                    } catch (Exception e) {
                        e.printStackTrace();
                        con = "";
                    }

                    //将得到的数据发送给handler
                    message.arg1 = response.code();
                    // Uses the same acceptance test as getLrcConKm: more than two characters, or
                    // both brackets present.
                    if (con.length() > 2 || (con.contains("[") && con.contains("]"))) {
                        message.what = Lrc.LRC_GET_MSG;
                        message.obj = con;
                        handler.sendMessage(message);
                    } else {
                        message.what = Lrc.LRC_GET_MSG;
                        message.obj = null;
                        handler.sendMessage(message);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueuing throws; the handler still hears LRC_GET_MSG
            // with obj null, and the error is logged.
            message.what = Lrc.LRC_GET_MSG;
            message.obj = null;
            handler.sendMessage(message);
            com.google.android.exoplayer2.util.Log.e(TAG, "歌词保存错误" + e.getMessage());
        }
        return false;
    }

    /**
     * Decodes base64 text as UTF-8; if decodeBuffer throws, con is never reassigned, so the input
     * comes back unchanged.
     */
    private String LrcDecoder(String con) {
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            byte[] b = decoder.decodeBuffer(con);
            con = new String(b, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return con;
    }
}
