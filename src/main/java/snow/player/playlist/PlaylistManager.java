package snow.player.playlist;

/**
 * Read access to the player's playlist, handed to Player.OnPlaylistChangeListener.
 */
public interface PlaylistManager {
    int getPlaylistSize();

    /**
     * The player's list as a Playlist, which cannot be changed through it.
     */
    Playlist getPlaylist();
}
