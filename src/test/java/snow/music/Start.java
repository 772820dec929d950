package snow.music;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import snow.music.service.AppPlayerService;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.service.WifiAudioService;
import snow.music.service.WirelessMusicService;
import snow.music.service.WirelessPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;

/**
 * Starts the program under Robolectric as a launcher would, prints the texts the screen shows and
 * saves it as target/&lt;Screen&gt;.png. Run by the README's start command (surefire's default
 * patterns leave it out of the tests): -Dmusic=&lt;folder&gt; is the music on the device,
 * -Dscreen=&lt;activity class&gt; starts that screen instead of the launcher's, -Dshare=&lt;file&gt; shares a
 * file with the app, -Dtap=&lt;view ids&gt; taps those views, -Dstay=&lt;seconds&gt; keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.SpeechEngine.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Host.serveMusicFolder(new File(System.getProperty("music", "")));
        Host.startService(AppPlayerService.class);
        Host.startService(WifiAudioService.class);
        Host.startService(MultipleDeviceMusicService.class);
        Host.startService(WirelessMusicService.class);
        Host.startService(WirelessPlayerService.class);
        Host.startService(FloatVisualizeWindowService.class);
        // The user lets the visualizers hear what plays
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host.wifiOnLoopback();
        Host.animationsOff();
        Host.allowAllFilesAccess();
        Host.soundToCapture(new byte[0]);
        // -Dspectrum=<level>: how loud the playing songs sound to the visualizers (silent files)
        Host.soundToVisualize(Integer.getInteger("spectrum", 0));
        Host.cameraWithTorch();
        Host.deliverStartCommands();

        Host.putFiles(new File(System.getProperty("pictures", "")), "", Environment.DIRECTORY_PICTURES);
        // the music folder's lyrics go where the app keeps them
        Host.putFiles(new File(System.getProperty("music", "")), ".lrc", "music/lyrics");

        // -Dscreen=a,b: these screens start in turn (an empty name is the launcher's); the taps go
        // to the last
        String[] screens = System.getProperty("screen", "").split(",", -1);
        List<Activity> earlier = new ArrayList<>();
        // Every name but the last starts here; the last starts below and takes the taps. With no
        // -Dscreen the split gives [""], so this loop does not run and the launcher's screen
        // starts.
        for (int i = 0; i < screens.length - 1; i++) {
            // The launcher intent names its activity only in its component, so the class is always
            // read from the intent.
            Intent intent = screens[i].isEmpty() ? launchIntent(application) : new Intent(application, Class.forName(screens[i]));
            earlier.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get());
            settle();
        }
        // split with limit -1 keeps trailing empty names and always returns at least one, so "a,"
        // ends on the launcher's screen and the index is never -1.
        String screen = screens[screens.length - 1];
        Class<?> screenClass = screen.isEmpty() ? null : Class.forName(screen);
        // A widget provider: the user adds that widget to the home screen and opens the app
        int widgetId = screenClass != null && AppWidgetProvider.class.isAssignableFrom(screenClass)
                ? addWidget(application, screenClass.asSubclass(AppWidgetProvider.class)) : 0;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
        // With a widget, the app opens from the launcher, not from the provider class.
        Intent intent = screenClass == null || widgetId != 0
                ? launchIntent(application)
                : new Intent(application, screenClass);
        // -Dview=<file>: another app asks to view that audio file; the manifest picks the screen
        if (System.getProperty("view") != null) {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(System.getProperty("view"))), "audio/mpeg");
            ActivityInfo info = application.getPackageManager().resolveActivity(intent, 0).activityInfo;
            // with -Dscreen, the user picks that screen from the apps that view audio
            intent.setClassName(info.packageName, screen == null || screen.isEmpty() ? info.name : screen);
        }
        // -Dshare=<file>: another app shares that file (ACTION_SEND); the manifest picks the screen
        if (System.getProperty("share") != null) {
            // The absolute file gives a full file URI even for a relative path.
            intent = new Intent(Intent.ACTION_SEND).setType("*/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(System.getProperty("share")).getAbsoluteFile()));
            ActivityInfo info = application.getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(info.packageName, info.name);
        }
        // -Dextra.<name>=<value>: the screen is started with that string extra
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
            }
        }
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through create, start and resume, and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        Activity activity = controller.get();
        settle();
        // -Dtap=id1,id2: the user taps these views (by id, or by the text they show) in turn, a
        // few seconds apart, in the list or dialog that pops up, or else the screen; "=text"
        // types text into its first input; a tap that opens a screen goes on in that screen
        Deque<Object[]> back = new ArrayDeque<>();
        // Without the -1 limit, split drops trailing empty names, and the empty ones left (as in
        // "a,,b") are skipped below.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (!name.isEmpty()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                PopupWindow popup = shadowOf(application).getLatestPopupWindow();
                // A showing popup wins over a showing dialog, which wins over the screen.
                View root = popup != null && popup.isShowing() ? popup.getContentView()
                        : (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
                // 0 means the app has no id of that name, so the name is matched against shown
                // texts instead.
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                // The widget takes the tap only when its layout holds that id; otherwise the
                // screen or dialog chosen above does.
                if (widgetId != 0 && id != 0 && widgets.getViewFor(widgetId).findViewById(id) != null) {
                    root = widgets.getViewFor(widgetId);
                }
                // A class name is checked before any tap. continue skips the 3 s wait and the
                // started-screen handling.
                if (name.startsWith(application.getPackageName() + ".")) {
                    // a screen's class: the user opens that screen, and leaves this one
                    show(activity, activity.getClass().getSimpleName());
                    controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
                    activity = controller.get();
                    settle();
                    continue;
                } else if (name.startsWith("=")) {
                    ((TextView) find(root, view -> view instanceof EditText && view.isShown())).setText(name.substring(1));
                } else {
                    View view = id != 0 ? root.findViewById(id) : viewShowing(root, name);
                    View screenView = activity.getWindow().getDecorView();
                    // root differs from the screen only for a popup, a dialog or the widget.
                    if (view == null && root != screenView) {
                        // the dialog (or menu) lacks it: the user closes that and taps the screen
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                        settle();
                        view = id != 0 ? screenView.findViewById(id) : viewShowing(screenView, name);
                    }
                    // an id that the screen lacks: the view of the latest earlier screen that has it
                    for (int i = earlier.size() - 1; view == null && i >= 0; i--) {
                        view = earlier.get(i).getWindow().getDecorView().findViewById(id);
                    }
                    if (view == null) {
                        throw new IllegalArgumentException("no view to tap is " + name);
                    }
                    // A row's own performClick does not reach the list's OnItemClickListener, so
                    // list rows are clicked through performItemClick with their position and id.
                    if (view.getParent() instanceof AdapterView) {
                        // a row of a list view: the list handles the tap
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    } else {
                        view.performClick();
                    }
                }
                settle();
                // Moving the looper's clock 3 s on runs delayed posts (timeouts, hide delays) as
                // if the user waited between taps.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // a screen that was recreated (e.g. on a night mode change) goes on as its new instance
                activity = controller.get();
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // handled once, after the tap that started it.
                Intent started = shadowOf(application).getNextStartedActivity();
                if (started != null && started.getComponent() != null
                        && !application.getPackageName().equals(started.getComponent().getPackageName())) {
                    // the system's screen-capture prompt: the user allows the capture
                    Host.allowScreenCapture(activity);
                    Host.deliverStartCommands();
                    settle();
                } else if (started != null && started.getComponent() == null) {
                    // another app's screen (an install, a web page): the texts say what it was given
                    System.out.println("Started " + started + " " + started.getData());
                } else if (started != null) {
                    // The started intent is kept with the opener's controller because
                    // receiveResult matches the result to the request by that intent.
                    back.push(new Object[]{controller, started});
                    controller = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup();
                    activity = controller.get();
                    settle();
                } else if (activity.isFinishing() && !back.isEmpty()) {
                    // the screen closed: its result goes back to the screen that opened it
                    Object[] opener = back.pop();
                    // back holds only {controller, intent} pairs, so this cast and the Intent cast
                    // below always hold.
                    controller = (ActivityController<? extends Activity>) opener[0];
                    shadowOf(controller.get()).receiveResult((Intent) opener[1],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    activity = controller.get();
                    settle();
                }
            }
        }

        if (widgetId != 0) {
            // the home screen shows the widget; the screens its taps opened are named
            for (Intent opened; (opened = shadowOf(application).getNextStartedActivity()) != null; ) {
                System.out.println("Started " + opened.getComponent().getClassName());
            }
            View widget = widgets.getViewFor(widgetId);
            // A view can have only one parent, so the widget leaves the widget host before
            // setContentView takes it.
            if (widget.getParent() != null) {
                ((ViewGroup) widget.getParent()).removeView(widget);
            }
            // A plain Activity stands in for the home screen that holds the widget.
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            home.setContentView(widget);
            settle();
            show(home, screenClass.getSimpleName());
        } else {
            show(activity, activity.getClass().getSimpleName());
        }
        // -Dstay=seconds: the screen stays open that long (a web server it started keeps serving)
        for (long end = System.currentTimeMillis() + Long.getLong("stay", 0) * 1000; System.currentTimeMillis() < end; ) {
            settle();
        }
        printDeviceStates(activity);
    }

    /**
     * Prints the device's states that the run changed, as Robolectric's shadows hold them: the
     * torch, the last vibration, the last text spoken, the screen's brightness and who holds the
     * audio focus.
     */
    private static void printDeviceStates(Activity activity) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CameraManager cameraManager = application.getSystemService(CameraManager.class);
        for (String id : cameraManager.getCameraIdList()) {
            if (shadowOf(cameraManager).getTorchMode(id)) {
                System.out.println("Torch: on");
            }
        }
        // 0 means no vibration was recorded.
        long vibration = shadowOf(application.getSystemService(Vibrator.class)).getMilliseconds();
        if (vibration > 0) {
            System.out.println("Last vibration: " + vibration + " ms");
        }
        if (Host.SpeechEngine.lastSpokenText != null) {
            System.out.println("Spoken: " + Host.SpeechEngine.lastSpokenText);
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            System.out.println("Screen brightness: " + brightness);
        }
        ShadowAudioManager audioManager = shadowOf(application.getSystemService(AudioManager.class));
        if (audioManager.getLastAudioFocusRequest() != null) {
            // The app counts as holding focus unless the last request's listener is the one last
            // abandoned.
            System.out.println("Audio focus: " + (audioManager.getLastAudioFocusRequest().listener
                    == audioManager.getLastAbandonedAudioFocusListener() ? "none" : application.getPackageName()));
        }
    }

    /**
     * Prints the texts the screen shows, then those of a dialog still showing and of the last toast,
     * and saves the screen as target/&lt;name&gt;.png.
     */
    private static void show(Activity activity, String name) throws Exception {
        View decorView = activity.getWindow().getDecorView();
        for (String text : shownTexts(decorView)) {
            System.out.println(text);
        }
        // what shows over it: a dialog still open, and the last toast
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String text : dialog != null && dialog.isShowing() ? shownTexts(dialog.getWindow().getDecorView()) : new ArrayList<String>()) {
            System.out.println("Dialog: " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // createBitmap needs a width and height above 0, so the screen must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }

    /**
     * Adds a widget of provider to the home screen, with the initial layout that its
     * appwidget-provider XML names, and returns the widget's id.
     */
    private static int addWidget(Application application, Class<? extends AppWidgetProvider> provider) throws Exception {
        PackageManager packageManager = application.getPackageManager();
        XmlResourceParser xml = packageManager.getReceiverInfo(new ComponentName(application, provider), PackageManager.GET_META_DATA)
                .loadXmlMetaData(packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips to the first start tag, the appwidget-provider element, whose attributes are read
        // below.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        // 0 when the XML names no initialLayout.
        int layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        return shadowOf(AppWidgetManager.getInstance(application)).createWidget(provider, layout);
    }

    /**
     * Lets the work that the app runs off the main thread (a server's reply, say) end, and its
     * results reach the screen.
     */
    private static void settle() throws InterruptedException {
        // 200 rounds of 10 ms give about 2 s of real time, and each round runs what background
        // threads posted to the main looper meanwhile.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The launcher's intent for this app: MAIN and LAUNCHER, resolved from the manifest.
     */
    public static Intent launchIntent(Application application) {
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }

    /**
     * The view under root that a tap on this text reaches: the shown text's nearest clickable view,
     * or null where root shows no such text.
     */
    private static View viewShowing(View root, String text) {
        // Starts from the first matching text in depth-first order and walks up to the first
        // clickable ancestor, or a row of a list view.
        for (View view = find(root, shown -> shown instanceof TextView && shown.isShown()
                && text.equals(((TextView) shown).getText().toString())); view != null;
                view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable() || view.getParent() instanceof AdapterView) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first, the root tested first; returns the first match or null.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts a user sees under view: each shown TextView's text, or its hint while it has none.
     */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown checks every ancestor too, so a hidden subtree adds no texts.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The hint counts only while the text is empty.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
