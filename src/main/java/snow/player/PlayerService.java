/*
 * Runs one player in a service and mirrors it into a media session. Session callbacks from media
 * buttons and controllers go to the player, and the player's change hooks come back here to update
 * the session's metadata and playback state. onCreate must create the session before the player,
 * because the hooks write to mMediaSession. Each playback state change also restarts a main-thread
 * idle timer that stops the service once it has not played for the configured minutes.
 */
package snow.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import snow.player.audio.MusicItem;
import snow.player.util.SharedUtil;

/**
 * Hosts one player and its media session. PlayerClient binds to it in the same process; the
 * state is saved under the service's class name, so each subclass keeps its own playlist.
 */
public class PlayerService extends Service {
    /**
     * Main-thread handler that only schedules and cancels mStopIdle.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Run once the player has not played for the "max_idle_time" setting's minutes
    private final Runnable mStopIdle = this::stopSelf;
    /**
     * Created in onCreate before mPlayer, and released in onDestroy after it.
     */
    private MediaSessionCompat mMediaSession;
    /**
     * Built with the service's class name as its key, so each subclass saves and restores its own
     * state.
     */
    private AbstractPlayer mPlayer;

    /**
     * Hands the service to PlayerClient in-process.
     */
    class PlayerBinder extends Binder {
        PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session tag is the short class name, so each subclass gets its own tag.
        mMediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        // Media buttons (also those PlayerUtil sends) arrive here.
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                // Each session callback calls the matching player method directly.
                mPlayer.play();
            }

            @Override
            public void onPause() {
                mPlayer.pause();
            }

            @Override
            public void onSkipToNext() {
                mPlayer.skipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                mPlayer.skipToPrevious();
            }

            @Override
            public void onSeekTo(long pos) {
                // The session gives the position in ms as a long, and the player takes an int.
                mPlayer.seekTo((int) pos);
            }
        });
        // The session is made active before the player exists.
        mMediaSession.setActive(true);
        // The overridden hooks forward to this service's protected methods, so subclasses can
        // override those instead.
        mPlayer = new AbstractPlayer(this, getClass().getName()) {
            @Override
            protected void onPlayingMusicItemChanged(MusicItem musicItem) {
                PlayerService.this.onPlayingMusicItemChanged(musicItem);
            }

            @Override
            protected void onPlaybackStateChanged(PlaybackState playbackState) {
                PlayerService.this.onPlaybackStateChanged(playbackState);
            }

            @Override
            protected void onPlayModeChanged(PlayMode playMode) {
                PlayerService.this.onPlayModeChanged(playMode);
            }
        };
        // The restored state goes out as changes once.
        onPlayingMusicItemChanged(mPlayer.getPlayingMusicItem());
        onPlaybackStateChanged(mPlayer.getPlaybackState());
        onPlayModeChanged(mPlayer.getPlayMode());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on every bind, but each one returns this same service.
        return new PlayerBinder();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending idle stop so it cannot run after the service is torn down.
        mHandler.removeCallbacks(mStopIdle);
        // The player is released before the session it reports to.
        mPlayer.release();
        mMediaSession.release();
        super.onDestroy();
    }

    /**
     * Lets subclasses reach the player directly.
     */
    protected AbstractPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Package-private, so that classes in this package, such as PlayerClient, can reach the
     * session.
     */
    MediaSessionCompat.Token getSessionToken() {
        return mMediaSession.getSessionToken();
    }

    /**
     * A null item clears the session metadata instead of publishing empty fields.
     */
    protected void onPlayingMusicItemChanged(MusicItem musicItem) {
        if (musicItem == null) {
            mMediaSession.setMetadata(null);
            return;
        }
        // The duration is copied as is, in ms, which is the unit MediaMetadataCompat uses.
        mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicItem.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicItem.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicItem.getAlbum())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicItem.getDuration())
                .build());
    }

    /**
     * Maps the player's state to the session's, publishes it, and then re-arms the idle stop.
     */
    protected void onPlaybackStateChanged(PlaybackState playbackState) {
        int state;
        switch (playbackState) {
            case PLAYING:
                state = PlaybackStateCompat.STATE_PLAYING;
                // Started as well as bound, so playback goes on when every screen has unbound.
                startService(new Intent(this, getClass()));
                break;
            case PAUSED:
                state = PlaybackStateCompat.STATE_PAUSED;
                break;
            case STOPPED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            case ERROR:
                state = PlaybackStateCompat.STATE_ERROR;
                break;
            default:
                // Any PlaybackState value not listed above is reported as STATE_NONE.
                state = PlaybackStateCompat.STATE_NONE;
                break;
        }
        // The same actions are advertised in every state, and the position and speed are the
        // player's at this moment.
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, mPlayer.getPlayProgress(), mPlayer.getSpeed())
                .build());
        // Any earlier idle countdown is cancelled first, so only the latest state change counts.
        mHandler.removeCallbacks(mStopIdle);
        int maxIdleTime = SharedUtil.getInt(this, SharedUtil.MAX_IDLE_TIME, SharedUtil.MAX_IDLE_TIME_DEFAULT);
        // For example, a setting of 30 posts the stop 30 × 60000 = 1,800,000 ms later; 0 or below
        // turns it off. The long factor keeps large minute values from overflowing int.
        if (playbackState != PlaybackState.PLAYING && maxIdleTime > 0) {
            mHandler.postDelayed(mStopIdle, maxIdleTime * 60000L);
        }
    }

    /**
     * Empty hook for subclasses that react to play mode changes.
     */
    protected void onPlayModeChanged(PlayMode playMode) {
    }
}
