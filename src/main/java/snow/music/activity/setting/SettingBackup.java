/*
 * Lists, creates, restores and deletes zip backups of the app's data folders under the shared
 * storage path backups/appData/<app name>. On start it requests all-files access on Android 11 and
 * later, scans the backup folder into mData and binds that list to the RecyclerView. Clicking a
 * row opens a confirmation dialog that either deletes that backup or restores it. A backup copies
 * the files and shared_prefs folders into a timestamped staging folder, zips that folder beside
 * itself and then deletes the staging copy. A restore unzips the archive and copies its content
 * back over the app data folder.
 */
package snow.music.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.setting.adapter.BackupRecyclerAdapter;
import snow.music.activity.setting.beans.ItemBean;
import snow.music.dialog.MessageDialog;
import snow.music.tool.LanguageUtil;
import snow.music.tool.ZipUtil;

public class SettingBackup extends AppCompatActivity
{
    private static final String TAG = "SettingBackup";
    /**
     * Timestamp of the latest backup, used both as the staging folder name and as the new row's
     * title.
     */
    private String timeFiles;
    private RecyclerView rvBackupList;
    private BackupRecyclerAdapter adapter;
    /**
     * Backup rows, each holding a display title and the zip path; backupData appends to it and
     * reports the new index to the adapter.
     */
    private List<ItemBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_backup);
        initData();
        requestAllFilesAccess();
    }

    private void requestAllFilesAccess()
    {
        // All-files access exists only from Android 11 (API 30), so nothing is requested on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            if (!Environment.isExternalStorageManager())
            {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Opens the system permission page for this package; the result returns to
                // onActivityResult with request code 1024.
                startActivityForResult(intent, 1024);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                if (Environment.isExternalStorageManager())
                {
                }
            }
        }
    }

    // 初始化数据
    private void initData()
    {
        // 查找控件
        rvBackupList = findViewById(R.id.rvBackupList);

        // 准备数据
        mData = new ArrayList<>();

        String chineseAppName = LanguageUtil.getChinese(getApplicationContext(), R.string.app_name);
        String defaultAppName = LanguageUtil.getDefault(getApplicationContext(), R.string.app_name);

        // The Chinese-named folder is scanned first, e.g. <external
        // storage>/backups/appData/<Chinese name>.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/backups/appData/" + chineseAppName;

        scanBackups(filePath, chineseAppName, null);
        // The default-language folder is scanned only when the first scan added no rows, so
        // entries from the two folders are never merged.
        if (mData.size() == 0)
        {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/backups/appData/" + defaultAppName;

            scanBackups(filePath, null, defaultAppName);
        }

        // 准备布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvBackupList.setLayoutManager(layoutManager);

        // 准备适配器
        adapter = new BackupRecyclerAdapter(mData);
        // 设置适配器的点击事件
        adapter.setOnItemClickListener(new BackupRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, final int deleteItem) {

                // The adapter reports -1 as the position for a delete request and passes the row
                // index in deleteItem; any other position is a restore request for that row.
                if (position == -1)
                {
                    MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                            .setMessage(getString(R.string.setting_backup_recovery_delete_tips))
                            .setPositiveTextColor(Color.RED)
                            .setPositiveButtonClickListener((dialog12, which) ->
                            {
                                // The row is removed only when deleting its zip succeeded;
                                // otherwise it stays and an error toast is shown.
                                if (SongOperate.deleteFiles(getApplicationContext(), mData.get(deleteItem).path))
                                {
                                    adapter.remove(deleteItem);
                                }
                                else
                                    Toast.makeText(SettingBackup.this, getString(R.string.message_deleted_this_song_error), Toast.LENGTH_SHORT).show();
                            }).build();
                    dialog.show(getSupportFragmentManager(), "deleteFiles");
                }
                else
                {
                    MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                            .setMessage(getString(R.string.setting_backup_recovery_msg_tips))
                            .setPositiveTextColor(Color.RED)
                            .setPositiveButtonClickListener((dialog1, which) -> recovery(mData.get(position).path, getFilesDir().getPath(), mData.get(position).title))
                            .build();
                    dialog.show(getSupportFragmentManager(), "recoveryFiles");
                }
            }
        });

        // 绑定适配器
        rvBackupList.setAdapter(adapter);

    }

    // 备份数据
    public void backupData(View v)
    {
        MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                .setMessage(getString(R.string.setting_backup_backups) + "?")
                .setPositiveTextColor(Color.RED)
                .setPositiveButtonClickListener((dialog12, which) ->
                {
                    // state counts successful copies: 2 means complete, 1 means only one of the
                    // two folders was copied, and 0 or a zip failure means error.
                    int state = 0;

                    timeFiles = SongOperate.getDateToString(System.currentTimeMillis());

                    String fromPath = getFilesDir().getPath();

                    // Staging layout for a timestamp T: .../backups/appData/<app_name>/T/files,
                    // with shared_prefs later placed beside files.
                    String toPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/backups/appData/" + getString(R.string.app_name) + "/" + timeFiles + "/files";

                    if (SongOperate.copyDirectory(fromPath, toPath))
                    {
                        state += 1;
                    }

                    Log.e(TAG, fromPath);

                    // shared_prefs sits beside files in the app data folder, so both its paths are
                    // derived by text replacement; String.replace changes every occurrence of
                    // files in each path.
                    if (fromPath.indexOf("/files") != -1)
                    {
                        if (SongOperate.copyDirectory(fromPath.replace("files", "shared_prefs"), toPath.replace("files", "shared_prefs")))
                        {
                            state += 1;
                        }

                    }

                    try
                    {
                        // Zips the whole T folder (toPath with files removed, ending in a slash)
                        // into T.zip beside it, so the archive holds whichever folders were
                        // copied.
                        ZipUtil.zip(toPath.replace("files", ""), toPath.replace("/files", "") + ".zip");
                    } catch (IOException e)
                    {
                        Log.e(TAG, e.toString());
                        // A zip failure overrides any copy successes, since no archive is then
                        // added to the list.
                        state = 0;
                    }

                    switch (state)
                    {
                        case 0:
                            Toast.makeText(SettingBackup.this, getString(R.string.setting_backup_error), Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            ItemBean data = new ItemBean();
                            data.title = timeFiles;
                            data.path = toPath.replace("/files", "") + ".zip";
                            mData.add(data);
                            // The new row goes at the end, so only that index is reported to the
                            // adapter.
                            adapter.notifyItemInserted(mData.size() - 1);// 通知适配器更新列表
                            Toast.makeText(SettingBackup.this, getString(R.string.setting_backup_incomplete), Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            ItemBean data2 = new ItemBean();
                            data2.title = timeFiles;
                            data2.path = toPath.replace("/files", "") + ".zip";
                            mData.add(data2);
                            adapter.notifyItemInserted(mData.size() - 1);// 通知适配器更新列表
                            Toast.makeText(SettingBackup.this, getString(R.string.setting_backup_success), Toast.LENGTH_SHORT).show();

                            break;
                    }

                    // After every backup attempt, deletion of the unzipped staging folder T is
                    // requested, so the zip is the only copy that is meant to remain.
                    SongOperate.deleteFiles(getApplicationContext(), toPath.replace("/files", ""));

                }).build();
        dialog.show(getSupportFragmentManager(), "backupFiles");

    }

    // 恢复数据
    public void recovery(String fromPath, String toPath, String title)
    {

        // Becomes 1 only when copying the extracted content back succeeds.
        int state = 0;

        // The archive is extracted beside itself into the same path without .zip, e.g. .../T.zip
        // into .../T.
        String decPath = fromPath.replace(".zip", "");

        // Restores only when the target path contains /files; its parent, the app data folder,
        // then receives the restored subfolders.
        if (toPath.indexOf("/files") != -1)
        {

            toPath = toPath.replace("/files", "");

            // Unzip errors are only printed, so the toast shown afterwards reflects just the copy
            // step.
            try
            {
                ZipUtil.unzipFolder(fromPath, decPath);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // The extracted content is read from a folder named after the row title, the backup
            // timestamp.
            fromPath = decPath + "/" + title;

            if (SongOperate.copyDirectory(fromPath, toPath))
            {
                state += 1;
            }

            switch (state)
            {
                case 0:
                    Toast.makeText(SettingBackup.this, getString(R.string.setting_recovery_error), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(SettingBackup.this, getString(R.string.setting_recovery_success), Toast.LENGTH_SHORT).show();
                    // The extracted folder is deleted only after a successful restore.
                    SongOperate.deleteFiles(getApplicationContext(), decPath);
                    break;
            }
        }
    }

    // 扫描文件
    public void scanBackups(String folderPath, String chineseAppName, String defaultAppName)
    {
        String appName;
        // The Chinese name is used when given; otherwise the default name is used.
        if (chineseAppName == null)
        {
            appName = defaultAppName;
        }
        else
        {
            appName = chineseAppName;
        }

        File filepath = new File(folderPath);
        // listFiles returns null for a missing or unreadable folder, which leaves mData unchanged.
        File[] files = filepath.listFiles();
        if (files != null)
        {
            for (File file : files)
            {
                // Directories are skipped, so only the zip archives can become rows.
                if (!file.isDirectory())
                {
                    String pathName = file.getPath();
                    if (pathName.indexOf(appName + "/") != -1)
                    {
                        // toTime is the part of the path after <appName>/, i.e. the file name,
                        // such as T.zip.
                        String toTime = pathName.substring(pathName.indexOf(appName + "/") + (appName.length() + 1));
                        // Only names that contain the year, month and day characters become rows;
                        // other files in the folder are ignored.
                        if (toTime.indexOf("年") != -1 && toTime.indexOf("月") != -1 && toTime.indexOf("日") != -1)
                        {
                            ItemBean data = new ItemBean();
                            data.title = toTime.replace(".zip", "");
                            data.path = pathName;
                            mData.add(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the document-tree picker at the shared Android/data folder, asking for persistable
     * read and write access, with request code 6666; launch errors are only printed.
     */
    private void requestAccessAndroidData(Activity activity)
    {
        try
        {
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fdata");
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            activity.startActivityForResult(intent, 6666);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void finishBackup(View view)
    {
        super.finish();
    }
}
