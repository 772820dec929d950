/*
 * Inflates the visualization layout in place of the parent's lyrics layout. Because it does not
 * call super.onCreateView, the parent's lyric-view lookup and drag-to-seek listener are not set up
 * here, yet inherited methods such as setLoadLrc still act on the shared static lyric view.
 */
package snow.music.activity.player.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import snow.music.R;

//歌词框和视图同屏显示，继承Fragment_Lrc
public class Fragment_Visualization extends Fragment_Lrc {
    private View mainView;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_visualization,container,false);
        context = mainView.getContext();

        return mainView;
    }

}
