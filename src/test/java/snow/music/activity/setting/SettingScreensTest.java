/*
 * Opens each settings screen under Robolectric, acts through its views and dialogs, and checks the
 * "song" preferences file, started intents, files on disk and widget text. The helpers read that
 * preferences file, drain the main looper, read the class of the next started activity, and find a
 * DialogFragment by tag to click one of its buttons. Dialogs are shown through fragment
 * transactions, which run asynchronously, so the looper is drained before a dialog is looked up by
 * tag. Some tests change process-wide state (Build.VERSION.RELEASE, the default Locale, the
 * default night mode) and set it back afterwards, so later tests in the same sandbox see the usual
 * values.
 */
package snow.music.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Locale;

import snow.music.Host;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every stored-setting assertion reads this private "song" file, which is where the screens
     * under test write their switches and sliders.
     */
    private SharedPreferences song() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("song", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next started
     * screen; it fails if nothing was started.
     */
    private static String nextScreen(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Taps a button of the message dialog that the screen shows under this tag
    private static void tapDialogButton(AppCompatActivity activity, String tag, int buttonId) {
        // The first drain lets the dialog's show transaction run so the tag lookup finds it; the
        // second lets the click's posted work finish.
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void settingButtonOpensSettingsWhoseSwitchesStoreAndRowsOpenTheirScreens() {
        NavigationActivity navigation = Robolectric.setupActivity(NavigationActivity.class);
        navigation.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that the navigation button started, as a real launch
        // would be.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        activity.findViewById(R.id.swIsShock).performClick();
        activity.findViewById(R.id.swIsView).performClick();
        assertTrue(song().getBoolean(SharedUtil.IS_SHOCK, false));
        // A default of true means only a stored false can pass, which proves that the view switch
        // was written off.
        assertEquals(false, song().getBoolean("isView", true));

        activity.findViewById(R.id.itemPlayWithOtherApp).performClick();
        tapDialogButton(activity, "PlayWithOtherAppTips", R.id.btnPositive);
        // The setting is only stored after the tips dialog is confirmed, not on the row click
        // alone.
        assertTrue(song().getBoolean("play_with_other_app", false));

        // Host.tap finds the row by its string resource; each row must start its own screen.
        Host.tap(activity, R.string.setting_theme);
        assertEquals(SettingTheme.class.getName(), nextScreen(activity));
        Host.tap(activity, R.string.setting_backup);
        assertEquals(SettingBackup.class.getName(), nextScreen(activity));
    }

    @Test
    public void shareMenuShowsItsChoicesAndTheQrCodeEncodesTheStoreLink() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        Host.tap(activity, R.string.setting_share_app);
        idle();
        Dialog menu = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shareAppWay")).getDialog();
        RecyclerView items = menu.findViewById(R.id.rvMenuItems);
        // The share menu lists four choices.
        assertEquals(4, items.getAdapter().getItemCount());

        // The third choice opens a dialog with a QR image, which Host.readQrCode decodes back to
        // text.
        items.getChildAt(2).performClick();
        idle();
        ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.image);
        assertEquals("https://www.coolapk.com/apk/snow.music", Host.readQrCode(image));
    }

    @Test
    public void sharingTheAppOnAReleaseWithADotSendsItThroughTheFileProvider() {
        Host.allowAllFilesAccess();
        // RELEASE is a static field shared by every test in the JVM, so it is saved here and
        // restored in finally.
        String release = Build.VERSION.RELEASE;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "7.1.1");
        try {
            SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
            Host.tap(activity, R.string.setting_share_app);
            idle();
            Dialog menu = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shareAppWay")).getDialog();
            ((RecyclerView) menu.findViewById(R.id.rvMenuItems)).getChildAt(0).performClick();
            idle();
            // The started activity is a chooser; the actual send intent sits in its EXTRA_INTENT.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // A "content" scheme means the app file goes out through the FileProvider and not as a
            // plain file path.
            assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", release);
        }
    }

    @Test
    public void clearCacheAsksWithTheSizeThenEmptiesTheCache() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        File cached = new File(activity.getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        // 2048 bytes in a subfolder of the cache must show as 2048 / 1024 = "2.00KB" in the
        // confirm message.
        Files.write(cached.toPath(), new byte[2048]);

        Host.tap(activity, R.string.setting_clear);
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clearGarbage")).getDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString().contains("2.00KB"));
        tapDialogButton(activity, "clearGarbage", R.id.btnPositive);
        // Even the subfolder is gone, so the clearing reaches nested folders.
        assertEquals(0, activity.getCacheDir().listFiles().length);
    }

    @Test
    public void aboutShowsTheManifestVersionAndTheUpdateLog() {
        SettingAbout activity = Robolectric.setupActivity(SettingAbout.class);
        // The shown edition ends with the version name from the manifest, and the update log
        // starts with the same version.
        assertTrue(((TextView) activity.findViewById(R.id.tv_edition)).getText().toString().endsWith("1.0"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_update_log)).getText().toString().startsWith("1.0"));
    }

    @Test
    public void backupIsWrittenListedRestoredAndDeleted() throws Exception {
        Host.allowAllFilesAccess();
        SettingBackup activity = Robolectric.setupActivity(SettingBackup.class);
        // A file under filesDir is the data the backup must capture and later restore.
        File data = new File(activity.getFilesDir(), "lists/road_trip.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "before".getBytes(StandardCharsets.UTF_8));

        Host.tap(activity, R.string.setting_backup_backups);
        tapDialogButton(activity, "backupFiles", R.id.btnPositive);
        // The backup zips are expected in this folder on external storage, so zip counts are read
        // straight from it.
        File folder = new File(Environment.getExternalStorageDirectory(), "backups/appData/Music Player");
        File[] zips = folder.listFiles();
        assertEquals(1, zips.length);
        RecyclerView list = activity.findViewById(R.id.rvBackupList);
        assertEquals(1, list.getAdapter().getItemCount());
        // a new screen lists the backup too
        assertEquals(1, ((RecyclerView) Robolectric.setupActivity(SettingBackup.class)
                .findViewById(R.id.rvBackupList)).getAdapter().getItemCount());

        // The data is overwritten after the backup, so reading "before" again proves the restore
        // came from the zip.
        Files.write(data.toPath(), "after".getBytes(StandardCharsets.UTF_8));
        list.getChildAt(0).findViewById(R.id.rl_button).performClick();
        tapDialogButton(activity, "recoveryFiles", R.id.btnPositive);
        assertEquals("before", new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));

        list.getChildAt(0).findViewById(R.id.list_view_delete).performClick();
        tapDialogButton(activity, "deleteFiles", R.id.btnPositive);
        // Deleting removes the zip file from disk as well as the row from the list.
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aBackupWhoseZipCannotBeWrittenIsReportedAsFailedAndNotListed() throws Exception {
        Host.allowAllFilesAccess();
        SettingBackup activity = Robolectric.setupActivity(SettingBackup.class);
        File data = new File(activity.getFilesDir(), "lists/road_trip.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "before".getBytes(StandardCharsets.UTF_8));
        // folders already hold the zip's name for the next seconds, so the zip cannot be written
        File folder = new File(Environment.getExternalStorageDirectory(), "backups/appData/Music Player");
        // One folder for each second from now to 59 seconds ahead, so the name still collides if
        // the backup runs up to a minute later.
        for (long second = 0; second < 60; second++) {
            new File(folder, SongOperate.getDateToString(System.currentTimeMillis() + second * 1000) + ".zip").mkdirs();
        }

        Host.tap(activity, R.string.setting_backup_backups);
        tapDialogButton(activity, "backupFiles", R.id.btnPositive);
        // The failure is reported with the setting_backup_error toast, and no row is added for the
        // missing zip.
        assertEquals(activity.getString(R.string.setting_backup_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvBackupList)).getAdapter().getItemCount());
    }

    @Test
    public void backupRowsScrolledIntoViewShowTheirOwnTitles() throws Exception {
        Host.allowAllFilesAccess();
        File folder = new File(Environment.getExternalStorageDirectory(), "backups/appData/Music Player");
        folder.mkdirs();
        for (int day = 1; day <= 30; day++) {
            // Locale.ROOT keeps ASCII digits in the thirty one-byte zip names, for days 01 to 30.
            Files.write(new File(folder, String.format(Locale.ROOT, "2026年01月%02d日10时00分00秒.zip", day)).toPath(), new byte[1]);
        }
        // The rows are compared by index against this array, so the list must show the zips in the
        // same order as listFiles returns them.
        File[] zips = folder.listFiles();
        RecyclerView list = Robolectric.setupActivity(SettingBackup.class).findViewById(R.id.rvBackupList);
        for (int scrolled = 0; scrolled < 3; scrolled++) {
            // Each scroll moves one full list height, so rows are recycled and rebound; every
            // visible row must then show the name of its own adapter position without ".zip".
            list.scrollBy(0, list.getHeight());
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(zips[list.getChildAdapterPosition(row)].getName().replace(".zip", ""),
                        ((TextView) row.findViewById(R.id.list_view_title)).getText().toString());
            }
        }
    }

    @Test
    public void lyricsOnlineSwitchIsStoredAfterLyricsAreTurnedOn() {
        // Lyrics start off, so the online switch is only stored after the lyrics switch has been
        // turned on first.
        song().edit().putBoolean("is_lrc", false).commit();
        SettingLrc activity = Robolectric.setupActivity(SettingLrc.class);
        activity.findViewById(R.id.swLrc).performClick();
        activity.findViewById(R.id.swLrcOnline).performClick();
        assertTrue(song().getBoolean("is_lrc", false));
        assertTrue(song().getBoolean("is_lrc_online", false));
    }

    @Test
    public void musicViewStoresTheVisualizerStyle() {
        SettingMusicView activity = Robolectric.setupActivity(SettingMusicView.class);
        Spinner styles = activity.findViewById(R.id.s_degree);
        styles.setSelection(3);
        // Draining the looper lets the spinner's listener store the chosen index as the int
        // "show_style".
        idle();
        assertEquals(3, song().getInt("show_style", -1));
        // the picked style's row, also one past the sixth, shows the checkmark
        styles.setSelection(7);
        idle();
        // The adapter's items are Maps, and only the picked row carries the "checked" key, so the
        // earlier pick at 3 loses it.
        assertTrue(((java.util.Map<?, ?>) styles.getAdapter().getItem(7)).containsKey("checked"));
        assertEquals(false, ((java.util.Map<?, ?>) styles.getAdapter().getItem(3)).containsKey("checked"));
    }

    @Test
    public void otherMusicBalanceChangesThePlayingSongsChannels() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        NavigationActivity navigation = Robolectric.setupActivity(NavigationActivity.class);
        // The player is reached through the navigation screen's PlayerViewModel, as the app does,
        // rather than through a bare client.
        PlayerViewModel playerViewModel = new androidx.lifecycle.ViewModelProvider(navigation).get(PlayerViewModel.class);
        PlayerUtil.initPlayerViewModel(navigation, playerViewModel, AppPlayerService.class);
        idle();
        playerViewModel.getPlayerClient().setPlaylist(new Playlist.Builder()
                .appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), 0, true);
        idle();

        SettingOtherMusic activity = Robolectric.setupActivity(SettingOtherMusic.class);
        ((SeekBar) activity.findViewById(R.id.sb_cross)).setProgress(150);
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tv_cross)).getText().toString());
        assertEquals(0.25f, PlayerViewModel.nowLeftVolume, 0.001f);
        assertEquals(0.75f, PlayerViewModel.nowRightVolume, 0.001f);
        // the balance row's Restore default button
        ((ViewGroup) activity.findViewById(R.id.sb_cross).getParent()).getChildAt(3).performClick();
        assertEquals(1f, PlayerViewModel.nowLeftVolume, 0.001f);
    }

    @Test
    public void keepingTheEarpieceModeOnWhenAskedToTurnItOffLeavesItsSwitchOn() {
        SettingOtherMusic activity = Robolectric.setupActivity(SettingOtherMusic.class);
        SwitchCompat swRbtMode = activity.findViewById(R.id.swRbtMode);
        // The first click turns earpiece mode on; the second asks to turn it off, which shows the
        // "rebootService" dialog.
        swRbtMode.performClick();
        swRbtMode.performClick();
        // Choosing the negative button keeps the mode: the switch stays checked and the stored
        // flag stays true.
        tapDialogButton(activity, "rebootService", R.id.btnNegative);
        assertTrue(swRbtMode.isChecked());
        assertTrue(song().getBoolean("isRbtMode", false));
    }

    @Test
    public void ttsSpeaksItsTestTextThroughTheHostsTextToSpeechAndShutsItDownWhenClosed() {
        // The controller is kept so the screen can be paused, stopped and destroyed later in the
        // test.
        ActivityController<SettingTTS> controller = Robolectric.buildActivity(SettingTTS.class).setup();
        Host.tap(controller.get(), R.string.setting_tts_test_button);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("Welcome to Music Player"));
        // Going through pause, stop and destroy must shut down the TextToSpeech that the test text
        // used.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void themeSwitchesNightMode() throws Exception {
        // Screens left by earlier tests in this sandbox would be recreated too
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<SettingTheme> controller = Robolectric.buildActivity(SettingTheme.class).setup();
        // Turning dark mode on changes the default night mode, and the screen is then recreated in
        // the night configuration.
        controller.get().findViewById(R.id.itemDarkModeOn).performClick();
        idle();

        SettingTheme recreated = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The checkmark on the dark-mode row is visible in the recreated screen.
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.itemDarkModeOn).findViewById(R.id.ivChecked).getVisibility());
        // The default night mode is process-wide, so it is put back to follow-system for later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void sensitivitySeekBarStoresItsValueAndRestoreGoesBackToDefault() {
        SettingFlash activity = Robolectric.setupActivity(SettingFlash.class);
        SeekBar seekBar = activity.findViewById(R.id.sb_flash_sensitivity);
        // With nothing stored, the sensitivity bar starts at 80.
        assertEquals(80, seekBar.getProgress());

        seekBar.setProgress(50);
        assertEquals("50%", ((TextView) activity.findViewById(R.id.tvNow_sensitivity)).getText().toString());
        assertEquals(50, song().getInt("flashAgile_progress", -1));
        // Progress 50 stores both the raw progress and the float 8 that the flash effect reads.
        assertEquals(8f, song().getFloat("flashAgile", -1f), 0.001f);

        Host.tap(activity, R.string.restore);
        // Restore puts the stored progress back to the default of 80.
        assertEquals(80, song().getInt("flashAgile_progress", -1));
    }

    @Test
    public void sensitivityAndSpeechSlidersWorkWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma; the stored values must stay the same as
        // under the default locale: 8 for progress 50 and 75 for speed 75.
        Locale.setDefault(Locale.GERMANY);
        try {
            SeekBar seekBar = Robolectric.setupActivity(SettingFlash.class).findViewById(R.id.sb_flash_sensitivity);
            seekBar.setProgress(50);
            assertEquals(8f, song().getFloat("flashAgile", -1f), 0.001f);
            SeekBar speed = Robolectric.setupActivity(SettingTTS.class).findViewById(R.id.sb_tts_speed);
            speed.setProgress(75);
            assertEquals(75, song().getInt("nowTtsSpeed", -1));
        } finally {
            // The default Locale is process-wide, so it is restored even if an assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void wirelessAudioSwitchWritesTheSelfStartFlag() {
        SettingWirelessAudioActivity activity = Robolectric.setupActivity(SettingWirelessAudioActivity.class);
        SwitchCompat swIsSelfStart = activity.findViewById(R.id.swIsSelfStart);
        Context context = activity.getApplicationContext();
        // The test works from whatever state the switch starts in, so it needs no stored value
        // beforehand.
        boolean before = swIsSelfStart.isChecked();

        swIsSelfStart.performClick();

        // Passing the old state as the default means that a missing key returns the old value and
        // fails, so only a real write passes.
        assertEquals(!before, SharedUtil.getBoolean(context, SharedUtil.IS_WIFI_AUDIO_SELF_START, before));
        Host.tap(activity, R.string.done);
        assertTrue(activity.isFinishing());
        // A new screen reads the flipped value back from storage into its switch.
        SwitchCompat reopened = Robolectric.setupActivity(SettingWirelessAudioActivity.class)
                .findViewById(R.id.swIsSelfStart);
        assertEquals(!before, reopened.isChecked());
    }
}
