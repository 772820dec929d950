/*
 * Settings screen that mirrors boolean flags in the "song" SharedPreferences file onto switches
 * and writes every change back with apply(). onCreate looks up the switches, then initViewModel
 * must run before findViews, which reads the setting view model, and findViews before
 * addClickListener, which needs the views it found. The public methods that take a View open other
 * setting screens, clear caches and old APK copies, or share the app. appShare and clear(File[])
 * both use the backups/apps folder and the same APK name, so the copy made for sharing is kept by
 * cleanup.
 */
package snow.music.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.util.Objects;

import snow.music.DataCleanManager;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.setting.appupdata.AppUpdataActivity;
import snow.music.activity.web.ApkDownloadActivity;
import snow.music.dialog.BottomMenuDialog;
import snow.music.dialog.MessageDialog;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.music.visualizer.AudioVisualizeView;
import snow.player.TemporaryData;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

public class SettingActivity extends AppCompatActivity {

    /**
     * spf and edit are shared by every toggle listener; edit is created once in onCreate and
     * reused, with apply() after each put.
     */
    protected SharedPreferences spf;
    protected SharedPreferences.Editor edit;
    private SwitchCompat swIsView,swIsShock,swIsLight,swReadTTS;
    private AudioVisualizeView vAudioVisualize;
    private Boolean isView,isShock,isLight;
    /**
     * Static cache of the last version name found by getVersion; it keeps its old value, or null,
     * when a lookup fails.
     */
    private static String edition;
    protected PlayerViewModel mPlayerViewModel;

    /**
     * Running totals for the clear dialog: allSizeLong counts bytes found or deleted, errorSize
     * counts bytes that could not be removed.
     */
    long errorSize = 0;
    long allSizeLong = 0;

    private boolean isReadTTS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        spf = getSharedPreferences("song",MODE_PRIVATE);
        edit = spf.edit();

        swIsView = findViewById(R.id.swIsView);
        swIsShock = findViewById(R.id.swIsShock);
        swIsLight = findViewById(R.id.swIsLight);
        swReadTTS = findViewById(R.id.swReadTTS);

        // The player view model is bound here before findViews reads the play-with-other-app value
        // from the setting view model.
        initViewModel();
        findViews();
        addClickListener();

        // Each of these sets the switch state before attaching its listener, so loading the saved
        // value neither writes it back nor shows a toast.
        getIsView();
        getIsShock();
        getIsLight();
        getIsReadTTS();
    }

    //读出声音文件名
    private void getIsReadTTS() {
        // Defaults to off when the key has never been saved.
        boolean getIsReadTTS = spf.getBoolean("isReadTTS",false);
        swReadTTS.setChecked(getIsReadTTS);

        // Copies isChecked into the field and persists it at once under "isReadTTS".
        swReadTTS.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isReadTTS = true;
            }else {
                isReadTTS = false;
            }
            try {
                edit.putBoolean("isReadTTS", isReadTTS);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    //手电筒
    private void getIsLight() {
        // Defaults to off; the stored key comes from SharedUtil so other code reads the same flag.
        boolean getIsLight = spf.getBoolean(SharedUtil.IS_LIGHT,false);
        if (getIsLight){
            swIsLight.setChecked(true);
        }else {
            swIsLight.setChecked(false);
        }

        swIsLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                //打开的时候
                TemporaryData.isOutLightFirst = true;
                isLight = true;
                setAudio();
            }else {
                isLight = false;
            }
            try {
                edit.putBoolean(SharedUtil.IS_LIGHT, isLight);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    //摇一摇
    private void getIsShock() {
        boolean getIsShock = spf.getBoolean(SharedUtil.IS_SHOCK,false);
        swIsShock.setChecked(getIsShock);

        swIsShock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                //打开的时候
                TemporaryData.isOutShockFirst = true;
                isShock = true;
                // The visualizer is started only while AudioVisualizeView.sWidth still equals -1;
                // setAudio checks the same condition again.
                if (AudioVisualizeView.sWidth == -1){
                    vAudioVisualize = findViewById(R.id.ll_view);
                    setAudio();
                }
            }else {
                isShock = false;
            }
            try {
                edit.putBoolean(SharedUtil.IS_SHOCK, isShock);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    //控制歌词频谱
    private void getIsView() {
        // Re-reads the same "song" preferences file already opened in onCreate, so spf and edit
        // still point at one file.
        spf = getSharedPreferences("song",MODE_PRIVATE);
        // Unlike the other switches this one defaults to on when nothing has been saved.
        boolean getIsView = spf.getBoolean("isView",true);
        if (getIsView){
            swIsView.setChecked(true);
        }else {
            swIsView.setChecked(false);
        }

        // Each change shows an on or off toast and then persists the new value under "isView".
        swIsView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isView = true;
                Toast.makeText(SettingActivity.this, getString(R.string.setting_is_view_on), Toast.LENGTH_SHORT).show();
            }else {
                isView = false;
                Toast.makeText(SettingActivity.this, getString(R.string.setting_is_view_off), Toast.LENGTH_SHORT).show();
            }
            try {
                edit.putBoolean("isView", isView);
            } catch (Exception e) {
            }
            edit.apply();
        });
    }

    private void setAudio() {

        // Does nothing once sWidth differs from -1; any exception while starting is swallowed, so
        // the switch value is still saved.
        if (AudioVisualizeView.sWidth == -1){
            try {
                vAudioVisualize = findViewById(R.id.ll_view);
                // On API 21 and above session id 0 is passed; on older releases a PlayerViewModel
                // is bound to AppPlayerService and its player client's audio session id is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    vAudioVisualize.playWithSessionId(0);
                }else {
                    ViewModelProvider viewModelProvider = new ViewModelProvider(this);

                    mPlayerViewModel = viewModelProvider.get(PlayerViewModel.class);
                    PlayerUtil.initPlayerViewModel(this, mPlayerViewModel, AppPlayerService.class);
                    vAudioVisualize.playWithSessionId(mPlayerViewModel.getPlayerClient().getAudioSessionId());
                }
            }catch (Exception e){

            }
        }
    }

    private void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);

        // The player view model is initialised first and then handed to SettingViewModel.init, so
        // the setting model works on a bound player.
        PlayerViewModel playerViewModel = viewModelProvider.get(PlayerViewModel.class);
        PlayerUtil.initPlayerViewModel(this, playerViewModel, AppPlayerService.class);

        mSettingViewModel = viewModelProvider.get(SettingViewModel.class);
        mSettingViewModel.init(playerViewModel);
    }

    private View itemPlayWithOtherApp;
    private SwitchCompat swPlayWithOtherApp;
    private SettingViewModel mSettingViewModel;

    private void findViews() {
        itemPlayWithOtherApp = findViewById(R.id.itemPlayWithOtherApp);
        swPlayWithOtherApp = findViewById(R.id.swPlayWithOtherApp);

        // requireNonNull throws if the LiveData holds no value yet, so SettingViewModel.init must
        // already have filled it.
        Boolean isPlayWithOtherApp = mSettingViewModel.getPlayWithOtherApp().getValue();
        swPlayWithOtherApp.setChecked(Objects.requireNonNull(isPlayWithOtherApp));
    }

    private void addClickListener() {
        // Tapping the whole row toggles the switch, which runs the same checked-change listener as
        // touching the switch itself.
        itemPlayWithOtherApp.setOnClickListener((view) -> swPlayWithOtherApp.toggle());
        swPlayWithOtherApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching on does not commit yet; the tips dialog decides. Switching off commits
            // false at once.
            if (isChecked) {
                showPlayWithOtherAppTipsDialog();
            } else {
                mSettingViewModel.setPlayWithOtherApp(false);
            }
        });
    }

    private void showPlayWithOtherAppTipsDialog() {
        MessageDialog dialog = new MessageDialog.Builder(this)
                .setMessage(R.string.description_play_with_other_app)
                .setNegativeButtonClickListener((dialog1, which) -> swPlayWithOtherApp.setChecked(false))
                .setPositiveButtonClickListener((dialog1, which) -> mSettingViewModel.setPlayWithOtherApp(true))
                .build();
        // Not cancelable, so the dialog can only close through one of its two buttons and the
        // switch never stays on without a stored value.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "PlayWithOtherAppTips");
    }


    //关闭
    public void finishSelf(View view){
        this.finish();
    }


    //更新判断
    public void update(View view){
        Intent intent = new Intent(this,AppUpdataActivity.class);
        startActivity(intent);
    }

    //清理数据
    public void clear(View view){
        // If measuring fails the dialog still opens and shows a size of zero.
        long garbage = 0;
        try {
            garbage = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "$*" placeholder in the resource text is replaced with the formatted cache size.
        String msg = getString(R.string.setting_clear_is).replace("$*", SongOperate.getLongSize(garbage));
        MessageDialog dialog = new MessageDialog.Builder(this)
                .setMessage(msg)
                .setPositiveTextColor(Color.RED)
                .setPositiveButtonClickListener((dialog13, which) -> {

                    // Result code 2 tells the calling activity that a cleanup was confirmed.
                    setResult(2);
                    // Reset per run; allSizeLong is assigned below, and clear(File[]) then adds
                    // each deleted APK's size to it.
                    errorSize = 0;
                    String errorMsg = "";
                    try {
                        allSizeLong = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                        int clearAllCache = DataCleanManager.clearAllCache(SettingActivity.this);
                        // A negative result from clearAllCache counts the whole measured cache as
                        // failed.
                        if (clearAllCache < 0){
                            errorSize = allSizeLong;
                        }

                        // After the cache, old APK copies in backups/apps and its subfolders are
                        // removed; an exception anywhere in this block skips the rest and keeps
                        // its message for the toast.
                        File filepath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/backups/apps");
                        File[] files = filepath.listFiles();
                        clear(files);

                    }catch (Exception e){
                        Log.e("清理错误",e.getMessage());
                        errorMsg = e.getMessage();
                    }

                    String allSize = SongOperate.getLongSize(allSizeLong);
                    String clearSize = SongOperate.getLongSize(allSizeLong - errorSize);
                    // Example: 5 MB found with errorSize 0 gives the success toast with 5 MB; with
                    // 2 MB failed it shows 3 MB cleared plus the error text; with all 5 MB failed
                    // only the error is shown.
                    if (allSizeLong == 0){
                        Toast.makeText(SettingActivity.this, getString(R.string.message_clear_no), Toast.LENGTH_SHORT).show();
                    }else if (errorSize == 0){
                        Toast.makeText(SettingActivity.this, getString(R.string.message_clear_succeed)+allSize, Toast.LENGTH_SHORT).show();
                    }else if (errorSize == allSizeLong){
                        Toast.makeText(SettingActivity.this, getString(R.string.message_clear_error)+errorMsg, Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(SettingActivity.this, getString(R.string.message_clear_succeed)+clearSize+"\n"+
                                getString(R.string.message_clear_error)+errorMsg, Toast.LENGTH_SHORT).show();
                    }

                }).build();
        dialog.show(getSupportFragmentManager(), "clearGarbage");
    }

    /**
     * Walks the tree recursively; a null array, such as a missing folder or a plain file, ends
     * that branch.
     */
    private void clear(File[] files) {
        if (files != null) {
            long fileSize = 0;
            for (File file : files) {
                if (file.isDirectory()){
                    clear(file.listFiles());
                }else{
                    String fileName = file.getName();
                    // Only .apk files whose name contains one of the two fixed app-name strings
                    // are candidates.
                    if (fileName.endsWith(".apk") && (fileName.contains("白雪音乐") || fileName.contains("Music Snow"))){
                        try {
                            // Skips the file named app_name + "_" + version + ".apk", the same
                            // name appShare writes; with name "X" and version "1.2", "X_1.2.apk"
                            // is kept.
                            if (!fileName.equals(getString(R.string.app_name)+"_"+SettingActivity.getVersion(getBaseContext())+".apk")){
                                // The size is added only when deleteFile returns true; fileSize is
                                // reset afterwards, so only a file whose deletion throws after its
                                // length was read adds to errorSize.
                                fileSize = file.length();
                                if (SongOperate.deleteFile(file.getPath(), this)){
                                    allSizeLong += fileSize;
                                }
                                fileSize = 0;
                            }
                        }catch (Exception e){
                            errorSize += fileSize;
                        }
                    }

                }
            }
        }
    }

    //音乐视图设置
    public void musicView(View view){
        Intent intent = new Intent(this,SettingMusicView.class);
        startActivity(intent);
    }

    //其它音乐设置
    public void otherMusicSet(View view){
        Intent intent = new Intent(this,SettingOtherMusic.class);
        startActivity(intent);
    }

    //闪照
    public void setFlash(View view){
        Intent intent = new Intent(this,SettingFlash.class);
        startActivity(intent);
    }

    //关于
    public void about(View view){
        Intent intent = new Intent(this,SettingAbout.class);
        startActivity(intent);
    }

    //备份
    public void backup(View view){
        Intent intent = new Intent(this,SettingBackup.class);
        startActivity(intent);
    }

    //朗读设置
    public void TTS(View view){
        Intent intent = new Intent(this,SettingTTS.class);
        startActivity(intent);
    }

    //主题设置
    public void themeSet(View view){
        Intent intent = new Intent(this,SettingTheme.class);
        startActivity(intent);
    }

    //无线共享音频
    public void wirelessShare(View view){
        Intent intent = new Intent(this,SettingWirelessAudioActivity.class);
        startActivity(intent);
    }

    //歌词
    public void toLrc(View view){
        Intent intent = new Intent(this,SettingLrc.class);
        startActivity(intent);
    }

    /**
     * 获取软件的版本信息
     */
    public static String getVersion(Context context) {
        // Flags 0 requests only basic package info, which is enough for versionName.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);   //Context.getPackageName()即当前包名
            edition = packageInfo.versionName;     //版本名，获取成功
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return edition;
    }

    //分享APP
    public void shareApp(View view){
        // 菜单栏列表选项数据
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog.Builder(SettingActivity.this)
                .setTitle(getString(R.string.setting_share_way))
                .addMenuItem(R.drawable.ic_local_music, R.string.setting_share_way_1)
                .addMenuItem(R.drawable.ic_setting_share_link, R.string.setting_share_way_2)
                .addMenuItem(R.drawable.ic_baseline_code, R.string.setting_share_way_3)
                .addMenuItem(R.drawable.ic_baseline_wifi, R.string.setting_share_way_4)
                .setOnMenuItemClickListener((dialog, position) -> {
                    // The menu closes before the chosen action runs, so any dialog or screen it
                    // opens is not covered by it.
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            // On Android 11 and above, without all-files access, the system
                            // permission screen opens with request code 0 and onActivityResult
                            // continues the share.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!Environment.isExternalStorageManager()) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 0);
                                }else {
                                    appShare();
                                }
                            }else {
                                appShare();
                            }
                            break;
                        case 1:
                            // Shares a plain-text introduction and link through any app that
                            // accepts text.
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/*");
                            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_introduce) + ":\n" + getString(R.string.setting_share_way_link));
                            startActivity(i);
                            break;
                        case 2:
                            // Builds a 300-pixel QR code of a fixed web address ending with this
                            // package name, with the cover icon drawn in its centre.
                            Bitmap codeBitmap = CodeUtils.createQRCode("https://www.coolapk.com/apk/" + getPackageName(), 300, BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_cover_play));
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingActivity.this, R.style.Translucent_dialog);
                            View v = View.inflate(getBaseContext(), R.layout.setting_share_qr, null);
                            ImageView image = v.findViewById(R.id.image);
                            image.setImageBitmap(codeBitmap);
                            alertDialog.setView(v);
                            // The QR dialog can only be closed through its cancel button.
                            alertDialog.setCancelable(false);
                            alertDialog.setNeutralButton(R.string.text_multi_select_cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.show();
                            break;
                        case 3:
                            startActivity(new Intent(this,ApkDownloadActivity.class));
                            break;
                    }
                })
                .build();
        bottomMenuDialog.show(getSupportFragmentManager(), "shareAppWay");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the permission request from share option 0; if access is still
        // missing, nothing happens.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                appShare();
            }
        }
    }

    private void appShare(){

        // Stays null if the lookup fails; copyFile then receives null as its source.
        String appDir = null;//应用的目录
        try {
            appDir = getPackageManager().getApplicationInfo(getPackageName(), 0).sourceDir;//获取当前应用的目录
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String outDirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/backups/apps";
        // Example: name "X" and version "1.2" give backups/apps/X_1.2.apk, the name clear(File[])
        // leaves alone.
        String outName = outDirName + "/" + getString(R.string.app_name) + "_" + SettingActivity.getVersion(getBaseContext()) + ".apk";

        File myOutputDir = new File(outDirName);
        File myOutputFile = new File(outName);

        if (!myOutputDir.exists()) {
            myOutputDir.mkdirs();
        }

        // Copies the installed APK only once per version; an existing file of that name is reused
        // as it is.
        if (!myOutputFile.exists()) {
            SongOperate.copyFile(appDir, outName);
        }
        Uri uri = null;
        try {
            // The authority is the package name plus ".fileprovider"; uri stays null if the file
            // is not covered by that provider.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", myOutputFile);
        } catch (Exception ignored) {
        }
        int android = 0;
        try {
            android = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);

        } catch (NumberFormatException e) {

        }
        Intent intent = new Intent(Intent.ACTION_SEND);//发送意图
        intent.setType("*/*");//设置Type
        if (android >= 7) {
            try {
                intent.putExtra(Intent.EXTRA_STREAM, uri);//将文件的Uri放入EXTRA
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "\n错误:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri uri1 = Uri.parse("file://" + myOutputFile.getPath());
            intent.putExtra(Intent.EXTRA_STREAM, uri1);//将file的Uri放入EXTRA
        }
        // The read grant lets the receiving app open the content URI; NEW_TASK starts the chooser
        // in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置flag
        startActivity(Intent.createChooser(intent, getString(R.string.setting_share_pits)));

    }


}
