/*
 * Lets the user search two online lyric services by singer and title, pick a result, preview its
 * lyrics in sync with playback, and save them as a .lrc file. A search click starts a request that
 * replies to lrcHandler with an LRC_LIST_MSG. The handler fills the list with setKmList or
 * setQmList, chosen by lrc_source. A row click sends a fetch that comes back as LRC_GET_MSG and
 * goes through setLoadLrc. That starts a timer whose LrcTask pushes playback progress into the
 * LrcView. Requests, handler and save dialog share lrc_source, searchCancelled, mItemView,
 * progressDialog and nowLrc.
 */
package snow.music.activity.lrc.online;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.wcy.lrcview.LrcView;

import org.json.JSONArray;
import org.wlf.filedownloader.base.Log;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.activity.lrc.Lrc;
import snow.music.activity.lrc.LrcSearchUtil;
import snow.music.activity.lrc.adapter.KmLrcAdapter;
import snow.music.activity.lrc.adapter.QmLrcAdapter;
import snow.music.activity.lrc.bean.KmBean;
import snow.music.activity.lrc.bean.QmBean;
import snow.music.activity.player.PlayerActivity;
import snow.music.activity.player.PlayerStateViewModel;
import snow.music.databinding.ActivityLrcOnlineListBinding;
import snow.music.dialog.MessageDialog;
import snow.music.dialog.MyProgressBottom;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.player.AbstractPlayer;
import snow.player.Player;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.audio.MusicPlayer;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.MusicItemUtil;
import snow.player.util.SharedUtil;

public class LrcOnlineActivity extends BaseActivity {
    /**
     * Key of the result extra that carries the saved lyric text. It is returned together with
     * result code LRC_RESULT_MSG when a save succeeds.
     */
    public static final String LRC_CON="lrc_con";
    public static final int LRC_RESULT_MSG=1;
    private static final String TAG = "LrcOnlineActivity";
    private MessageDialog messageDialog;
    /**
     * Lyric text last loaded into the view, after SongOperate.getLrc has processed it; saveLrc
     * writes this value. It starts empty.
     */
    private String nowLrc="";
    private RecyclerView rvLyrics;
    private ActivityLrcOnlineListBinding mBinding;
    private PlayerViewModel mPlayerViewModel;
    private PlayerStateViewModel mPlayerStateViewModel;
    private PlayerClient mPlayerClient;
    private Spinner sLrcSource,sRequest;
    /**
     * Row last clicked in the result list; when the fetch reply arrives, the handler marks this
     * row with a check or a close icon. Each later click replaces it.
     */
    View mItemView;
    /**
     * Shared by the search and fetch flows; the handler dismisses whichever dialog was created
     * last, after any message it receives.
     */
    private MyProgressBottom progressDialog;
    private LrcView mLrcView;
    /**
     * lrc_source 0 runs the Km search and parses Km replies, 1 does the same for Qm;
     * request_source 0 fills the fields in file-name mode, 1 in tags mode.
     */
    private int lrc_source=0,request_source=0;
    /**
     * Set by the cancel button and cleared at each new search; while set, list replies are
     * dropped.
     */
    private boolean searchCancelled=false;
    /**
     * Copied from the static AbstractPlayer.mMusicPlayer and possibly null; it is refreshed on
     * every item change and by LrcTask.
     */
    protected MusicPlayer mMusicPlayer;
    /**
     * Non-null once showLrc has started the sync timer; stopLrcPlay resets it to null.
     */
    private Timer mTimer;

    private TimerTask mTask;
    /**
     * Timer period in milliseconds, so the lyric view is updated about ten times a second.
     */
    private int mPlayerTimerDuration = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_online_list);
        mLrcView = findViewById(R.id.lrcView);
        rvLyrics = mBinding.rvLyrics;
        sRequest = mBinding.sRequest;
        sLrcSource = mBinding.sLrcSource;
        ViewModelProvider provider = new ViewModelProvider(this);
        mPlayerViewModel = provider.get(PlayerViewModel.class);
        // Initialising the view model before taking its client makes sure initListener and
        // initRequest, called at the end, work with a prepared PlayerClient.
        PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
        setPlayerClient(mPlayerViewModel.getPlayerClient());
        mPlayerClient = mPlayerViewModel.getPlayerClient();
        mPlayerStateViewModel = provider.get(PlayerStateViewModel.class);
        mPlayerStateViewModel.init(mPlayerViewModel, isStartByPendingIntent());
        mBinding.setPlayerViewModel(mPlayerViewModel);
        mBinding.setPlayerStateViewModel(mPlayerStateViewModel);
        mBinding.setLifecycleOwner(this);
        // Snapshot of the shared player; it may still be null here, and LrcTask and the
        // item-change listener pick it up later.
        mMusicPlayer = AbstractPlayer.mMusicPlayer;
        mBinding.ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The duration is passed only to the Km search; with nothing playing it stays "0".
                MusicItem musicItem=mPlayerViewModel.getPlayingMusicItem().getValue();
                String duration_str="0";
                String searchStr="";
                if (musicItem!=null) {
                    duration_str = String.valueOf(musicItem.getDuration());
                }
                // The query joins the fields like this: singer "A" and title "B" give "A - B",
                // singer alone gives "A", and title alone gives "B". With both fields empty the
                // search still runs with "".
                if (!mBinding.etTitle.getText().toString().equals("")||!mBinding.etSinger.getText().toString().equals("")){
                    if (!mBinding.etSinger.getText().toString().equals("")){
                        if (!mBinding.etTitle.getText().toString().equals("")){
                            searchStr=mBinding.etSinger.getText()+" - "+mBinding.etTitle.getText();
                        }else{
                            searchStr=mBinding.etSinger.getText().toString();
                        }
                    }else {
                        searchStr=mBinding.etTitle.getText().toString();
                    }
                }
                // The source is read from preferences at click time, which holds the spinner's
                // last saved choice.
                lrc_source=SharedUtil.getInt(getBaseContext(), "lrc_online_search_source",0);
                // Clearing the flag lets replies from this new search fill the list again.
                searchCancelled=false;
                if (lrc_source==0){
                    LrcSearchUtil.searchKmLyric(searchStr,duration_str,getBaseContext(),lrcHandler);
                }else {
                    LrcSearchUtil.searchQmLyric(searchStr,getBaseContext(),lrcHandler);
                }
                // The dialog is shown after the request has started; the handler dismisses it when
                // any reply arrives.
                progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                        .setMessage(R.string.loading)
                        .setBtnCancel(R.string.sleep_timer_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing pending list messages and marking the search cancelled
                                // means a search reply that arrives after cancel never replaces the
                                // list. The request itself keeps running.
                                lrcHandler.removeMessages(Lrc.LRC_LIST_MSG);
                                searchCancelled=true;
                                dialog.dismiss();
                            }
                        })
                        .build();
                // The dialog can't be dismissed by back or outside touch; only the cancel button
                // or a handler reply closes it.
                progressDialog.setCancelable(false);
                progressDialog.show(getSupportFragmentManager(), "lrc_song_list");
            }
        });
        initListener();
        initRequest();
        initLrcSource();
    }
    private void initLrcSource(){
        final String[] SourceArray=new String[2];
        // Index 0 runs the Km search and index 1 the Qm one, so each is labelled by its service.
        SourceArray[0]=getString(R.string.k_music);
        SourceArray[1]=getString(R.string.q_music);
        // SimpleAdapter binds the "textview" key to the label and "checked" to the image view;
        // "checked" holds a drawable id only on the selected row.
        final int[] to = {R.id.textview, R.id.checked};
        final List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < SourceArray.length; i++)
        {
            HashMap<String, Object> map = new HashMap();
            map.put("textview", SourceArray[i]);
            list.add(map);
        }
        SimpleAdapter ad = new SimpleAdapter(this, list, R.layout.item_setting_tts_play_type, new String[]{"textview", "checked"}, to);
        // An out-of-range saved index, e.g. 5 with two entries, falls back to 0.
        lrc_source=SharedUtil.getInt(getBaseContext(),"lrc_online_search_source",0);
        if (lrc_source>SourceArray.length-1) {
            lrc_source=0;
        }
        sLrcSource.setAdapter(ad);
        sLrcSource.setSelection(lrc_source);
        sLrcSource.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        sLrcSource.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        // Tints the spinner's background drawable gray.
        sLrcSource.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sLrcSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A failed preference write is ignored, so the in-memory choice below still
                // changes.
                try {
                    SharedUtil.putInt(getBaseContext(),"lrc_online_search_source",position);
                }catch (Exception ignored){}
                // Moves the check mark: the new row gets it, and the old one loses it unless both
                // are the same position.
                list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                if (position !=lrc_source) list.get(lrc_source).remove("checked");
                lrc_source=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Builds the file-name/tags spinner the same way as initLrcSource. It differs in that changing
     * the choice refills the search fields from the playing item.
     */
    private void initRequest(){
        final String[] SourceArray=new String[2];
        SourceArray[0]=getString(R.string.file_name);
        SourceArray[1]=getString(R.string.tags);
        final int[] to = {R.id.textview, R.id.checked};
        final List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < SourceArray.length; i++)
        {
            HashMap<String, Object> map = new HashMap();
            map.put("textview", SourceArray[i]);
            list.add(map);
        }
        SimpleAdapter ad = new SimpleAdapter(this, list, R.layout.item_setting_tts_play_type, new String[]{"textview", "checked"}, to);
        // Same clamping as for the source spinner: an unknown saved index becomes 0.
        request_source=SharedUtil.getInt(getBaseContext(),"lrc_online_search_source_request",0);
        if (request_source>SourceArray.length-1) {
            request_source=0;
        }
        sRequest.setAdapter(ad);
        sRequest.setSelection(request_source);
        sRequest.setPopupBackgroundResource(R.drawable.bg_setting_musicview);
        sRequest.setDropDownWidth(600);
        int color = Color.parseColor("#999999");
        sRequest.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sRequest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    SharedUtil.putInt(getBaseContext(),"lrc_online_search_source_request",position);
                }catch (Exception ignored){}
                list.get(position).put("checked", R.drawable.ic_checkbox_checked);
                // The fields are refilled only on a real change, so selecting the current entry
                // keeps the user's edits.
                if (position !=request_source) {
                    // With no playing item the fields stay as they are, but the check mark still
                    // moves.
                    MusicItem musicItem = mPlayerClient.getPlayingMusicItem();
                    if (musicItem!=null) {
                        // Mode 0 puts the getName variant 0 in the title and clears the singer.
                        // Mode 1 uses variant 2 and the artist, left blank when the artist equals
                        // the unknown-artist string.
                        if (position==0) {
                            mBinding.etTitle.setText(MusicItemUtil.getName(getApplicationContext(), musicItem, 0,true));
                            mBinding.etSinger.setText("");
                        }else{
                            mBinding.etTitle.setText(MusicItemUtil.getName(getApplicationContext(), musicItem, 2,true));
                            mBinding.etSinger.setText(musicItem.getArtist().
                                    equals(getString(R.string.snow_music_item_unknown_artist))?"":musicItem.getArtist());
                        }
                    }
                    list.get(request_source).remove("checked");
                }
                request_source=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void initListener() {
        // On each change of playing item, the player reference is refreshed and the item's local
        // lyrics are loaded. The search fields are then refilled according to request_source.
        mPlayerClient.addOnPlayingMusicItemChangeListener(new Player.OnPlayingMusicItemChangeListener() {
            @Override
            public void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress) {
                mMusicPlayer = AbstractPlayer.mMusicPlayer;
                if (musicItem!=null) {
                    // If loading local lyrics throws, the error is logged and the fields below are
                    // still filled.
                    try {
                        setLoadLrc(SongOperate.getLrcContent(musicItem, getApplicationContext(), lrcHandler));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    if (request_source==0){
                        mBinding.etTitle.setText(MusicItemUtil.getName(getApplicationContext(), musicItem, 0,true));
                        mBinding.etSinger.setText("");
                    }else{
                        mBinding.etTitle.setText(MusicItemUtil.getName(getApplicationContext(), musicItem, 2,true));
                        mBinding.etSinger.setText(musicItem.getArtist().
                                equals(getString(R.string.snow_music_item_unknown_artist))?"":musicItem.getArtist());
                    }
                }
            }
        });
        // Dragging the lyric view and tapping play seeks the player to that line's time in
        // milliseconds, cast to int.
        mLrcView.setDraggable(true, new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                try {
                    if (mMusicPlayer != null) {
                        android.util.Log.e(TAG, "onLrcSought:" + time);
                        mMusicPlayer.seekTo((int) time);
                    }
                } catch (Exception e) {
                    mLrcView.updateTime(mMusicPlayer.getProgress());
                }
                return false;
            }
        });

    }
    /**
     * Parses a JSON array reply into one KmBean per element; for example, a two-object array gives
     * two rows. On any parse error the error is logged and the previous list stays.
     */
    private void setKmList(String con){
        List<KmBean> kmBeans=new ArrayList<>();
        try{
            JSONArray jsonArray=new JSONArray(con);
            for(int i=0;i<jsonArray.length();i++)
                kmBeans.add(new KmBean(jsonArray.get(i).toString()));
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            return;
        }
        // A new adapter and layout manager replace whatever list was shown before.
        KmLrcAdapter songAdapter=new KmLrcAdapter(kmBeans);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvLyrics.setLayoutManager(layoutManager);
        rvLyrics.setAdapter(songAdapter);
        songAdapter.setOnSongItemClickListen(new KmLrcAdapter.OnSongItemClickListen() {
            @Override
            public void onClick_Song(int position, View item) {
                // Remembering the row lets the LRC_GET_MSG reply mark it with a check or a close
                // icon.
                mItemView=item;
                progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                        .setMessage(R.string.loading)
                        .build();
                progressDialog.setCancelable(false);
                progressDialog.show(getSupportFragmentManager(), "lrc_song_list");
                // Km fetches need both the id and the access key of the chosen result.
                LrcSearchUtil.getLrcConKm(kmBeans.get(position).getId(),kmBeans.get(position).getAccesskey(),lrcHandler);
            }
        });
    }
    /**
     * Same as setKmList, but for Qm results, which fetch by id alone.
     */
    private void setQmList(String con){
        List<QmBean> qmBeans=new ArrayList<>();
        try{
            JSONArray jsonArray=new JSONArray(con);
            for(int i=0;i<jsonArray.length();i++)
                qmBeans.add(new QmBean(jsonArray.get(i).toString()));
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            return;
        }
        QmLrcAdapter songAdapter=new QmLrcAdapter(qmBeans);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvLyrics.setLayoutManager(layoutManager);
        rvLyrics.setAdapter(songAdapter);
        songAdapter.setOnSongItemClickListen(new QmLrcAdapter.OnSongItemClickListen() {
            @Override
            public void onClick_Song(int position, View item) {
                mItemView=item;
                progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                        .setMessage(R.string.loading)
                        .build();
                progressDialog.setCancelable(false);
                progressDialog.show(getSupportFragmentManager(), "lrc_song_list");
                LrcSearchUtil.getLrcConQm(qmBeans.get(position).getId(),lrcHandler);
            }
        });
    }
    /**
     * Handler() with only a callback binds to the looper of the thread that creates the activity.
     * Search replies and LrcTask posts therefore all run on that thread.
     */
    private final Handler lrcHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what== Lrc.LRC_LIST_MSG){
                // A null reply or a cancelled search leaves the list unchanged, but the dialog is
                // still dismissed below.
                if (msg.obj!=null && !searchCancelled) {
                    String con = (String) msg.obj;
                    // Parsing follows the current lrc_source, which the search click set from the
                    // same preference.
                    if (lrc_source==0){
                        setKmList(con);
                    }else{
                        setQmList(con);
                    }
                }
            }else if (msg.what==Lrc.LRC_GET_MSG){
                // With no row clicked yet, a fetch reply is ignored apart from closing the dialog;
                // a null payload marks the row as failed.
                if (mItemView!=null){
                    ImageView imageView=mItemView.findViewById(R.id.ivHaveBox);
                    if (msg.obj!=null){
                        String con = (String) msg.obj;
                        imageView.setImageResource(R.drawable.ps_checked);
                        setLoadLrc(con);
                    }else{
                        imageView.setImageResource(R.drawable.ic_baseline_close_24);
                    }
                }
            }
            // Every message, whatever its type, closes the current progress dialog.
            if (progressDialog!=null)progressDialog.dismiss();
            return true;
        }
    });
    private boolean isStartByPendingIntent() {
        return getIntent().getBooleanExtra("START_BY_PENDING_INTENT", false);
    }
    /**
     * Processes the text with SongOperate.getLrc, stores the result in nowLrc and loads it into
     * the view. The sync timer starts only when the result is non-empty and has both "[" and "]":
     * "[00:01.00]a" starts it, plain "hello" loads without it.
     */
    public void setLoadLrc(String con){
        if (mLrcView == null) {
            return;
        }
        nowLrc=con;
        mLrcView.loadLrc(nowLrc=SongOperate.getLrc(nowLrc));
        if (!nowLrc.equals("") && nowLrc.contains("[") && nowLrc.contains("]")) {
            showLrc();
        }
    }
    private void showLrc() {
        // The null check makes repeated loads reuse one running timer instead of adding another.
        if (mTimer == null) {
            mTimer = new Timer();
            mTask = new LrcTask();
            // The first tick runs at once, then every mPlayerTimerDuration milliseconds.
            mTimer.scheduleAtFixedRate(mTask, 0, mPlayerTimerDuration);
        }
    }
    // Periodically pushes the current playback position to the lyric view.
    class LrcTask extends TimerTask {
        private int songPosition;
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the work is posted to lrcHandler's
            // thread before it reads the player or touches the view.
            lrcHandler.post(new Runnable() {
                @Override
                public void run() {
                    // While the player is null, the tick only copies the static reference, so a
                    // later tick can update the view.
                    if (mMusicPlayer != null) {
                        try {
                                final long timePassed = mMusicPlayer.getProgress();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLrcView.updateTime(timePassed);
                                    }
                                });
                        }catch (Exception ignored) { }
                    } else {
                        mMusicPlayer = AbstractPlayer.mMusicPlayer;
                    }
                }
            });
        }
    }
    /**
     * Cancels timer and task and clears both, which lets showLrc start a fresh timer afterwards.
     */
    public void stopLrcPlay() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }
    /**
     * Asks for confirmation before saving. On confirm, nowLrc is written to "<external
     * storage>/music/lyrics/<item name>.lrc", e.g. ".../music/lyrics/Song.lrc" for a song named
     * "Song".
     */
    public void saveLrc(View view) {
        messageDialog = new MessageDialog.Builder(this)
                .setMessage(getString(R.string.snow_ui_button_save)+getString(R.string.setting_lrc)+"?")
                .setNegativeButton(R.string.text_multi_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.snow_ui_button_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String path="";
                        // With no playing item the path stays "", and the write below then fails,
                        // which reports the save as failed.
                        if (PlayerActivity.nowMusicItem!=null){
                            SongOperate.getFilePathFromContentUri(Uri.parse(PlayerActivity.nowMusicItem.getUri()),getContentResolver());
                            path=Environment.getExternalStorageDirectory().getPath()+
                                    "/music/lyrics/"+
                                    PlayerActivity.nowMusicItem.getName()+".lrc";
                        }
                        // Success is judged by whether the write went through, so an older file
                        // with the same name does not count as success.
                        if (SongOperate.fileWrite(path,nowLrc)){
                            // On success the lyric text is returned to the caller under LRC_CON
                            // with result code LRC_RESULT_MSG, and the screen closes.
                            Toast.makeText(getBaseContext(), getString(R.string.snow_ui_button_save)+getString(R.string.succeed),Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra(LRC_CON, nowLrc);
                            setResult(LRC_RESULT_MSG, intent);
                            finish();
                        }else{
                            // On failure the screen stays open, so the user can pick other lyrics
                            // or retry.
                            Toast.makeText(getBaseContext(), getString(R.string.snow_ui_button_save)+getString(R.string.fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .build();
        // The confirm dialog closes only through its two buttons.
        messageDialog.setCancelable(false);
        messageDialog.show(getSupportFragmentManager(), "lrc_save");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the progress updates once the screen is gone.
        stopLrcPlay();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes the screen directly; unlike a successful save, this path sets no result.
     */
    public void finishLrc(View view){
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
