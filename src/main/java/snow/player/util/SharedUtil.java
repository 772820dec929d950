/*
 * Holds the key names and default values for one private SharedPreferences file, and provides
 * typed helpers to read and write it. Each key constant is a plain string. Many are followed by a
 * matching *_DEFAULT value, which callers pass as the fallback to the getters. Every helper
 * reopens the file named by SPF_NAME. Getters return the stored value or the caller's fallback.
 * Setters write through an editor with apply(), so the new value is visible in memory at once and
 * reaches disk in the background with no result reported. Because the helpers share no other
 * state, they can be called in any order.
 */
package snow.player.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

	/**
	 * Every helper opens the file with this name. It is a mutable static, so assigning a new value
	 * makes all later reads and writes go to a different preferences file.
	 */
	public static String SPF_NAME = "song";
	public static String IS_SCREEN = "isScreen";
	public static String IS_SHOCK = "isShock";
	public static String IS_LIGHT = "isLight";
	public static String IS_GLOBAL = "isGlobal";
	public static String TTS_SOUND_SOURCE = "tts_sound_source";
	public static String TTS_SOUND_SOURCE_INPUT = "tts_sound_source_input";
	/**
	 * Fallback for the TTS_SOUND_SOURCE_INPUT key. A caller that passes it to getInt gets -1
	 * whenever nothing has been stored yet.
	 */
	public static int TTS_SOUND_SOURCE_INPUT_DEFAULT = -1;
	public static String IS_RBT_MODE = "isRbtMode";
	public static String PLAY_MODE = "play_mode";
	public static final String SONG_ALL = "songAll";
	public static final String SONG_COMPLETE = "songComplete";
	public static String DUAL_STEREO_SPEAKERS = "dual_stereo_speakers";
	public static String DUAL_STEREO_SPEAKERS_HEADSET = "dual_stereo_speakers_headset";
	public static String HAND_SET_MODE = "handsetMode";
	public static String DUAL_SPEAKER_OUTPUT = "dual_speaker_output";
    public static String MAX_IDLE_TIME = "max_idle_time";
    /**
     * Fallback of 10 for the MAX_IDLE_TIME key when it is read through getInt before any value is
     * saved.
     */
    public static int MAX_IDLE_TIME_DEFAULT = 10;
    public static String NEW_VERSION_MSG = "new_version_msg";

    public static int DEFAULT_PORT = 1234;


    public static String AUDIO_SOURCE  = "audio_source";
    public static String AUDIO_SOURCE_BLUETOOTH  = "audio_source_bluetooth";

    public static final String COVER_THEME = "coverTheme";

	public static final String IS_VIEW = "isView";

    //*************************************************************************************************//
    //无线音箱有关设置
    public static String IS_WIFI_AUDIO_SERVICE = "is_wifi_audio_service";
    //蓝牙播放状态
    public static String IS_BLUETOOTH_AUDIO_SERVICE = "is_bluetooth_audio_service";
    //客户端播放状态
    public static String IS_WIFI_AUDIO_CLIENT = "is_wifi_audio_client";
    public static String IS_WIFI_AUDIO_SELF_START = "is_wifi_audio_self_start";
    //记录当前服务模式
    public static String NOW_SERVICE_MODE = "now_service_mode";
    /**
     * This default is a boxed Boolean. Passing it to getBoolean, which takes a primitive boolean,
     * unboxes it, so it must stay non-null or that call throws a NullPointerException.
     */
    public static Boolean IS_WIFI_AUDIO_SELF_START_DEFAULT = false;
    public static String IS_CONNECTED_SEND_AUDIO = "is_connected_send_audio";
    public static String AND_SERVER_HOST_ADDRESS = "andServer_hostAddress";
    public static String IS_SERVICE_MUSIC_SHARING = "is_service_music_sharing";
    public static String WIRELESS_MUSIC_DEVICE_NAME = "WIRELESS_MUSIC_DEVICE_NAME";
    // multi-device speaker service switch (boolean)
    public static String IS_MULTIPLE_SPEAKERS_SERVICE = "is_multiple_speakers_service";
    // name of the multi-device speaker device (String)
    public static String MULTIPLE_DEVICE_NAME = "multiple_device_name";
	//**********************************************************************************************//

    public static final int STEREOS_VALUE_MAX = 80;
    /**
     * The minimum of 10 and the maximum of 80 enclose STEREOS_VALUE_DEFAULT, which is 20.
     */
    public static final int STEREOS_VALUE_MIN = 10;
	public static final String CROSS_VALUE = "cross_value";
    public static final String STEREOS_VALUE = "stereos_value";
    public static final String SB_CROSS_VALUE = "sb_cross_value";
    public static final String SB_STEREOS_PROGRESS = "sb_stereos_progress";
    /**
     * The float division gives 100/7 ≈ 14.2857, and Math.round turns that into a default seekbar
     * progress of 14.
     */
    public static final int SB_STEREOS_PROGRESS_DEFAULT = Math.round(100.0f/7);
    public final static int STEREOS_VALUE_DEFAULT = 20;
    /**
     * The default cross value of 100 is exactly half of SB_CROSS_VALUE_MAX, which is 200.
     */
    public final static int SB_CROSS_VALUE_DEFAULT = 100;
    public static final int SB_CROSS_VALUE_MAX = 200;

	public static final String CLIENT_IP_ADDRESS = "client_ip_address";
	public static final String CLIENT_PORT = "client_port";

    public static final String CLIENT_IP_ADDRESS_WIRELESS_MUSIC = "client_ip_address_wireless_music";
    /**
     * The stored key ends with a space. Reads and writes must go through this constant, because a
     * retyped "client_port_wireless_music" without the space is a different key.
     */
    public static final String CLIENT_PORT_WIRELESS_MUSIC = "client_port_wireless_music ";

    //请求获取歌词时的搜索源
	public static final String LRC_ONLINE_SEARCH_SOURCE_REQUEST = "lrc_online_search_source_request";
    /**
     * A default of 0 for the request-time lyric search source. The playing-time and general
     * search-source keys below also default to 0, but each is stored under its own key.
     */
    public static final int LRC_ONLINE_SEARCH_SOURCE_REQUEST_DEFAULT = 0;

    //正在播放音乐时的歌词搜索源
	public static final String LRC_ONLINE_SEARCH_SOURCE_PLAYING = "lrc_online_search_source_playing";
	public static final int LRC_ONLINE_SEARCH_SOURCE_PLAYING_DEFAULT = 0;

	public static final String LRC_ONLINE_SEARCH_SOURCE = "lrc_online_search_source";
	public static final int LRC_ONLINE_SEARCH_SOURCE_DEFAULT = 0;


    /**
     * The APK web port defaults to 8090 and the plain web port to 8080. They are stored under the
     * separate keys WEB_PORT_APK and WEB_PORT, so the two can differ.
     */
    public static final int WEB_PORT_DEFAULT_APK = 8090;

	public static final int WEB_PORT_DEFAULT = 8080;
	public static final String WEB_PORT = "web_port";
	public static final String WEB_PORT_APK = "web_port_apk";

	//是否启用随机端口，默认否。
	public static final boolean IS_WEB_PORT_RANDOM_DEFAULT = false;


	public static final String PLAYER_DIALOG_STYLE = "player_dialog_style";
	public static final int PLAYER_DIALOG_STYLE_DEFAULT = 2;

	/**
	 * Each boolean key from here on is paired with a *_DEFAULT that callers pass to getBoolean as
	 * the fallback for a key that has never been written.
	 */
	public static final String IS_LRC_ONLINE = "is_lrc_online";
	public static final boolean IS_LRC_ONLINE_DEFAULT = false;

    public static final String SERVER_PORT = "server_port";

	public static final String IS_LRC = "is_lrc";
	public static final boolean IS_LRC_DEFAULT = true;

	public static final String IS_PLAYER_BG_TRANSPARENT = "is_player_bg_transparent";
	public static final boolean IS_PLAYER_BG_TRANSPARENT_DEFAULT = true;

    public static final String IS_SCREEN_BRIGHTNESS_SPECTRUM = "is_screen_brightness_spectrum";
    public static final boolean IS_SCREEN_BRIGHTNESS_SPECTRUM_DEFAULT = false;

    public static final String IS_WIDGET_VISUALIZE = "is_widget_visualize";
    public static final boolean IS_WIDGET_VISUALIZE_DEFAULT = false;
    public static final String IS_DISPLAY_NEXT_SONG = "is_display_next_song";
    public static final boolean IS_DISPLAY_NEXT_SONG_DEFAULT = true;

	/**
	 * Returns the stored string, or the given fallback when the key is absent; that fallback may
	 * itself be null.
	 */
	public static String getString(Context context, String name, String string) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getString(name, string);
	}

	/**
	 * Passing a null string through the Editor removes the key instead of storing a value, so a
	 * later getString returns the caller's fallback.
	 */
	public static void putString(Context context, String name, String string) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putString(name, string).apply();
	}

	/**
	 * SharedPreferences.getInt throws ClassCastException if the key was saved with another type,
	 * so each key must always be written with the same typed setter.
	 */
	public static int getInt(Context context, String name, int num) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getInt(name, num);
	}

	public static void putInt(Context context, String name, int num) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putInt(name, num).apply();
	}

	/**
	 * The primitive result of spf.getBoolean is boxed on return, so this method never returns null
	 * even though its declared type is Boolean.
	 */
	public static Boolean getBoolean(Context context, String name, boolean bl) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getBoolean(name, bl);
	}

	public static void putBoolean(Context context, String name, boolean bl) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putBoolean(name, bl).apply();
	}

	/**
	 * The Float fallback is unboxed to call spf.getFloat, so passing null throws a
	 * NullPointerException even when the key exists.
	 */
	public static Float getFloat(Context context, String name, Float flt) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		return spf.getFloat(name, flt);
	}

	/**
	 * The value is unboxed for Editor.putFloat, so a null flt throws before anything is written.
	 */
	public static void putFloat(Context context, String name, Float flt) {
		SharedPreferences spf = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE);
		spf.edit().putFloat(name, flt).apply();
	}


}
