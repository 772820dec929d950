package snow.player;

import snow.player.audio.MusicItem;
import snow.player.playlist.PlaylistManager;

/**
 * Listener types of the player. Listeners are called on the main thread.
 */
public interface Player {

    /**
     * The three listener types are passed to the player as plain objects, so one object may
     * implement several of them.
     */
    interface OnPlayingMusicItemChangeListener {
        /**
         * @param musicItem    the new song, or null when the playlist is empty
         * @param playProgress the position it starts from, in ms
         */
        void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress);
    }

    /**
     * PlayerViewModel ignores these arguments and rereads every value from the client on each
     * call.
     */
    interface OnPlaylistChangeListener {
        void onPlaylistChanged(PlaylistManager playlistManager, int position);
    }

    interface OnPlaybackStateChangeListener {
        void onPlaybackStateChanged(PlaybackState playbackState);
    }
}
