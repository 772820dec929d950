/*
 * Keeps two launcher widgets in step with the player. Broadcast receivers post each change onto
 * one background handler thread, which edits the shared RemoteViews and then pushes both through
 * updateWidgets. Most tasks call setActions first, because it creates the views on first use,
 * rebuilds them when the is_widget_visualize preference flips, and attaches the click intents. A
 * play broadcast starts RxJava interval timers that refresh the progress bar every three seconds
 * and, in visualize mode, the spectrum bars every 200 ms. A pause broadcast disposes the progress
 * timer and stops the level source. Two small activities handle taps by opening the app or the
 * player screen and finishing at once.
 */
package snow.music.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.activity.player.PlayerActivity;
import snow.music.media.VisualizeCallback;
import snow.music.service.AppPlayerService;
import snow.music.visualizer.AudioVisualizeView;
import snow.music.visualizer.view.NullView;
import snow.player.AbstractPlayer;
import snow.player.TemporaryData;
import snow.player.audio.MusicPlayer;
import snow.player.util.SharedUtil;
import snow.player.widget.WidgetMsg;

/**
 * Home-screen music widget provider. State is held in statics so every receiver, handler task and
 * timer in the process edits the same two RemoteViews: remoteViews for this provider and
 * remoteViews_2 for WidgetMusic_2. Any change to either must be followed by updateWidgets to reach the
 * launcher.
 */
public class WidgetMusic extends AppWidgetProvider implements VisualizeCallback {
    /**
     * Log tag shared by the provider, its nested receivers and activities, and
     * AccessibilityEventLogger.
     */
    public static String TAG = "WidgetMusic";
    /**
     * Handler on handlerThread. View edits are posted here so they run one after another on a
     * single thread. It stays null until ensureHandlerThread first runs, so every post must come
     * after that call.
     */
    private static Handler handler;
    private static HandlerThread handlerThread;
    /**
     * View tree pushed to WidgetMusic instances. setActions and restartRemoteViews replace it
     * wholesale, which drops every earlier setter, so click intents are bound again after each
     * rebuild.
     */
    private static RemoteViews remoteViews;
    /**
     * View tree pushed to WidgetMusic_2 instances. In this code it gets title, author, cover, play
     * icon, progress and the ring bar, but no favourite, play-mode or second and third spectrum
     * bars.
     */
    private static RemoteViews remoteViews_2;
    /**
     * Current 3-second progress timer. It is disposed before a replacement is subscribed, so
     * receivers that start one keep a single timer ticking.
     */
    private static Disposable mRecordProgressDisposable;
    private static AppWidgetTarget appWidgetTarget;
    /**
     * Layout kind the current views were built with. setActions compares it against the preference
     * to decide whether to rebuild both trees.
     */
    private static Boolean isVisualize = false;
    /**
     * Whether the current view trees already carry their click intents. It is cleared whenever the
     * trees are rebuilt, so bindListen binds once per generation.
     */
    private static boolean isBind = false;
    /**
     * Position of the ring bar, from 0 to 100. Each spectrum tick advances it, and it wraps to 0
     * once it passes 100.
     */
    private static int ringValue = 0;
    protected PlayerActivity.VisualizerHelper visualizerHelper;
    /**
     * Current 200 ms spectrum timer, only started when the visualize preference is on.
     */
    private static Disposable mVisualizeViewDisposable;
    /**
     * Level source whose playback keeps AudioVisualizeView's shared values moving. It is non-null
     * only while followMusicLevels has it running.
     */
    private static NullView musicLevels;

    /**
     * FFT data is ignored here. The spectrum bars read AudioVisualizeView.audioFrequency and
     * audioShock instead.
     */
    @Override
    public void onFftDataCapture(float[] parseData) {
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap source, float degree) {

        // The rotation is about the origin. createBitmap shifts the result to fit the rotated
        // bounds and filters it, so a 200x100 source at 90 degrees comes back as 100x200.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    //一直执行的
    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget actions to onUpdate and the other callbacks. Their
        // posted tasks therefore reach the handler before the play-state task posted below.
        super.onReceive(context, intent);
        Log.e(TAG, "小部件正在被调整变化");
        onServer(context);
        // Must precede handler.post, since the handler is created lazily and is null in a fresh
        // process.
        ensureHandlerThread();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Creates or rebuilds the views before they are edited. Without it the first
                // broadcast in a new process would hit null trees.
                setActions(context);
                // A null intent still gets its views built and bound by the line above, but
                // nothing is pushed.
                if (intent == null) return;
                // Both play buttons follow the shared flag that MsgToPlay writes: pause icon while
                // playing, play icon otherwise.
                if (AppPlayerService.isPlay) {
                    remoteViews.setImageViewResource(R.id.widget_play, R.mipmap.ic_pause);
                    remoteViews_2.setImageViewResource(R.id.widget_play, R.mipmap.ic_pause);
                } else {
                    remoteViews.setImageViewResource(R.id.widget_play, R.mipmap.ic_play);
                    remoteViews_2.setImageViewResource(R.id.widget_play, R.mipmap.ic_play);
                }
                // Edits above are invisible on the launcher until this push.
                updateWidgets(context);
            }
        });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(getClass().getName(), "onUpdate");
        Log.e(TAG, "小部件被更新");
        ensureHandlerThread();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A freshly added or updated widget gets the current song from WidgetMsg, then
                // both trees are pushed so it does not stay blank.
                setActions(context);
                upTitle(remoteViews, remoteViews_2);
                updateWidgets(context);
            }
        });
    }

    /**
     * Copies whichever of title, author and cover WidgetMsg holds into both trees, keeping a
     * field's earlier value when WidgetMsg's is null. The cover is rounded separately for each
     * tree. Nothing is pushed here, so callers follow it with updateWidgets.
     */
    private static void upTitle(RemoteViews remoteViews, RemoteViews remoteViews_2) {
        if (WidgetMsg.songTitle != null) {
            remoteViews.setTextViewText(R.id.widget_title, WidgetMsg.songTitle);
            remoteViews_2.setTextViewText(R.id.widget_title, WidgetMsg.songTitle);
        }
        if (WidgetMsg.songAuthor != null) {
            remoteViews.setTextViewText(R.id.widget_author, WidgetMsg.songAuthor);
            remoteViews_2.setTextViewText(R.id.widget_author, WidgetMsg.songAuthor);
        }
        if (WidgetMsg.songCover != null) {
            remoteViews.setImageViewBitmap(R.id.widget_AuthorIcon, SongOperate.toRoundBitmap(WidgetMsg.songCover));
            remoteViews_2.setImageViewBitmap(R.id.widget_AuthorIcon, SongOperate.toRoundBitmap(WidgetMsg.songCover));
        }
    }

    //删除时才会执行
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Only logs. The static views, handler thread and timers are left as they are when widgets
        // are deleted.
        super.onDeleted(context, appWidgetIds);
        Log.d(getClass().getName(), "onDeleted");

    }

    //---------------删除最后一个时才会执行
    @Override
    public void onDisabled(Context context) {
        // Only logs when the last widget goes. Running timers, the level source and the handler
        // thread are not stopped here.
        super.onDisabled(context);
        Log.d(getClass().getName(), "onDisabled");
        Log.e("-------===========", "最后一个该窗口小部件删除");

    }

    //-------------------默认出现第一个时才执行。
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(getClass().getName(), "onEnabled");
        Log.e("-------===========", "首次创建小部件");
    }

    //-------------------小部件选项改变时执行
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // Rebinds or rebuilds the views on the widget thread but does not push them. A resize
        // therefore shows new trees only after the next updateWidgets from another path.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.e("-------===========", "正在调整小部件");
        ensureHandlerThread();
        handler.post(new Runnable() {
            @Override
            public void run() {
                setActions(context);
            }
        });
    }

    //---------------从备份恢复时执行
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Only logs. Restored widget ids get their content from the next push, which updates every
        // instance of each provider.
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.e("-------===========", "小部件从备份恢复");
    }

    //重载设置并绑定监听器
    private static void restartRemoteViews(Context context) {
        // Discards both trees unconditionally and builds new ones from the preference. The failure
        // paths use it as a reset. It leaves isVisualize unchanged and does not push.
        if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_visualize);
            remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2_visualize);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2);
        }
        // Clearing the flag forces bindListen to reattach every click intent to the new trees.
        // Otherwise the buttons would do nothing.
        isBind = false;
        bindListen(context);
    }


    //确保视图已创建，布局随频谱设置切换，并绑定监听器
    protected static void setActions(Context context) {
        // Creates only whichever tree is missing, choosing its layout from the preference. Either
        // one being new means intents still have to be bound, hence the flag reset.
        if (remoteViews == null || remoteViews_2 == null) {
            if (remoteViews == null) {
                if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_visualize);
                } else {
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                }
            }
            if (remoteViews_2 == null) {
                if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
                    remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2_visualize);
                } else {
                    remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2);
                }

            }
            isBind = false;
        }
        // When the preference no longer matches the built layout, both trees are rebuilt. For
        // example, with isVisualize false and the preference turned on, both switch to the
        // visualize layouts, isBind is cleared, isVisualize becomes true, and the intents are
        // bound just below.
        if (isVisualize != SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
            if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_visualize);
                remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2_visualize);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                remoteViews_2 = new RemoteViews(context.getPackageName(), R.layout.widget_2);
            }
            isBind = false;
            isVisualize = SharedUtil.getBoolean(context, "is_widget_visualize", false);
        }
        // bindListen only does work when isBind was cleared above or by restartRemoteViews, so
        // calling setActions at the start of every task adds nothing for unchanged trees.
        bindListen(context);
        isBind = true;
    }

    //绑定监听器
    private static void bindListen(Context context) {
        // Flag is set first, so one generation of views is bound exactly once.
        if (!isBind) {
            isBind = true;
            Log.e(TAG, "正在绑定");
            // From Android 6.0 the PendingIntents are marked immutable. FLAG_UPDATE_CURRENT lets
            // an existing matching PendingIntent take the new intent's extras.
            int FLAG;
            //是否支持安卓6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                FLAG = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            else
                FLAG = PendingIntent.FLAG_UPDATE_CURRENT;
            //设置喜欢的按钮图标点击事件
            Intent intentFavorite = new Intent("desktop_view_favorite");
            // Every broadcast here uses request code 0. They stay distinct PendingIntents because
            // each intent carries its own action, which takes part in PendingIntent matching.
            // Favourite and play mode are bound on the first widget only.
            PendingIntent piFavorite = PendingIntent.getBroadcast(context, 0, intentFavorite, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_favorite, piFavorite);
            //设置循环按钮图标点击事件
            Intent intentPlayMode = new Intent("desktop_view_playMode");
            PendingIntent piPlayMode = PendingIntent.getBroadcast(context, 0, intentPlayMode, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_PlayMode, piPlayMode);

            //设置上一首
            Intent intentLast = new Intent("desktop_view_last");
            PendingIntent piLast = PendingIntent.getBroadcast(context, 0, intentLast, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_last, piLast);
            remoteViews_2.setOnClickPendingIntent(R.id.widget_last, piLast);

            //设置下一首
            Intent intentNext = new Intent("desktop_view_next");
            PendingIntent piNext = PendingIntent.getBroadcast(context, 0, intentNext, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_next, piNext);
            remoteViews_2.setOnClickPendingIntent(R.id.widget_next, piNext);

            //设置播放暂停按钮图标点击事件
            Intent intentPlay = new Intent("desktop_view_play");
            PendingIntent piPlay = PendingIntent.getBroadcast(context, 0, intentPlay, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_play, piPlay);
            remoteViews_2.setOnClickPendingIntent(R.id.widget_play, piPlay);

            //打开播放APP
            Intent intent = new Intent(context, WidgetMusic.openApp.class);
            // Taps on widget_to_main start openApp, which launches the app and finishes
            // immediately.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, FLAG);
            remoteViews.setOnClickPendingIntent(R.id.widget_to_main, pi);
            remoteViews_2.setOnClickPendingIntent(R.id.widget_to_main, pi);
        /*
        打开播放页面
         */
            if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
                // Bound only when the preference picks the visualize layouts. Both spectrum bars
                // of the first widget share one PendingIntent that starts openPlayer.
                Intent intentPlayer = new Intent(context, WidgetMusic.openPlayer.class);
                PendingIntent piPlayer = PendingIntent.getActivity(context, 0, intentPlayer, FLAG);
                remoteViews.setOnClickPendingIntent(R.id.widget_VisualizeView2, piPlayer);
                remoteViews.setOnClickPendingIntent(R.id.widget_VisualizeView3, piPlayer);
            }
        }
    }

    /**
     * While on, a visualizer on the output mix keeps AudioVisualizeView's shared levels, which the
     * spectrum bars show, following the music; a visualizer that cannot start leaves them still.
     */
    private static void followMusicLevels(Context context, boolean follow) {
        // Starts only when asked to and nothing is running, and stops only when asked off and a
        // source exists. Repeated calls with the same flag therefore do nothing.
        if (follow && musicLevels == null) {
            try {
                // Uses the application context so the long-lived static does not hold a receiver's
                // short-lived context.
                musicLevels = new NullView(context.getApplicationContext());
                musicLevels.playWithSessionId(0);
            } catch (RuntimeException e) {
                musicLevels = null;
                Log.e(TAG, "频谱启动失败" + e);
            }
        } else if (!follow && musicLevels != null) {
            // Releases the source before dropping the reference. Otherwise the levels would keep
            // following the music with nothing able to stop them.
            musicLevels.finish();
            musicLevels = null;
        }
    }

    public static void ensureHandlerThread() {
        // Callers are receiver and activity callbacks, which Android runs on the main thread. The
        // check and the creation therefore happen on one thread.
        if (handler == null) {
            handlerThread = new HandlerThread("widget", 1);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public static void onServer(Context context) {
        Log.e(TAG, "启动小部件服务");
    }

    public static void updateWidgets(Context context) {
        // Replaces what the launcher shows for every instance of each provider with the whole
        // current tree. Both providers are pushed each time, even when only one tree changed.
        ComponentName componentName = new ComponentName(context, WidgetMusic.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
        ComponentName componentName_2 = new ComponentName(context, WidgetMusic_2.class);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName_2, remoteViews_2);
    }

    public static boolean isRunService(Context context, String serviceName) {
        // Scans the running-services list for an exact class-name match, so serviceName must be
        // the fully qualified class name. On newer Android versions the system only reports the
        // caller's own services here.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static class MsgBroadcastReceiver extends BroadcastReceiver {
        @SuppressLint("CheckResult")
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The handler field is read right after this, so it has to exist first.
            WidgetMusic.ensureHandlerThread();
            //小部件更新歌名、歌手
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Broadcasts without extras are dropped before any view is touched.
                    if (intent.getExtras() == null) return;
                    String author = intent.getExtras().getString("author");
                    String title = intent.getExtras().getString("title");
                    String authorIcon = intent.getExtras().getString("authorIcon");
                    intent.getExtras().getInt("progressBar");
                    Log.e("---------头像地址", String.valueOf(authorIcon));
                    // Views may be null or built for the other layout, so they are prepared before
                    // the new title and author are written.
                    WidgetMusic.setActions(context);
                    if (title != null) {
                        remoteViews.setTextViewText(R.id.widget_title, title);
                        remoteViews_2.setTextViewText(R.id.widget_title, title);
                    }
                    if (author != null) {
                        remoteViews.setTextViewText(R.id.widget_author, author);
                        remoteViews_2.setTextViewText(R.id.widget_author, author);
                    }
                    // Any earlier progress timer is disposed before a new one is subscribed.
                    // Without this, each song-info broadcast would add another timer, all pushing
                    // every three seconds.
                    if (mRecordProgressDisposable != null && !mRecordProgressDisposable.isDisposed()) {
                        //销毁进度条的监视器
                        mRecordProgressDisposable.dispose();
                    }
                    //进度条更新
                    mRecordProgressDisposable = Observable.interval(3, 3, TimeUnit.SECONDS, Schedulers.io())
                            .observeOn(AndroidSchedulers.from(handler.getLooper()))
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    // Ticks are emitted on the io scheduler and moved onto the
                                    // widget thread by observeOn, so they edit the views in turn
                                    // with every other task. While paused the timer keeps ticking
                                    // but does nothing.
                                    if (AppPlayerService.isPlay) {
                                        try {
                                            MusicPlayer mMusicPlayer = AbstractPlayer.mMusicPlayer;
                                            if (mMusicPlayer != null) {
                                                // The bar's maximum is TemporaryData.duration and
                                                // its value is the player's progress. For example,
                                                // 60000 out of 240000 fills a quarter of the bar.
                                                remoteViews.setProgressBar(R.id.widget_ProgressBar, TemporaryData.duration, mMusicPlayer.getProgress(), false);
                                                remoteViews_2.setProgressBar(R.id.widget_ProgressBar, TemporaryData.duration, mMusicPlayer.getProgress(), false);
                                                updateWidgets(context);
                                            }
                                        } catch (Exception e) {
                                            // On any failure both trees are rebuilt. The whole
                                            // receiver is rerun with the same intent only while
                                            // the screen is on, which rewrites title and author,
                                            // restarts this timer and reschedules the cover
                                            // passes.
                                            restartRemoteViews(context);
                                            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                                            boolean screenOn = powerManager.isScreenOn();
                                            if (screenOn)
                                                onReceive(context, intent);
                                            Log.e(TAG, "歌曲进度更新失败" + e);
                                        }
                                    }
                                }
                            });
                    //更新歌名、歌手后更新封面
                    try {
                        // new Handler() takes the current thread's looper. This runs on the widget
                        // thread, so the cover runnable runs there too.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Picks the cover in this order: WidgetMsg's cover, together
                                    // with its author; then art loaded from the broadcast's
                                    // authorIcon path; then the default album icon.
                                    if (WidgetMsg.songCover != null) {
                                        Bitmap bitmap = SongOperate.toRoundBitmap(WidgetMsg.songCover);
                                        remoteViews.setImageViewBitmap(R.id.widget_AuthorIcon, bitmap);
                                        remoteViews_2.setImageViewBitmap(R.id.widget_AuthorIcon, bitmap);
                                        //同时更新歌手
                                        remoteViews.setTextViewText(R.id.widget_author, WidgetMsg.songAuthor);
                                        remoteViews_2.setTextViewText(R.id.widget_author, WidgetMsg.songAuthor);
                                    } else if (authorIcon != null) {
                                        Bitmap bitmap = SongOperate.getMusicIcon(context, authorIcon);
                                        remoteViews.setImageViewBitmap(R.id.widget_AuthorIcon, bitmap);
                                        remoteViews_2.setImageViewBitmap(R.id.widget_AuthorIcon, bitmap);
                                    } else {
                                        remoteViews.setImageViewResource(R.id.widget_AuthorIcon, R.mipmap.ic_player_album_default_icon_big);
                                        remoteViews_2.setImageViewResource(R.id.widget_AuthorIcon, R.mipmap.ic_player_album_default_icon_big);
                                    }
                                    updateWidgets(context);
                                } catch (Exception e) {
                                    // A cover failure rebuilds both trees and reruns the receiver,
                                    // which also restarts the progress timer.
                                    restartRemoteViews(context);
                                    onReceive(context, intent);
                                    Log.e(TAG, "歌曲封面更新失败");
                                }
                            }
                        };
                        //延时更新封面，稍后再更新一次
                        handler.postDelayed(runnable, 900);
                        // The same runnable runs twice, at 900 ms and 3 s. Each pass reads
                        // WidgetMsg.songCover when it runs, so a cover set between the two passes
                        // is shown by the second.
                        handler.postDelayed(runnable, 3000);
                    } catch (Exception e) {
                        Log.e(TAG, "封面获取错误 " + e.getMessage());
                    }
                    try {
                        // Pushes the title and author right away, before the delayed cover passes.
                        updateWidgets(context);
                    } catch (Exception e) {
                        restartRemoteViews(context);
                        onReceive(context, intent);
                        Log.e(TAG, "歌曲信息更新失败" + e);
                    }
                }
            });
        }
    }

    //设置播放模式
    public static class PlayMode extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            WidgetMusic.ensureHandlerThread();
            //播放模式按钮切换更新
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // setActions is not called here, so the views must already exist. Only the
                    // first widget's tree carries the play-mode icon, though both trees are
                    // pushed.
                    try {
                        // Codes 1, 2 and 3 pick playlist loop, single loop and shuffle. A missing
                        // extra reads as 0, which matches no case and leaves the icon unchanged.
                        int playMode = intent.getExtras().getInt("playMode");
                        switch (playMode) {
                            case 2:
                                remoteViews.setImageViewResource(R.id.widget_PlayMode, R.drawable.ic_play_mode_loop);
                                break;
                            case 1:
                                remoteViews.setImageViewResource(R.id.widget_PlayMode, R.drawable.ic_play_mode_playlist_loop);
                                break;
                            case 3:
                                remoteViews.setImageViewResource(R.id.widget_PlayMode, R.drawable.ic_play_mode_shuffle);
                                break;
                        }
                        WidgetMusic.updateWidgets(context);
                    } catch (Exception e) {
                        restartRemoteViews(context);
                        onReceive(context, intent);
                        Log.e(TAG, "播放模式更新失败,已重新加载" + e);
                    }
                }
            });
        }
    }

    //设置最爱状态
    public static class Favorite extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read on the main thread before posting. A missing love extra reads as
            // false and shows the not-favourite icon.
            boolean favorite = intent.getExtras().getBoolean("love");
            WidgetMusic.ensureHandlerThread();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setActions(context);
                    if (favorite)
                        remoteViews.setImageViewResource(R.id.widget_favorite, R.mipmap.ic_notif_favorite_true);
                    else
                        remoteViews.setImageViewResource(R.id.widget_favorite, R.mipmap.ic_notif_favorite_false);
                    //选择哪个小部件更新
                    ComponentName componentName = new ComponentName(context, WidgetMusic.class);
                    // Only WidgetMusic is pushed, because the favourite icon exists only on the
                    // first tree.
                    AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
                }
            });
        }
    }

    //接收播放暂停
    public static class MsgToPlay extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            WidgetMusic.ensureHandlerThread();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = intent.getExtras();
                    if (intent == null || bundle == null) return;
                    // A missing isPlay extra reads as false, so the broadcast is handled as a
                    // pause.
                    boolean play = bundle.getBoolean("isPlay");
                    WidgetMusic.setActions(context);
                    if (play) {
                        // Writes the shared flag that every timer tick and WidgetMusic.onReceive
                        // check. Setting it before starting the timers lets their first ticks do
                        // work.
                        AppPlayerService.isPlay = true;
                        remoteViews.setImageViewResource(R.id.widget_play, R.mipmap.ic_pause);
                        remoteViews_2.setImageViewResource(R.id.widget_play, R.mipmap.ic_pause);
                        // Both timers are disposed before new ones start, so repeated play
                        // broadcasts leave one progress timer and at most one spectrum timer.
                        if (mRecordProgressDisposable != null && !mRecordProgressDisposable.isDisposed()) {
                            //销毁进度条的监视器
                            mRecordProgressDisposable.dispose();
                        }
                        if (mVisualizeViewDisposable != null && !mVisualizeViewDisposable.isDisposed()) {
                            //销毁频谱的监视器
                            mVisualizeViewDisposable.dispose();
                        }
                        // Starts or stops the level source to match the preference before the
                        // spectrum timer is decided. The bars then read moving values only when
                        // the source runs.
                        followMusicLevels(context, SharedUtil.getBoolean(context, "is_widget_visualize", false));
                        if (SharedUtil.getBoolean(context, "is_widget_visualize", false)) {
                            //频谱更新
                            mVisualizeViewDisposable = Observable.interval(200, 200, TimeUnit.MILLISECONDS, Schedulers.io())
                                    .observeOn(AndroidSchedulers.from(handler.getLooper()))
                                    .subscribe(new Consumer<Long>() {
                                        // Fields of this subscriber start fresh for each new
                                        // spectrum timer. max and max2 are both the clamp applied
                                        // to each reading and the maximum of the matching bar.
                                        boolean hasSound, skipNext;
                                        int max = 130;
                                        int max2 = 30;

                                        @Override
                                        public void accept(Long aLong) {
                                            if (AppPlayerService.isPlay) {
                                                try {
                                                    // The shared frequency is truncated to int. A
                                                    // reading of exactly 0 counts as silence.
                                                    int value = (int) AudioVisualizeView.audioFrequency;
                                                    hasSound = value != 0;
                                                    // After a silent tick, the next tick is skipped. For
                                                    // example, frequency 0 sets skipNext, the next tick draws
                                                    // nothing and clears skipNext, and if the value is still 0
                                                    // it sets skipNext again, so silence redraws about every
                                                    // 400 ms.
                                                    if (!skipNext) {
                                                        int value2 = (int) AudioVisualizeView.audioShock;
                                                        // Clamping keeps each value within its bar's
                                                        // maximum. For example, a frequency of 170 is drawn
                                                        // as a full bar at 130.
                                                        if (value > max)
                                                            value = max;
                                                        if (value2 > max2)
                                                            value2 = max2;
                                                        int add;
                                                        // The ring step grows with loudness: values below 18
                                                        // advance it by 1, others by value / 18. So 90
                                                        // advances it by 5, and a clamped 130 by 7.
                                                        if (value < 18)
                                                            add = 1;
                                                        else
                                                            add = value / 18;
                                                        ringValue += add;
                                                        // Passing 100 wraps to 0 rather than carrying over.
                                                        // For example, 98 + 5 = 103 becomes 0, not 3.
                                                        if (ringValue > 100)
                                                            ringValue = 0;
                                                        // The ring bar is set on both widgets, while bars 2
                                                        // and 3 are set on the first only.
                                                        remoteViews.setProgressBar(R.id.widget_VisualizeView1, 100, ringValue, false);
                                                        remoteViews_2.setProgressBar(R.id.widget_VisualizeView1, 100, ringValue, false);
                                                        remoteViews.setProgressBar(R.id.widget_VisualizeView2, max, value, false);
                                                        remoteViews.setProgressBar(R.id.widget_VisualizeView3, max2, value2, false);
                                                        updateWidgets(context);
                                                    }
                                                    //无声音时跳过下一次刷新
                                                    skipNext = !hasSound;
                                                } catch (Exception e) {
                                                    // A spectrum failure rebuilds both trees and reruns
                                                    // this receiver with the same intent, which disposes
                                                    // and restarts both timers.
                                                    restartRemoteViews(context);
                                                    onReceive(context, intent);
                                                    Log.e(TAG, "歌曲频谱更新失败" + e);
                                                }
                                            }
                                        }
                                    });
                        }
                        //进度条更新
                        mRecordProgressDisposable = Observable.interval(3, 3, TimeUnit.SECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.from(handler.getLooper()))
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        // Same progress refresh as in MsgBroadcastReceiver, except
                                        // a failure here reruns this receiver whatever the screen
                                        // state.
                                        if (AppPlayerService.isPlay) {
                                            try {
                                                MusicPlayer mMusicPlayer = AbstractPlayer.mMusicPlayer;
                                                if (mMusicPlayer != null) {
                                                    remoteViews.setProgressBar(R.id.widget_ProgressBar, TemporaryData.duration, mMusicPlayer.getProgress(), false);
                                                    remoteViews_2.setProgressBar(R.id.widget_ProgressBar, TemporaryData.duration, mMusicPlayer.getProgress(), false);
                                                    updateWidgets(context);
                                                }
                                            } catch (Exception e) {
                                                restartRemoteViews(context);
                                                onReceive(context, intent);
                                                Log.e(TAG, "歌曲进度更新失败" + e);
                                            }
                                        }
                                    }
                                });
                    } else {
                        // Only the progress timer is disposed on pause. The spectrum timer keeps
                        // ticking but does nothing once isPlay is false.
                        AppPlayerService.isPlay = false;
                        if (mRecordProgressDisposable != null) {
                            mRecordProgressDisposable.dispose();
                        }
                        // Releases the level source whenever playback pauses, even with the
                        // visualize preference on.
                        followMusicLevels(context, false);
                        remoteViews.setImageViewResource(R.id.widget_play, R.mipmap.ic_play);
                        remoteViews_2.setImageViewResource(R.id.widget_play, R.mipmap.ic_play);
                    }
                    // Each play or pause change also refreshes title, author and cover from
                    // WidgetMsg.
                    upTitle(remoteViews, remoteViews_2);
                    try {
                        // A failed push rebuilds both trees and reruns the receiver so the state
                        // is redrawn from scratch.
                        updateWidgets(context);
                    } catch (Exception e) {
                        restartRemoteViews(context);
                        onReceive(context, intent);
                        Log.e(TAG, "播放更新失败");
                    }
                }
            });

        }

    }

    public static class openApp extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.e(TAG, "点击封面 打开activity");
            boolean isError = false;
            try {
                // Starts the app's launcher entry. Any exception from getting or starting it goes
                // to the fallback below.
                PackageManager packageManager = getApplicationContext().getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
                startActivity(launchIntent);
            } catch (Exception e1) {
                //启动失败时改为直接指向主界面
                try {
                    // Set before the fallback is built, so the finally block logs whenever the
                    // fallback path is taken.
                    isError = true;
                    Intent intent = new Intent(getApplicationContext(), NavigationActivity.class);
                    // The fallback repoints the main button at NavigationActivity for later
                    // clicks, without opening anything now. The new intent is set on the widget
                    // thread, like every other edit of the views, and only reaches the widget on
                    // the next updateWidgets.
                    PendingIntent pi;
                    // Immutable from Android 6.0, no flags before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    else
                        pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                    ensureHandlerThread();
                    handler.post(() -> {
                        remoteViews.setOnClickPendingIntent(R.id.widget_to_main, pi);
                        remoteViews_2.setOnClickPendingIntent(R.id.widget_to_main, pi);
                    });
                } finally {
                    if (isError)
                        Log.e(TAG, "打开app两次都失败了");
                }
            }
            // Finishes in every case, so this activity leaves no screen of its own behind.
            finish();
        }
    }

    public static class openPlayer extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.e(TAG, "点击频谱 打开activity");
            try {
                // When PlayerActivity.isPlayer is set, the app's launcher intent is used;
                // otherwise PlayerActivity is started directly.
                if (PlayerActivity.isPlayer) {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
                    startActivity(launchIntent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e1) {
                Log.e(TAG, "打开播放界面失败");
            }
            // Finishes whether or not the launch succeeded, so a failed tap only leaves a log
            // line.
            finish();
        }
    }
}
