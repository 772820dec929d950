package snow.music.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.List;

import snow.music.R;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;

/**
 * The playing playlist of the screen's player (its activity's PlayerViewModel), the playing song
 * checked; a tap plays the tapped song.
 */
public class PlaylistDialog extends AppCompatDialogFragment {

    public static PlaylistDialog newInstance() {
        return new PlaylistDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PlayerClient playerClient = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class).getPlayerClient();
        Playlist playlist = playerClient.getPlaylist();
        // With no playlist yet, an empty list is used, so the dialog shows the empty message.
        List<MusicItem> musicItems = playlist == null ? Collections.<MusicItem>emptyList() : playlist.getAllMusicItem();
        String[] titles = new String[musicItems.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = musicItems.get(i).getTitle() + " - " + musicItems.get(i).getArtist();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.playlist_title, titles.length));
        if (titles.length == 0) {
            builder.setMessage(R.string.playlist_empty);
        } else {
            // getPlayPosition marks the row that is playing; a tap passes the row's index to
            // playPause and then closes the dialog.
            builder.setSingleChoiceItems(titles, playerClient.getPlayPosition(), (dialog, position) -> {
                playerClient.playPause(position);
                dismiss();
            });
        }
        return builder.create();
    }
}
