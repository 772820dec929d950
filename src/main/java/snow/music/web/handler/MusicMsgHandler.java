/*
 * Answers a client's status request with a JSON PlayBean describing what this device is playing:
 * the player's progress, the time the reply was built, the music-stream volume as a fraction, and
 * the current item with its URI. The values come from static fields of AbstractPlayer,
 * MultipleDeviceMusicService and MultiDeviceServerActivity, and the player side must set them for
 * the reply to carry real data. When they are null, the handler falls back to a progress of 0,
 * sets no volume and sends an empty URI.
 */
package snow.music.web.handler;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.yanzhenjie.andserver.RequestHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.activity.audio.wifi.MultiDeviceServerActivity;
import snow.music.bean.PlayBean;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.store.Music;
import snow.music.store.MusicList;
import snow.music.store.MusicStore;
import snow.player.AbstractPlayer;
import snow.player.audio.MusicPlayer;

/**
 * @ClassName MusicMsgHandler
 * @Description 用于发送歌曲播放信息，现在包括客户端要请求的歌曲消息，如当前播放的歌曲、当前播放的歌曲进度等
 */
public class MusicMsgHandler implements RequestHandler{

    private static final String TAG = "MusicMsgHandler";

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        String deviceName = Build.BRAND + " " + Build.MODEL;
        MusicList localMusicList = MusicStore.getInstance().getLocalMusicList();
        List<Music> musicList = localMusicList.getMusicElements();
        Log.e("File", " " + musicList.size());
        if (musicList.size() == 0) {
        }

        MusicPlayer musicPlayer = AbstractPlayer.mMusicPlayer;
        PlayBean playBean = new PlayBean();
        playBean.setProgress(musicPlayer != null? musicPlayer.getProgress(): 0);
        // The timestamp is in milliseconds and is taken when the reply is built, so it pairs with
        // the progress read just above.
        playBean.setPlayingTime(System.currentTimeMillis());
        if(MultipleDeviceMusicService.serviceContext != null){
            AudioManager audioManager = (AudioManager) MultipleDeviceMusicService.serviceContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                //获得当前音量
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Volume is the current level over the maximum for the music stream, rounded
                // half-up to two decimals: a current level of 7 out of 15 gives 0.4666… and is
                // sent as 0.47.
                float volume = (float)currentVolume / maxVolume;
                BigDecimal volumeDecimal = new BigDecimal(volume);
                    /*
                    ROUND_HALF_UP（四舍五入）
                    ROUND_HALF_DOWN（五舍六入）
                    ROUND_CEILING（向正无穷取整）
                    ROUND_FLOOR（向负无穷取整）
                    ROUND_DOWN（向零取整）
                    ROUND_UP（向0取整的反义，即远离0）
                    */
                float roundedVolume = volumeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                playBean.setVolume(roundedVolume);
            }
        }
        Log.e(TAG, " " + MultiDeviceServerActivity.mMusicItem);
        // With no current item, the URI is sent as an empty string rather than null, while the
        // item field itself stays null.
        playBean.setPlayUri(MultiDeviceServerActivity.mMusicItem == null? "": MultiDeviceServerActivity.mMusicItem.getUri());
        playBean.setMusicItem(MultiDeviceServerActivity.mMusicItem);
        Gson gson = new Gson();
        String res = gson.toJson(playBean);
        StringEntity entity = new StringEntity(res, "utf-8");
        response.setEntity(entity);
        response.setHeader("Content-Type", "application/json;chartset=utf-8");
    }

}
