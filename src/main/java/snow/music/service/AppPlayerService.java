package snow.music.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import snow.music.store.MusicStore;
import snow.player.PlayMode;
import snow.player.PlaybackState;
import snow.player.PlayerService;
import snow.player.audio.MusicItem;
import snow.player.util.MusicItemUtil;
import snow.player.util.SharedUtil;
import snow.player.widget.WidgetMsg;

/**
 * The app's player service. It tells the home-screen widget about the song, play state, play
 * mode and favourite, carries out the widget's buttons, puts each song that starts playing
 * into the history, and reads the name of each new song out when the "isReadTTS" setting is on.
 */
public class AppPlayerService extends PlayerService {
    /**
     * True while playing; the widget reads it, and sets it from the "play" broadcast too.
     */
    public static boolean isPlay;

    // Null while the service is created, so the song restored then is not read out
    private TextToSpeech mTts;

    private final BroadcastReceiver mWidgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String would throw, but the filter lets in only the five widget
            // actions.
            switch (intent.getAction()) {
                case WidgetMsg.DESKTOP_VIEW_PLAY:
                    getPlayer().playPause();
                    break;
                case WidgetMsg.DESKTOP_VIEW_LAST:
                    getPlayer().skipToPrevious();
                    break;
                case WidgetMsg.DESKTOP_VIEW_NEXT:
                    getPlayer().skipToNext();
                    break;
                case WidgetMsg.DESKTOP_VIEW_PLAYMODE:
                    // The widget shows three modes: playlist loop -> loop -> shuffle -> playlist loop.
                    PlayMode playMode = getPlayer().getPlayMode();
                    getPlayer().setPlayMode(playMode == PlayMode.PLAYLIST_LOOP ? PlayMode.LOOP
                            : playMode == PlayMode.LOOP ? PlayMode.SHUFFLE : PlayMode.PLAYLIST_LOOP);
                    break;
                case WidgetMsg.DESKTOP_VIEW_FAVORITE:
                    MusicItem musicItem = getPlayer().getPlayingMusicItem();
                    if (musicItem != null) {
                        // Flips the stored favourite for the song's uri, then sends the widget the
                        // new value.
                        boolean favorite = !MusicStore.getInstance().isFavorite(musicItem.getUri());
                        MusicStore.getInstance().setFavorite(musicItem.getUri(), favorite);
                        WidgetMsg.setFavorite(AppPlayerService.this, favorite);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WidgetMsg.DESKTOP_VIEW_PLAY);
        filter.addAction(WidgetMsg.DESKTOP_VIEW_LAST);
        filter.addAction(WidgetMsg.DESKTOP_VIEW_NEXT);
        filter.addAction(WidgetMsg.DESKTOP_VIEW_PLAYMODE);
        filter.addAction(WidgetMsg.DESKTOP_VIEW_FAVORITE);
        // The widget's PendingIntents are sent as this app, so the receiver need not be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWidgetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWidgetReceiver, filter);
        }
        // Created after super.onCreate, so the song restored during creation is not read out;
        // there is no init listener.
        mTts = new TextToSpeech(this, null);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered and the speech engine shut down before super.onDestroy;
        // showPlaying(false) runs last, so the widget is left showing paused.
        unregisterReceiver(mWidgetReceiver);
        mTts.shutdown();
        super.onDestroy();
        showPlaying(false);
    }

    @Override
    protected void onPlayingMusicItemChanged(MusicItem musicItem) {
        super.onPlayingMusicItemChanged(musicItem);
        if (musicItem == null) {
            return;
        }
        WidgetMsg.songTitle = musicItem.getTitle();
        WidgetMsg.songAuthor = musicItem.getArtist();
        WidgetMsg.songAlbum = musicItem.getAlbum();
        WidgetMsg.songUrl = musicItem.getUri();
        // The cover is read from the file on this thread every time the song changes.
        WidgetMsg.songCover = loadCover(musicItem.getUri());
        WidgetMsg.setTitle(this, musicItem.getTitle(), musicItem.getArtist(), musicItem.getIconUri());
        WidgetMsg.setFavorite(this, MusicStore.getInstance().isFavorite(musicItem.getUri()));
        // A skip while playing plays the new song at once
        if (isPlay) {
            // onPlaybackStateChanged adds the playing song to the history as well when the state
            // becomes PLAYING.
            MusicStore.getInstance().addHistory(musicItem.getUri());
        }
        readOut(musicItem);
    }

    /**
     * Speaks the song's name at SettingTTS's speed and pitch, while "isReadTTS" is on: its
     * TTS_SOUND_SOURCE_INPUT picks the name, -1 the title or else the file name, 0 the file name,
     * 1 the title and artist, 2 the title.
     */
    private void readOut(MusicItem musicItem) {
        SharedPreferences spf = getSharedPreferences(SharedUtil.SPF_NAME, MODE_PRIVATE);
        if (mTts == null || !spf.getBoolean("isReadTTS", false)) {
            return;
        }
        int source = spf.getInt(SharedUtil.TTS_SOUND_SOURCE_INPUT, SharedUtil.TTS_SOUND_SOURCE_INPUT_DEFAULT);
        // Source 1 with title "A" and artist "B" gives "A - B"; sources other than 1 and 2 go to
        // MusicItemUtil.getName.
        String name = source == 1 ? musicItem.getTitle() + " - " + musicItem.getArtist()
                : source == 2 ? musicItem.getTitle() : MusicItemUtil.getName(this, musicItem, source, true);
        // Integer maths first, then float: 50 gives 1.0 (normal), 25 gives 0.5 and 100 gives 2.0.
        mTts.setSpeechRate(spf.getInt("nowTtsSpeed", 50) * 2 / 100f);
        mTts.setPitch(spf.getInt("nowTtsPitch", 50) * 2 / 100f);
        // QUEUE_FLUSH cuts off a name still being read, so after quick skips only the latest name
        // is heard.
        mTts.speak(name, TextToSpeech.QUEUE_FLUSH, null, "readOut");
    }

    @Override
    protected void onPlaybackStateChanged(PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        // Every state other than PLAYING counts as not playing.
        showPlaying(playbackState == PlaybackState.PLAYING);
        MusicItem musicItem = getPlayer().getPlayingMusicItem();
        if (playbackState == PlaybackState.PLAYING && musicItem != null) {
            MusicStore.getInstance().addHistory(musicItem.getUri());
        }
    }

    // Tells the screens and the widget whether music plays, when that changed
    private void showPlaying(boolean playing) {
        // Acts only on a change, so repeated states do not update the widget again.
        if (playing != isPlay) {
            isPlay = playing;
            WidgetMsg.isPlay = playing;
            WidgetMsg.setIsPlay(this, playing);
        }
    }

    @Override
    protected void onPlayModeChanged(PlayMode playMode) {
        super.onPlayModeChanged(playMode);
        // The widget's codes: 1 playlist loop, 2 loop, 3 shuffle (others leave its icon as is).
        WidgetMsg.playMode = playMode.ordinal() + 1;
        WidgetMsg.setPlayMode(this, WidgetMsg.playMode);
    }

    /**
     * The picture embedded in a local song, or null; remote songs are not read for it.
     */
    private Bitmap loadCover(String uri) {
        // Any uri starting with "http", https included, counts as remote.
        if (uri.startsWith("http")) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // content: uris are opened through the Context; every other uri is taken as a file
            // path.
            if (uri.startsWith("content:")) {
                retriever.setDataSource(this, Uri.parse(uri));
            } else {
                retriever.setDataSource(uri);
            }
            byte[] picture = retriever.getEmbeddedPicture();
            // decodeByteArray returns null for data it cannot decode, which also means no cover.
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release can itself throw (declared IOException on newer API levels), hence the broad
            // catch.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
