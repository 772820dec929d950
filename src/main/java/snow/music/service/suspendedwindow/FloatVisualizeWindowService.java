package snow.music.service.suspendedwindow;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

import snow.music.visualizer.AudioVisualizeView;
import snow.music.visualizer.view.HistogramView;

/**
 * The floating visualizer: once a bound screen sets its callback, and while the user lets the app
 * draw over other apps, a small window over the screen shows the spectrum of all that the device
 * plays (audio session 0). Tapping the window closes it and tells the callback; unbinding closes it.
 */
public class FloatVisualizeWindowService extends Service {
    public interface CallBack {
        /**
         * @param isExit true when the floating window has been closed
         */
        void onChangedVoiceState(boolean isExit);
    }

    public class MyBinder extends Binder {
        public FloatVisualizeWindowService getService() {
            return FloatVisualizeWindowService.this;
        }
    }

    private final MyBinder mBinder = new MyBinder();
    private CallBack mCallBack;
    private AudioVisualizeView mWindowView;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setCallback(CallBack callBack) {
        mCallBack = callBack;
        showWindow();
    }

    /**
     * The window's visualizer; null while no window shows.
     */
    public AudioVisualizeView getWindowView() {
        return mWindowView;
    }

    private void showWindow() {
        if (mWindowView != null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (160 * density), (int) (64 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        mWindowView = new HistogramView(this);
        mWindowView.setOnClickListener(v -> {
            closeWindow();
            if (mCallBack != null) {
                mCallBack.onChangedVoiceState(true);
            }
        });
        getSystemService(WindowManager.class).addView(mWindowView, params);
        mWindowView.playWithSessionId(0);
    }

    private void closeWindow() {
        if (mWindowView != null) {
            mWindowView.finish();
            getSystemService(WindowManager.class).removeView(mWindowView);
            mWindowView = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        closeWindow();
        return false;
    }

    @Override
    public void onDestroy() {
        closeWindow();
        super.onDestroy();
    }
}
