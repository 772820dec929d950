/*
 * Runs the in-app update screen: it asks a server for the newest release, shows its details,
 * downloads the APK with FileDownloader and hands the finished file to the system package
 * installer. One animated button changes role by having its click listener swapped between detect,
 * download, pause or continue, and install, done by stateUpdate, stateDownload, downloadStart,
 * downloadPause and initDownload. A release the user accepts is stored as JSON in SharedUtil under
 * NEW_VERSION_MSG, so onCreate can restore that download instead of checking again, and
 * stateUpdate clears it. The server reply arrives on the handler and download progress arrives
 * through the registered status callbacks, which onDestroy unregisters.
 */
package snow.music.activity.setting.appupdata;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.setting.SettingActivity;
import snow.music.activity.setting.beans.NewVersionBean;
import snow.music.dialog.BottomMenuDialog;
import snow.music.dialog.MessageDialog;
import snow.music.dialog.MyProgressBottom;
import snow.music.util.AdditionalUtil;
import snow.music.util.OkhttpUtil;
import snow.player.util.SharedUtil;

/**
 * Serves as its own FileDownloader status listener, registered in onCreate, and as the click
 * listener for btnDetectUpdate only; the action button always gets anonymous listeners instead.
 */
public class AppUpdataActivity extends AppCompatActivity implements OnFileDownloadStatusListener, View.OnClickListener {

    private Button btnCancel;

    private static final String TAG = "AppUpdataActivity";
    private static final String PACKAGE_NAME = "com.tencent.gamehelper.smoba";

    private MyProgressBottom progressDialog;
    private LinearLayout ll_download_msg;
    private Button btnDetectUpdate;

    /**
     * The single action button. Its visible text is read back in stateDownload(View) to choose
     * between starting and installing, so the strings set on it also act as the screen's state.
     */
    private AnimDownloadProgressButton mAnimButton;

    /**
     * Last FileDownloader record read for url. When it is null, downloadStart and downloadPause
     * show plain text instead of a percentage.
     */
    private DownloadFileInfo dlInfo;

    private TextView tvProgress;
    private TextView tvVersionMsg;
    private EditText etVersionMsg;


    /**
     * Request code passed to asyncPost and matched in the handler. onDestroy also uses it to drop
     * pending replies.
     */
    private static final int GET_UPDATA_INFO = 0;
    /**
     * APK address built from the API base, the APK_DOWNLOAD path and the release's file name. It
     * stays empty until a newer release is known, and every FileDownloader call here is keyed on
     * it.
     */
    private String url = "";
    /**
     * file is set from an existing record in initDownload, and downloadFile is set when a download
     * is found or reported complete. stateDownload(View) prefers file and falls back to
     * downloadFile.
     */
    private File file;
    private File downloadFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app_updata);
        btnCancel = findViewById(R.id.btnCancel);
        btnDetectUpdate = findViewById(R.id.btnDetectUpdate);
        btnDetectUpdate.setOnClickListener(this);
        tvProgress = findViewById(R.id.tv_progress);

        tvVersionMsg = findViewById(R.id.tvVersionMsg);
        mAnimButton = findViewById(R.id.anim_btn);
        ll_download_msg = findViewById(R.id.ll_download_msg);
        etVersionMsg = findViewById(R.id.etVersionMsg);
        // Must be balanced by the unregister call in onDestroy, because the callbacks write to
        // this activity's views.
        FileDownloader.registerDownloadStatusListener(this);

        String[] PERMISSIONS_STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only the write permission is checked, but both storage permissions are requested
        // together under request code 1.
        int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
        }


        // A stored version message means an update was already accepted earlier
        String newVersionMsg = SharedUtil.getString(this, SharedUtil.NEW_VERSION_MSG, "");
        // An empty stored message means no accepted release, so the screen starts in the
        // detect-updates state.
        if (newVersionMsg.equals("")) {
            stateUpdate();

        } else {
            try {
                Gson gson = new Gson();
                NewVersionBean newVersionBean = gson.fromJson(newVersionMsg, new TypeToken<NewVersionBean>() {
                }.getType());
                // A stored release is restored only if its versionCode is strictly greater than
                // the installed one. For example, stored 12 with installed 12 goes to stateUpdate,
                // which also wipes the stored JSON. A JSON or number parse failure lands in the
                // catch block and does the same.
                if (newVersionBean != null && Long.parseLong(newVersionBean.getVersionCode()) > getAppVersionCode()) {
                    String versionMsg = getString(R.string.current_version) + ":" + SettingActivity.getVersion(getBaseContext()) + "\n" +
                            getString(R.string.latest_version) + ":" + newVersionBean.getVersionName() + "\n" +
                            getString(R.string.des_file_size) + ":" + SongOperate.getLongSize(newVersionBean.getApkSize()) + "\n" +
                            getString(R.string.update_content) + ":";
                    etVersionMsg.setText(newVersionBean.getUpdataContent());
                    tvVersionMsg.setText(versionMsg);
                    // Rebuilds the same url used when the download was first started, so
                    // initDownload can find its existing record.
                    url = OkhttpUtil.getApi() + OkhttpUtil.APK_DOWNLOAD + newVersionBean.getApkFile();
                    initDownload();
                } else {
                    stateUpdate();
                }

            } catch (Exception e) {
                stateUpdate();

            }
        }


    }

    /**
     * Restores the button from FileDownloader's record for url. Progress is a whole percentage: 30
     * MB of 120 MB gives 30*100/120 = 25, which shows continue at 25. At 100 the button offers
     * install, and a missing record falls back to the plain download state.
     */
    private void initDownload() {
        dlInfo = FileDownloader.getDownloadFile(url);
        if (dlInfo != null) {
            file = new File(dlInfo.getFilePath());
            // Integer division truncates, so 999 of 1000 bytes gives 99. The install branch is
            // reached only when the downloaded size reaches the full size.
            long progress = dlInfo.getDownloadedSizeLong() * 100 / dlInfo.getFileSizeLong();

            mAnimButton.setState(1);
            mAnimButton.setTextSize(30);


            if (progress > 0 && progress < 100) {
                mAnimButton.setState(1);
                mAnimButton.setProgressText(getString(R.string.setting_continue), progress);

                // The first tap starts the download and then replaces this listener with a pause
                // listener. downloadStart installs a pause listener as well, so later taps pause
                // either way.
                mAnimButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadStart();
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadPause();
                            }
                        });
                    }
                });
            } else if (progress == 100) {
                mAnimButton.setState(0);
                mAnimButton.setCurrentText(getString(R.string.setting_install) + getString(R.string.setting_update));
                downloadFile = new File(dlInfo.getFilePath());
                mAnimButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            install(downloadFile);
                        } catch (Exception e) {

                        }
                    }
                });
            }

            // Speed and remaining time are shown as zero because no transfer is running yet. The
            // downloaded size is rebuilt from the truncated percentage, so it is rounded down to a
            // whole percent of the total.
            String str = getString(R.string.total_size) + ":" + FileUtil.formatFileSize(dlInfo.getFileSizeLong()) + "\n" +
                    getString(R.string.downloaded_size) + ":" + FileUtil.formatFileSize(dlInfo.getFileSizeLong() * progress / 100) + "\n" +
                    getString(R.string.download_speed) + ":" + Math.round(0) + "kb/s\n" +
                    getString(R.string.remainder) + ":" + TimeUtil.seconds2HH_mm_ss(0);

            tvProgress.setText(str);
            // Whenever the recorded file path exists, the text becomes install, overriding the
            // text chosen above. The click listener chosen above stays in place.
            if (file.exists()) {

                mAnimButton.setCurrentText(getString(R.string.setting_install));

            }

        } else {
            // No record for url, so the progress text is hidden and a fresh download button is
            // shown.
            tvProgress.setVisibility(View.GONE);

            stateDownload();
        }
    }


    public void finishBackup(View view) {
        finish();
    }

    /**
     * Opens a bottom menu of update sources. The position passed to the listener follows the order
     * of the addMenuItem calls: 0, 1, then the "more" item at 2.
     */
    public void updataWay(View view) {
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog.Builder(this).
                setTitle(getString(R.string.setting_update_way)).addMenuItem(R.mipmap.ic_store_coolapk, R.string.setting_store_coolapk, false).addMenuItem(R.mipmap.ic_store_huluxia, R.string.setting_store_huluxia, false).addMenuItem(R.drawable.ic_baseline_more_horiz, R.string.more).setOnMenuItemClickListener((dialog, position) -> {
                    dialog.dismiss();

                    switch (position) {
                        case 0:

                            // If the store app cannot be opened, the same page is opened in a
                            // browser through ACTION_VIEW.
                            boolean opened = AdditionalUtil.goToMarket(this, "com.coolapk.market");
                            if (!opened) {
                                Uri uri = Uri.parse("https://www.coolapk.com/apk/local.snow.music");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            }

                            break;
                        case 1:
                            Uri uri = Uri.parse("https://#tools.huluxia.com/share/page/ANDROID/4.1?app_id=92978");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                            break;
                        case 2:
                            AdditionalUtil.goToMarket(this, "");
                            break;


                    }


                }

        ).build();

        bottomMenuDialog.show(getSupportFragmentManager(), "app_updata");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false.
     */
    private boolean isAppInstalled(String packagename) {

        PackageInfo packageInfo;

        try {
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * Acts according to the button's current text. "download" or "continue" starts url, and
     * "install" launches the installer. Any other text, such as "downloading" or "detect updates",
     * does nothing. The overload without a View instead resets the button.
     */
    public void stateDownload(View v) {
        String str = mAnimButton.getText().toString().trim();
        if (str.equals(getString(R.string.download)) || str.equals(getString(R.string.setting_continue))) {

            String[] PERMISSIONS_STORAGE = {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            }


            // The download starts right away, because requestPermissions only asks the user and
            // does not wait for an answer.
            FileDownloader.start(url);
        } else if (str.equals(getString(R.string.setting_install))) {


            // file comes from a record found in initDownload. Otherwise the file reported by the
            // completed callback or the 100% branch is used.
            if (file == null) {
                install(downloadFile);
            } else {

                install(file);
            }


        }

    }

    /**
     * Launches the launcher activity of an installed package, or returns quietly if getPackageInfo
     * finds nothing.
     */
    private void startApp(String packagename) {

        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);


        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Takes the first launcher activity that the package manager lists for the package.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * Starts the system installer for an APK, with NEW_TASK added to the intent.
     */
    private void install(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 on, the APK has to be shared through a FileProvider
            Uri apkUri = FileProvider.getUriForFile(AppUpdataActivity.this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {

            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        }
        startActivity(intent);

    }

    /**
     * Reads the package name from an APK file without installing it, and returns null when the
     * archive cannot be parsed.
     */
    private String getPkgName(String apkPath) {
        PackageInfo info = getPackageManager().getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        String packageName = null;
        if (info != null) {
            packageName = info.applicationInfo.packageName;

        }
        return packageName;
    }

    /**
     * Resets the screen to the detect-updates state. It hides the detect, cancel and progress
     * views, clears the version texts, and sets the button to call detectUpdate at zero progress.
     */
    public void stateUpdate() {
        if (btnDetectUpdate.getVisibility() == View.VISIBLE) {
            btnDetectUpdate.setVisibility(View.GONE);
        }

        tvVersionMsg.setText("");
        etVersionMsg.setText("");

        if (btnCancel.getVisibility() == View.VISIBLE) {
            btnCancel.setVisibility(View.GONE);
        }


        if (tvProgress.getVisibility() == View.VISIBLE) {
            tvProgress.setVisibility(View.GONE);
        }

        mAnimButton.setState(1);
        mAnimButton.setCurrentText(getString(R.string.detect_updates));
        mAnimButton.setProgress(0);

        mAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    detectUpdate();
                } catch (Exception e) {

                }
            }
        });
        // Clearing the stored release here means a delete, an unparsable stored value or an
        // outdated stored value all make the next onCreate start fresh.
        SharedUtil.putString(getApplicationContext(), SharedUtil.NEW_VERSION_MSG, "");

    }

    /**
     * Shows a progress sheet that cannot be dismissed by back or outside taps, then posts the
     * installed version code. The reply is delivered to the handler with what set to
     * GET_UPDATA_INFO.
     */
    public void detectUpdate() {
        progressDialog = new MyProgressBottom.Builder(getApplicationContext())
                .setMessage(getString(R.string.doing) + getString(R.string.detect_updates))
                .setBtnCancelTextColor(getResources().getColor(R.color.snow_ui_textColor))
                .setBtnCancel(getString(R.string.text_multi_select_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing progressDialog makes the handler ignore the late reply, because
                        // it only acts while the dialog reference is non-null. Pressing cancel
                        // therefore discards the check result.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;

                        }
                    }
                }).build();
        progressDialog.setCancelable(false);
        progressDialog.show(this.getSupportFragmentManager(), "upgrade");


        // The request has a single form field, nowVersionCode, holding the installed version code
        // as a decimal string.
        List<OkhttpUtil.keysBean> keysBeans = new ArrayList<>();
        OkhttpUtil.keysBean keysBean1 = new OkhttpUtil.keysBean();
        keysBean1.setName("nowVersionCode");
        keysBean1.setValue(String.valueOf(getAppVersionCode()));
        keysBeans.add(keysBean1);
        OkhttpUtil.asyncPost(handler, OkhttpUtil.getApi() + OkhttpUtil.GET_NEW_VERSION, keysBeans, GET_UPDATA_INFO);
    }


    /**
     * Handles server replies only while progressDialog is still set. arg1 carries the status: 0
     * shows nothing, 200 means msg.obj is the JSON body, -1 means a network error, and any other
     * value is shown as an error with that number.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == GET_UPDATA_INFO && progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
                Log.e(TAG, String.valueOf(msg.obj));

                // arg1 carries the response status; 0 means nothing to show
                if (msg.arg1 == 0) {

                } else if (msg.arg1 == 200) {
                    String newVersionMsg = (String) (msg.obj);
                    NewVersionBean newVersionBean = null;
                    // A parse failure shows a toast and leaves the bean null, which falls through
                    // to the "no new version" dialog below.
                    try {
                        Gson gson = new Gson();
                        newVersionBean = gson.fromJson(newVersionMsg, new TypeToken<NewVersionBean>() {
                        }.getType());
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), getString(R.string.error) + " " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    // For example, server code 15 with installed 14 shows the upgrade dialog,
                    // while 14 or lower shows "no new version found".
                    if (newVersionBean != null && Long.parseLong(newVersionBean.getVersionCode()) > getAppVersionCode()) {
                        String versionMsg = getString(R.string.current_version) + ":" + SettingActivity.getVersion(getBaseContext()) + "\n" +
                                getString(R.string.latest_version) + ":" + newVersionBean.getVersionName() + "\n" +
                                getString(R.string.des_file_size) + ":" + SongOperate.getLongSize(newVersionBean.getApkSize()) + "\n" +
                                getString(R.string.update_content) + ":\n";
                        // Copied into a local final variable so the anonymous listener below can
                        // use it.
                        NewVersionBean finalNewVersionBean = newVersionBean;

                        String newVersionCon = newVersionBean.getUpdataContent();
                        Log.e(TAG, newVersionCon);

                        MessageDialog dialog = new MessageDialog.Builder(getApplicationContext()).setMessage(versionMsg + newVersionCon).setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor)).setPositiveButton(getString(R.string.upgrade), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm, the details are moved onto the screen, url is set
                                // and the download starts. The raw JSON is then stored so that
                                // reopening the screen restores this release through onCreate.
                                // dlInfo is not re-read, so downloadStart works with whatever
                                // record it held before.
                                etVersionMsg.setText(newVersionCon);
                                tvVersionMsg.setText(versionMsg);
                                url = OkhttpUtil.getApi() + OkhttpUtil.APK_DOWNLOAD + finalNewVersionBean.getApkFile();

                                downloadStart();
                                SharedUtil.putString(getApplicationContext(), SharedUtil.NEW_VERSION_MSG, newVersionMsg);

                            }
                        }).build();
                        dialog.setCancelable(false);
                        // Any exception from show is swallowed, in which case no upgrade dialog
                        // appears.
                        try {
                            dialog.show(getSupportFragmentManager(), "upgrade");
                        } catch (Exception e) {

                        }

                    } else {
                        MessageDialog dialog = new MessageDialog.Builder(getApplicationContext()).setMessage(getString(R.string.no_new_version_found)).setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor)).setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        }).setHideNegativeButton(true).build();
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "versionError");
                    }


                } else {
                    // For example, arg1 of 404 shows the error string followed by 404.
                    String msgTxt = "";
                    if (msg.arg1 == -1) {
                        msgTxt = getString(R.string.network_error);
                    } else {
                        msgTxt = getString(R.string.error) + (msg.arg1);
                    }
                    MessageDialog dialog = new MessageDialog.Builder(getApplicationContext()).setTitle(getString(R.string.fail)).setMessage(msgTxt).setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor)).setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    }).setHideNegativeButton(true).build();
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), "versionError");

                }
            }
            // Returning true marks every message as handled, including ones skipped by the check
            // above.
            return true;
        }
    });

    /**
     * Sets up a first-time download: it reveals the download details area, hides the progress text
     * and labels the button "download" at zero progress. The next tap calls downloadStart.
     */
    public void stateDownload() {
        if (btnCancel.getVisibility() == View.VISIBLE) {
            btnCancel.setVisibility(View.GONE);
        }
        if (ll_download_msg.getVisibility() == View.GONE) {
            ll_download_msg.setVisibility(View.VISIBLE);
        }

        if (tvProgress.getVisibility() == View.VISIBLE) {
            tvProgress.setVisibility(View.GONE);
        }

        mAnimButton.setState(1);
        mAnimButton.setCurrentText(getString(R.string.download));
        mAnimButton.setProgress(0);

        mAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    downloadStart();

                } catch (Exception e) {

                }
            }
        });


    }


    /**
     * Pauses url and re-reads its record, so the continue label shows the current percentage. The
     * next tap resumes through downloadStart.
     */
    public void downloadPause() {
        FileDownloader.pause(url);


        dlInfo = FileDownloader.getDownloadFile(url);

        if (dlInfo != null) {
            long progress = dlInfo.getDownloadedSizeLong() * 100 / dlInfo.getFileSizeLong();
            mAnimButton.setProgressText(getString(R.string.setting_continue), progress);
        } else {
            mAnimButton.setCurrentText(getString(R.string.setting_continue));
        }


        mAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadStart();

            }
        });
    }

    /**
     * Starts or resumes url and reveals the detect button, the progress text and the details area.
     * The label uses dlInfo as last read, which may lag behind the real transfer, and the next tap
     * pauses.
     */
    public void downloadStart() {
        FileDownloader.start(url);
        if (btnDetectUpdate.getVisibility() == View.GONE) {
            btnDetectUpdate.setVisibility(View.VISIBLE);

        }
        if (tvProgress.getVisibility() == View.GONE) {
            tvProgress.setVisibility(View.VISIBLE);

        }
        if (ll_download_msg.getVisibility() == View.GONE) {
            ll_download_msg.setVisibility(View.VISIBLE);
        }

        if (dlInfo != null) {
            long progress = dlInfo.getDownloadedSizeLong() * 100 / dlInfo.getFileSizeLong();

            mAnimButton.setProgressText(getString(R.string.downloading), progress);
        } else {
            mAnimButton.setCurrentText(getString(R.string.downloading));

        }
        mAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPause();


            }
        });
    }


    /**
     * After the user confirms, asks FileDownloader to delete the record together with its file
     * (the true argument). The screen then resets immediately, without waiting for the delete
     * callbacks, which only log.
     */
    public void delete(View v) {
        MessageDialog dialog = new MessageDialog.Builder(this).setMessage(getString(R.string.text_multi_select_cancel) + getString(R.string.setting_update) + "?").setPositiveTextColor(Color.RED).setPositiveButtonClickListener((dialog1, which) -> {
            FileDownloader.delete(url, true, new OnDeleteDownloadFileListener() {
                @Override
                public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete) {
                    Log.e(TAG, "onDeleteDownloadFilePrepared");

                }

                @Override
                public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted) {
                    Log.e(TAG, "onDeleteDownloadFileSuccess");


                }

                @Override
                public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {
                    Log.e(TAG, "onDeleteDownloadFileFailed");


                }
            });
            // Dropping the record makes later start or pause calls show plain text instead of an
            // old percentage.
            dlInfo = null;
            stateUpdate();
        }).build();

        dialog.show(getSupportFragmentManager(), "deleteDownload");


    }

    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        Log.e(TAG, "onFileDownloadStatusWaiting");

    }

    @Override
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
        Log.e(TAG, "onFileDownloadStatusPreparing");

    }

    @Override
    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
        Log.e(TAG, "onFileDownloadStatusPrepared-\u51c6\u5907\u4e0b\u8f7d\u5b8c\u6210-\u8981\u5f00\u59cb\u4e0b\u8f7d\u4e86");
        // The cancel button becomes visible only once a download has been prepared, and
        // stateUpdate and stateDownload hide it again.
        btnCancel.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        Log.e(TAG, "onFileDownloadStatusDownloading");

        // For example, 52,428,800 of 104,857,600 bytes gives 50. The downloaded-size line below is
        // rebuilt from this truncated percentage.
        long progress = downloadFileInfo.getDownloadedSizeLong() * 100 / downloadFileInfo.getFileSizeLong();

        String str = getString(R.string.total_size) + ":" + FileUtil.formatFileSize(downloadFileInfo.getFileSizeLong()) + "\n" +
                getString(R.string.downloaded_size) + ":" + FileUtil.formatFileSize(downloadFileInfo.getFileSizeLong() * progress / 100) + "\n" +
                getString(R.string.download_speed) + ":" + Math.round(downloadSpeed) + "kb/s\n" +
                getString(R.string.remainder) + ":" + TimeUtil.seconds2HH_mm_ss(remainingTime);

        tvProgress.setText(str);
        Log.e(TAG, "\u603b\u5927\u5c0f " + downloadFileInfo.getFileSizeLong());
        Log.e(TAG, "\u5df2\u4e0b\u8f7d\u5927\u5c0f " + downloadFileInfo.getFileSizeLong() * progress);

        // At 0% the button is left unchanged. At 100 it switches to the install label but keeps
        // the pause listener until the completed callback replaces it.
        if (progress > 0 && progress < 100) {
            mAnimButton.setTextSize(30);
            mAnimButton.setState(1);
            mAnimButton.setProgressText(getString(R.string.downloading), progress);
        } else if (progress == 100) {
            mAnimButton.setState(0);
            mAnimButton.setCurrentText(getString(R.string.setting_install));
        }

    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        Log.e(TAG, "onFileDownloadStatusPaused");
    }

    /**
     * Remembers the finished file, makes later taps reinstall it, and launches the installer at
     * once without waiting for a tap.
     */
    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        Log.e(TAG, "onFileDownloadStatusCompleted");

        mAnimButton.setText(getString(R.string.setting_install));


        Log.e(TAG, "downloadFileInfo==" + downloadFileInfo.getFilePath());
        downloadFile = new File(downloadFileInfo.getFilePath());
        mAnimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install(downloadFile);
            }
        });

        install(downloadFile);


    }

    @Override

    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
        Log.e(TAG, "onFileDownloadStatusFailed\u5931\u8d25::::" + failReason.getMessage());


    }

    /**
     * Removes pending update replies and nulls the handler, then unregisters so download callbacks
     * stop touching this destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(GET_UPDATA_INFO);
            handler = null;
        }

        FileDownloader.unregisterDownloadStatusListener(this);


    }

    /**
     * Only btnDetectUpdate uses this activity as its listener. The action button always gets its
     * own anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDetectUpdate) {
            detectUpdate();

        }

    }


    /**
     * From API 28 on, getLongVersionCode also includes the major part, and older releases read the
     * int versionCode. The method returns 0 if this app's own package cannot be found.
     */
    private long getAppVersionCode() {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }
}
