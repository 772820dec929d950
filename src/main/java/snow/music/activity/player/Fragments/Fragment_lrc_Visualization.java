/*
 * A plain fragment that inflates the combined lyrics-and-visualization layout without attaching it
 * to the container, and keeps the root view and its context in fields for the rest of its
 * lifecycle.
 */
package snow.music.activity.player.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import snow.music.R;

//歌词框和视图单独显示
public class Fragment_lrc_Visualization extends Fragment {
    private View mainView;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_lrc_visualization,container,false);
        context = mainView.getContext();
        return mainView;
    }
}
