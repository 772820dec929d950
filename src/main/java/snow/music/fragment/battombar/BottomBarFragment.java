package snow.music.fragment.battombar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import snow.music.databinding.FragmentBottomBarBinding;
import snow.music.dialog.PlaylistDialog;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.player.lifecycle.PlayerViewModel;

/**
 * The bar at the foot of the list screens: the playing song, its progress and play/pause; a
 * tap on the song opens the player screen, the list button the playlist. It shares its screen's
 * player.
 */
public class BottomBarFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so the bar shares its screen's player; initPlayerViewModel is
        // given AppPlayerService as the service class.
        PlayerViewModel playerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
        PlayerUtil.initPlayerViewModel(requireContext(), playerViewModel, AppPlayerService.class);
        // Scoped to this fragment; init keeps the first player it gets and ignores later calls,
        // such as when the view is re-created.
        BottomBarViewModel bottomBarViewModel = new ViewModelProvider(this).get(BottomBarViewModel.class);
        bottomBarViewModel.init(playerViewModel);

        FragmentBottomBarBinding binding = FragmentBottomBarBinding.inflate(inflater, container, false);
        binding.setBottomBarViewModel(bottomBarViewModel);
        // The view's lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.btnShowPlaylist.setOnClickListener(v ->
                PlaylistDialog.newInstance().show(getParentFragmentManager(), "PlaylistDialog"));
        return binding.getRoot();
    }
}
