package snow.music.activity.player.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import me.wcy.lrcview.LrcView;

import snow.music.R;
import snow.player.AbstractPlayer;
import snow.player.lifecycle.PlayerViewModel;

//歌词显示框
public class Fragment_Lrc extends Fragment {

    private Context context;
    /**
     * Static, so it holds the view of the most recently created fragment; callers reach it without
     * an instance. It is cleared when that fragment's view is destroyed.
     */
    public static LrcView mLrcView;//显示歌词的框

    private View mainView;
    protected PlayerViewModel mPlayerViewModel;
    private SharedPreferences spf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_lrc, container, false);
        context = mainView.getContext();

        mLrcView = mainView.findViewById(R.id.lrcView);
        spf = context.getSharedPreferences("song", Context.MODE_PRIVATE);
        //给歌词框的拖动控制添加监听器
        mLrcView.setDraggable(true, new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                try {
                    if (AbstractPlayer.mMusicPlayer != null) {
                        Log.d("-----TAG", "onLrcSought:" + time);
                        // The lyric time is a long in milliseconds and is narrowed to int for
                        // seekTo.
                        AbstractPlayer.mMusicPlayer.seekTo((int) time);
                    }
                }catch (Exception e){
                    // On a failed seek the lyric view is moved back to the player's current
                    // progress so it does not stay at the dragged time.
                    mLrcView.updateTime(AbstractPlayer.mMusicPlayer.getProgress());
                }
                return true;
            }
        });

        // 设置提示语
        mLrcView.setLabel(getString(R.string.lrc_not));
        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this fragment's own view is let go; a newer fragment's view stays.
        if (mLrcView == getView().findViewById(R.id.lrcView)) {
            mLrcView = null;
        }
    }

    //加载歌词
    public void setLoadLrc(String text){
        // Guards calls made before any fragment has built its view.
        if (mLrcView == null)
            return;
        //文本界面显示
        mLrcView.loadLrc(text);
    }

}
