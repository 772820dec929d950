/*
 * Passes player state to listeners as broadcasts. onRadioServer registers four receivers, one each
 * for the actions "song", "play", "favorite" and "playMode". The four set* methods build intents
 * with those same action strings and send them from one background executor thread. That thread
 * delivers the broadcasts in call order and keeps the sending off the caller's thread. A receiver
 * only gets the broadcasts sent after onRadioServer has registered it. The extras each receiver
 * reads are the keys the matching setter writes.
 */
package snow.player.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WidgetMsg {

	public static String TAG="----------WidgetMsg";

	public static int playMode;
	public static Boolean isPlay = false;
	public static String songAuthor;
	public static String songTitle;
	public static String songAlbum;
	public static String songUrl;
	public static Bitmap songCover;
	public static int songId = 0;
	public static String tit;
	public Context widgetContext;
	
	//桌面图标播放句柄
	public static final String DESKTOP_VIEW_PLAY="desktop_view_play";
	//桌面图标上一首句柄
	public static final String DESKTOP_VIEW_LAST="desktop_view_last";
	//桌面图标下一首句柄
	public static final String DESKTOP_VIEW_NEXT="desktop_view_next";
	//桌面图标收藏句柄
	public static final String DESKTOP_VIEW_FAVORITE="desktop_view_favorite";
	//桌面图标播放模式句柄
	public static final String DESKTOP_VIEW_PLAYMODE="desktop_view_playMode";
	public static final String Desktop_VIEW_Id = "desktop_view_Id";

	//服务中播放句柄
    public static final String SERVICE_PLAY = "service_play";
    //服务中上一首句柄
    public static final String SERVICE_LAST = "service_last";
    //服务中下一首句柄
    public static final String SERVICE_NEXT = "service_next";
	public static final String SERVICE_Mode = "service_mode";
	public static final String EXTRA_IS_PLAY_NAME = "isPlay";
    /**
     * setIsPlay and onRadioServer use the literal "play" rather than this constant, so changing
     * the constant alone changes neither what is sent nor what is received.
     */
    public static final String ACTION_PLAY="play";


	public static SharedPreferences spf;
	public static SharedPreferences.Editor edit;
	// One thread sends every broadcast, in the order of the calls
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();

	
	

	/**
	 * 开启广播服务
	 * @param context
	 */
	public static void  onRadioServer(Context context,BroadcastReceiver bcSong,BroadcastReceiver bcPlay,BroadcastReceiver bcLove,BroadcastReceiver bcPlayMode) {
		
		Log.e("-----","开启广播服务");
		// 声明广播实体对象
		IntentFilter intentFilterSong = new IntentFilter();
		// Each receiver gets its own filter with a single action. These literals must match the
		// actions set in setTitle, setIsPlay, setFavorite and setPlayMode, or the broadcasts will
		// not reach these receivers.
		intentFilterSong.addAction("song");
		context.registerReceiver(bcSong, intentFilterSong);
		
		IntentFilter intentFilterPlay = new IntentFilter();
		intentFilterPlay.addAction("play");
		context.registerReceiver(bcPlay, intentFilterPlay);
		
		IntentFilter intentFilterLove = new IntentFilter();
		intentFilterLove.addAction("favorite");
		context.registerReceiver(bcLove, intentFilterLove);
		
		
		IntentFilter intentFilterPlayMode = new IntentFilter();
		intentFilterPlayMode.addAction("playMode");
		context.registerReceiver(bcPlayMode, intentFilterPlayMode);
	}
	

	/**
	 * Sends the "play" action with the playing state under EXTRA_IS_PLAY_NAME on the sender thread,
	 * so two quick calls arrive in the order they were made.
	 */
	public static void setIsPlay(final Context context,final boolean playing) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
			// The null check runs on the sender thread, so a null context drops the broadcast
			// silently and no exception reaches the caller.
			if (context != null) {
							Intent intent1 = new Intent();
							intent1.putExtra(EXTRA_IS_PLAY_NAME, playing);
							intent1.setAction("play");
							context.sendBroadcast(intent1);
						
					}
				}
        });

	}


	/**
	 * Sends the "song" action with the title, author and authorIcon strings. Null values are still
	 * put as extras, and it queues behind any earlier setter call on the same thread.
	 */
	public static void setTitle(final Context context,final String title, final String author,
								final String authorIcon) {
        sender.execute(new Runnable() {
		@Override
		public void run() {
			if (context != null) {
                Intent intent1 = new Intent();
                intent1.putExtra("title", title);
                intent1.putExtra("author", author);
                intent1.putExtra("authorIcon", authorIcon);
                intent1.setAction("song");
                context.sendBroadcast(intent1);
						
            }
		}
        });
	}


	/**
	 * Because isFavorite is a boxed Boolean, Java chooses the putExtra(String, Serializable)
	 * overload, so a null value travels as a null "love" extra instead of failing on unboxing.
	 */
	public static void setFavorite(final Context context,final Boolean isFavorite) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
			if (context != null) {
				Intent intent1 = new Intent();
				intent1.putExtra("love", isFavorite);
				intent1.setAction("favorite");
				context.sendBroadcast(intent1);
						
					}
				}
        });
	}



	/**
	 * Uses the string "playMode" as both the extra key and the action, matching the filter that
	 * onRadioServer registers for bcPlayMode.
	 */
	public static void setPlayMode(final Context context,final int playMode) {
        sender.execute(new Runnable() {
		@Override
		public void run() {
			if (context != null) {
				Intent intent1 = new Intent();
				intent1.putExtra("playMode", playMode);
				intent1.setAction("playMode");
				context.sendBroadcast(intent1);
						
					}
				}
        });
	}


}
