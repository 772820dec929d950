package snow.music;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.AudioRecord;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.media.audiopolicy.AudioPolicy;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.disposables.Disposable;
import snow.music.host.MediaStoreStandIn;
import snow.music.service.AppPlayerService;
import snow.music.store.Music;
import snow.music.store.MusicStore;
import snow.music.widget.WidgetMusic;

/**
 * What the device would provide, under Robolectric: the media database over a folder, the
 * durations MediaPlayer reports, bound services, and a few small songs to play.
 */
public final class Host {
    /**
     * Held in a static field because Logger.getLogger keeps loggers only weakly; otherwise the
     * level set below could be lost to garbage collection.
     */
    private static final Logger LIBRARY_LOG = Logger.getLogger("org.jaudiotagger");
    private static final Map<String, Service> SERVICES = new HashMap<>();

    static {
        // Silences jaudiotagger's logging while songs are written and read.
        LIBRARY_LOG.setLevel(Level.OFF);
    }

    private Host() {
    }

    /**
     * Serves dir's audio files as the media database (authority "media") and tells
     * ShadowMediaPlayer each file's duration, by content uri and by path.
     */
    public static void serveMusicFolder(File dir) {
        Application app = RuntimeEnvironment.getApplication();
        // The user lets the app read the device's music
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreStandIn.setFolder(dir);
        // Registers the provider under the authority "media", so content resolver queries on
        // MediaStore uris reach it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        String[] projection = {Media._ID, Media.DATA, Media.DURATION};
        try (Cursor cursor = app.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            while (cursor.moveToNext()) {
                // Duration in milliseconds from the DURATION column, with no preparation delay.
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(cursor.getInt(2), 0);
                // Each file is registered twice, by content uri and by path, so a player given
                // either form finds its duration.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))), info);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(1)), info);
            }
        }
    }

    /**
     * Copies dir's files whose names end in suffix into folder of the device's external storage, if
     * dir exists.
     */
    public static void putFiles(File dir, String suffix, String folder) throws Exception {
        File into = new File(Environment.getExternalStorageDirectory(), folder);
        // listFiles returns null when dir does not exist, which ends the loop at once.
        File[] files = dir.listFiles((parent, name) -> name.endsWith(suffix));
        for (int i = 0; files != null && i < files.length; i++) {
            // Inside the loop, so the folder is only created when there is at least one file to
            // copy.
            into.mkdirs();
            Files.copy(files[i].toPath(), new File(into, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The device's Wi-Fi address is 127.0.0.1: the servers the app starts listen on loopback, and
     * no run sends traffic to any other address. The media player streams an http:// song: it
     * fetches it (a song that cannot be fetched fails to load) and reads its duration.
     */
    public static void wifiOnLoopback() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            // The url is read from DataSource's private field by reflection.
            String url = ReflectionHelpers.getField(dataSource, "dataSource");
            try (InputStream in = new URL(url).openStream()) {
                File song = File.createTempFile("stream", ".mp3");
                song.deleteOnExit();
                Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Seconds times 1000 gives milliseconds; a 4.02 s song reports 4020.
                return new ShadowMediaPlayer.MediaInfo((int) (AudioFileIO.read(song).getAudioHeader().getPreciseTrackLength() * 1000), 0);
            } catch (Exception e) {
                // No media info makes the shadow player fail to load this source.
                return null;
            }
        });
    }

    /**
     * The user lets the app manage all files on the external storage (Android 11's all files access).
     */
    public static void allowAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // The external storage directory is registered as an external volume.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Creates the service and hands the binder its onBind returns to every bindService call for it
     * (an intent naming just its class).
     */
    public static <S extends Service> S startService(Class<S> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        S service = Robolectric.buildService(serviceClass).create().get();
        Intent intent = new Intent(app, serviceClass);
        // Matches only an intent equal to this one; a bind intent with an action or extras is not
        // served.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, serviceClass),
                service.onBind(intent));
        // Keyed by class name, which deliverStartCommands finds in each started intent's
        // component.
        SERVICES.put(serviceClass.getName(), service);
        return service;
    }

    /**
     * What Android does with the app's startService and startForegroundService calls: each service
     * that startService created gets its start command.
     */
    public static void deliverStartCommands() {
        Intent intent;
        // Drains every queued start; starts for services that startService never created are
        // dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Service service = SERVICES.get(intent.getComponent().getClassName());
            if (service != null) {
                // No flags and a start id of 1 for every command.
                service.onStartCommand(intent, 0, 1);
            }
        }
    }

    /**
     * The user allows the screen capture that activity has asked for, if it has.
     */
    public static void allowScreenCapture(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent captureIntent = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        // The result is sent only when the pending request is the system's capture screen.
        if (request != null && captureIntent.getComponent().equals(request.intent.getComponent())) {
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, screenCaptureResult());
        }
    }

    /**
     * Runs the app's scan of the media database into the store, waits for it, and returns the
     * store's local list.
     */
    public static List<Music> scanLocalMusic() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        MusicStore.getInstance().scanLocalMusic(RuntimeEnvironment.getApplication(), () -> done.set(true));
        // The scan reports back through main-thread posts, which waitUntil runs.
        waitUntil(done::get);
        return MusicStore.getInstance().getLocalMusicList().getMusicElements();
    }

    /**
     * Waits until condition holds, the main looper running what the app's threads hand it; fails
     * after 10 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, so 10 seconds; each round runs what the main looper has
        // queued.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * A free port of four digits, as the app's port dialogs take.
     */
    public static int freePort() {
        // Starts between 1024 and 9023 and counts up past ports in use. The socket closes before
        // returning, so the port is free again for the app.
        for (int port = 1024 + (int) (Math.random() * 8000); ; port++) {
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (IOException taken) {
            }
        }
    }

    /**
     * The user taps the view of activity that shows this string, as its text or its description.
     */
    public static void tap(Activity activity, int stringId) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(stringId),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // When no view shows the string, get(0) throws and the test fails.
        views.get(0).performClick();
    }

    /**
     * Writes three tagged songs of 4, 6 and 8 seconds into dir.
     */
    public static List<File> makeSongs(File dir) throws Exception {
        return Arrays.asList(
                makeSong(new File(dir, "dawn.mp3"), 4, "Dawn Chorus", "The Early Birds", "Mornings"),
                makeSong(new File(dir, "harbour.mp3"), 6, "Harbour Lights", "Mara Quill", "Coastline"),
                makeSong(new File(dir, "night_train.mp3"), 8, "Night Train", "Mara Quill", "Coastline"));
    }

    /**
     * Writes an MP3 of silent frames (MPEG-1 Layer III, 128 kbps, 44.1 kHz) lasting just over the
     * given seconds, with an ID3v2 tag unless title is null.
     */
    public static File makeSong(File file, int seconds, String title, String artist, String album) throws Exception {
        // The first four bytes are the frame header; the rest of the frame stays zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Rounds up to whole frames of 1152 samples: 4 s is (176400 + 1151) / 1152 = 154
            // frames, 177408 samples, about 4.02 s.
            for (int i = 0; i < (seconds * 44100 + 1151) / 1152; i++) {
                out.write(frame);
            }
        }
        if (title != null) {
            // The tag is added after the frames are written, since jaudiotagger reads the finished
            // file.
            AudioFile audioFile = AudioFileIO.read(file);
            Tag tag = audioFile.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, title);
            tag.setField(FieldKey.ARTIST, artist);
            tag.setField(FieldKey.ALBUM, album);
            audioFile.commit();
        }
        return file;
    }

    /**
     * The system's answer when the user allows the screen capture (createScreenCaptureIntent): a
     * projection that may capture the audio that apps play.
     */
    public static Intent screenCaptureResult() {
        // The projection claims audio capture; every other call is a no-op or a fixed answer.
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new IMediaProjection.Stub() {
            public void start(IMediaProjectionCallback callback) {
            }

            public void stop() {
            }

            public boolean canProjectAudio() {
                return true;
            }

            public boolean canProjectVideo() {
                return true;
            }

            public boolean canProjectSecureVideo() {
                return false;
            }

            public int applyVirtualDisplayFlags(int flags) {
                return flags;
            }

            public void registerCallback(IMediaProjectionCallback callback) {
            }

            public void unregisterCallback(IMediaProjectionCallback callback) {
            }

            public android.app.ActivityOptions.LaunchCookie getLaunchCookie() {
                return null;
            }

            public int getTaskId() {
                return -1;
            }

            public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {
            }

            public void setTaskId(int taskId) {
            }

            public boolean isValid() {
                return true;
            }

            public void notifyVirtualDisplayCreated(int displayId) {
            }
        });
    }

    /**
     * The text of the QR code that view shows.
     */
    public static String readQrCode(ImageView view) throws Exception {
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // ARGB pixels row by row, as RGBLuminanceSource takes them.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /**
     * Ends the home-screen widget's work as the end of the app's process would, while the app still
     * runs: its timers stop, its thread does its tasks and quits, and its views and the play flag go.
     * Its statics would otherwise carry them into the next test.
     */
    public static void endWidget() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("widget") && looper.getThread().isAlive()) {
                // The thread's pending tasks run before it quits, so none is left behind.
                shadowOf(looper).idle();
                looper.quitSafely();
            }
        }
        // after the thread's last tasks, which may have started timers
        for (String name : new String[]{"mRecordProgressDisposable", "mVisualizeViewDisposable", "handler", "handlerThread", "remoteViews", "remoteViews_2", "musicLevels"}) {
            Object value = ReflectionHelpers.getStaticField(WidgetMusic.class, name);
            if (value instanceof Disposable) {
                ((Disposable) value).dispose();
            }
            ReflectionHelpers.setStaticField(WidgetMusic.class, name, null);
        }
        AppPlayerService.isPlay = false;
    }

    /**
     * The device's animations are off (duration scale 0), so an endless one, such as a playing
     * cover's turning, ends at once instead of keeping the main looper busy.
     */
    public static void animationsOff() {
        // A hidden static method, reached by reflection.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    /**
     * What the camera sees when it looks at the QR code of text: a preview frame in NV21, black
     * modules on white, no colour.
     */
    public static byte[] cameraFrame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 is a full-size luma plane followed by interleaved chroma at half resolution: 640 by
        // 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the chroma part carries no colour.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luma plane is written: a dark module is 0, a light one 255.
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * What every recorder (the microphone, the system's or the screen's sound) hears: samples, then
     * silence, each read taking as long as its bytes last in 48 kHz 16-bit stereo, as on a device.
     */
    public static void soundToCapture(byte[] samples) {
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = new ConcurrentHashMap<>();
        // One source per recorder, each with its own position, so every recorder hears the samples
        // from the start.
        ShadowAudioRecord.setSourceProvider(audioRecord -> sources.computeIfAbsent(audioRecord, heard -> new ShadowAudioRecord.AudioRecordSource() {
            private int position;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 48000 frames of 2 channels of 2 bytes is 192000 bytes a second, so a
                    // 3840-byte read takes 20 ms.
                    Thread.sleep(sizeInBytes * 1000L / (48000 * 4));
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes.
                    return 0;
                }
                // Zeroed first, so whatever lies beyond the samples reads as silence.
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                int count = Math.max(0, Math.min(sizeInBytes, samples.length - position));
                System.arraycopy(samples, position, audioData, offsetInBytes, count);
                position += count;
                // Always a full read, even once the samples have run out.
                return sizeInBytes;
            }
        }));
    }

    /**
     * The audio system accepts the policy that captures what apps play (the screen's audio), which
     * Robolectric's audio manager leaves out; the capture's samples then come from ShadowAudioRecord.
     * It hands the media keys an app dispatches to the active media session, as Android does.
     */
    @Implements(AudioManager.class)
    public static class PlaybackCaptureAudioManager extends ShadowAudioManager {
        @Implementation
        protected static int registerAudioPolicyStatic(AudioPolicy policy) {
            // A registration id marks the policy as registered.
            policy.setRegistration("playback-capture");
            return AudioManager.SUCCESS;
        }

        @Implementation
        @Override
        protected void dispatchMediaKeyEvent(KeyEvent event) {
            super.dispatchMediaKeyEvent(event);
            if (ActiveMediaSession.active != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event);
                // The keys arrive as if sent by the app's own process.
                RemoteUserInfo caller = new RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        Process.myPid(), Process.myUid());
                ReflectionHelpers.callInstanceMethod(ActiveMediaSession.active, "dispatchMediaButton",
                        ClassParameter.from(RemoteUserInfo.class, caller), ClassParameter.from(Intent.class, intent));
            }
        }
    }

    /**
     * The media sessions: the one that started playing last, or else was made active last, receives
     * the media keys, as Android's session stack puts it first.
     */
    @Implements(MediaSession.class)
    public static class ActiveMediaSession extends ShadowMediaSession {
        static MediaSession active;
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setActive(boolean isActive) {
            // @Direct runs MediaSession's real method, not this shadow.
            reflector(SessionReflector.class, session).setActive(isActive);
            if (isActive) {
                active = session;
            } else if (active == session) {
                active = null;
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            reflector(SessionReflector.class, session).setPlaybackState(state);
            // A session that starts playing takes the keys even while another one stays active.
            if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                active = session;
            }
        }

        @ForType(MediaSession.class)
        interface SessionReflector {
            @Direct
            void setActive(boolean isActive);

            @Direct
            void setPlaybackState(PlaybackState state);
        }

        @Resetter
        public static void reset() {
            ShadowMediaSession.reset();
            // Clears the static between tests, so no session carries over.
            active = null;
        }
    }

    /**
     * The home screen's widget host: an update for a provider reaches each of its widgets, as
     * Android's AppWidgetService does, which Robolectric's widget manager leaves out (registered
     * in robolectric.properties). Updates sent from several threads are applied one at a time.
     */
    @Implements(AppWidgetManager.class)
    public static class HomeScreenWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // One lock for all instances, so concurrent updates are applied one after another.
            synchronized (HomeScreenWidgets.class) {
                updateAppWidget(getAppWidgetIds(provider), views);
            }
        }
    }

    /**
     * The device's equalizer engine, which Robolectric leaves out (registered in
     * robolectric.properties): five bands from 60 Hz to 14 kHz, each from -15 to +15 dB and flat at
     * first, and three presets that set the bands.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * In milliHertz, as Equalizer.getCenterFreq reports them: 60000 is 60 Hz.
         */
        private static final int[] CENTER_FREQUENCIES = {60000, 230000, 910000, 3600000, 14000000};
        private static final String[] PRESETS = {"Flat", "Bass", "Treble"};
        /**
         * Millibels per band, for the presets in the same order as PRESETS: 600 is +6 dB.
         */
        private static final short[][] PRESET_LEVELS = {{0, 0, 0, 0, 0}, {600, 300, 0, 0, 0}, {0, 0, 0, 300, 600}};

        private static ByteBuffer buffer(int size) {
            // Native byte order, the order in which Equalizer packs and reads its parameters.
            return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        }

        private static Optional<ByteBuffer> value(ByteBuffer written) {
            // A new buffer over the written bytes starts at position 0; the one just written has
            // its position at the end.
            return Optional.of(ByteBuffer.wrap(written.array()));
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // A duplicate, so setting the order leaves the caller's buffer unchanged.
            ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
            int param = key.getInt(0);
            // The first int is the parameter; a key of at least 8 bytes carries a band or preset
            // index after it.
            int index = key.capacity() >= 8 ? key.getInt(4) : 0;
            switch (param) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return value(buffer(4).putShort((short) -1500).putShort((short) 1500));
                case Equalizer.PARAM_BAND_LEVEL:
                case Equalizer.PARAM_CURRENT_PRESET:
                    // All zero: every band starts at 0 dB and the current preset is 0.
                    return value(buffer(2));
                case Equalizer.PARAM_CENTER_FREQ:
                    return value(buffer(4).putInt(CENTER_FREQUENCIES[index]));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return value(buffer(2).putShort((short) PRESETS.length));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The name's bytes, padded with zeros to 32 bytes.
                    return Optional.of(ByteBuffer.wrap(Arrays.copyOf(PRESETS[index].getBytes(), 32)));
                default:
                    return super.getDefaultParameter(parameter);
            }
        }

        /**
         * Using a preset sets the bands to its levels.
         */
        @Override
        protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            // The preset itself is stored first, so the current preset reads back as set.
            int status = super.native_setParameter(paramSize, param, valueSize, value);
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = PRESET_LEVELS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0)];
                for (int band = 0; band < levels.length; band++) {
                    byte[] key = buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                    // Each band's level is written through super, so this override does not run
                    // again, and getBandLevel returns the preset's levels.
                    super.native_setParameter(8, key, 2, buffer(2).putShort(levels[band]).array());
                }
            }
            return status;
        }
    }

    /**
     * The sound that the device plays: each visualizer that captures the spectrum gets this FFT (in
     * Visualizer's layout) as its next capture.
     */
    public static void playSpectrum(byte[] fft) {
        // Copy-on-write, so visualizers can be added or released while this loop runs.
        for (OutputVisualizer visualizer : OutputVisualizer.CAPTURING) {
            visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
                @Override
                public int getFft(byte[] into) {
                    // Only the bytes that fit are copied; a longer fft is cut short.
                    System.arraycopy(fft, 0, into, 0, Math.min(fft.length, into.length));
                    return Visualizer.SUCCESS;
                }
            });
            visualizer.triggerDataCapture();
        }
    }

    /**
     * The sound that the device plays has every band of its spectrum at level (playSpectrum).
     */
    public static void playLevel(int level) {
        byte[] fft = new byte[1024];
        // Stored as a byte: 0 to 127 keep their value, while 200 becomes -56.
        Arrays.fill(fft, (byte) level);
        playSpectrum(fft);
    }

    /**
     * The device's visualizers (registered in robolectric.properties), which playSpectrum reaches
     * while they have a capture listener and are not released.
     */
    @Implements(Visualizer.class)
    public static class OutputVisualizer extends ShadowVisualizer {
        static final List<OutputVisualizer> CAPTURING = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate, boolean waveform, boolean fft) {
            // A visualizer joins the list once it has a capture listener.
            CAPTURING.add(this);
            return super.setDataCaptureListener(listener, rate, waveform, fft);
        }

        @Implementation
        @Override
        protected void native_release() {
            // Leaves the list when released, so playSpectrum no longer reaches it.
            CAPTURING.remove(this);
            super.native_release();
        }
    }

    /**
     * The device's media player keeps the playback parameters (speed) it is given, which
     * Robolectric's MediaPlayer leaves out (registered in robolectric.properties).
     */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        /**
         * Normal speed until the app sets one.
         */
        private PlaybackParams playbackParams = new PlaybackParams().setSpeed(1);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return playbackParams;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            playbackParams = params;
        }
    }

    /**
     * The device's back camera ("0"), whose torch is off, which Robolectric's camera manager lacks.
     */
    public static void cameraWithTorch() throws Exception {
        CameraManager cameraManager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // The torch starts off.
        cameraManager.setTorchMode("0", false);
    }

    /**
     * How loud the app's music sounds to the device's visualizers: while the app's player plays,
     * each visualizer that captures the spectrum gets every band at level ten times a second of the
     * main looper's time; silence otherwise.
     */
    public static void soundToVisualize(int level) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                playLevel(AppPlayerService.isPlay ? level : 0);
                // Reposts itself, so it keeps going for as long as the main looper runs.
                handler.postDelayed(this, 100);
            }
        });
    }

    /**
     * The device's speech engine, which remembers the text it spoke last, whichever TextToSpeech
     * asked for it (Start's shadow).
     */
    @Implements(TextToSpeech.class)
    public static class SpeechEngine extends ShadowTextToSpeech {
        /**
         * Static, so it is shared by every TextToSpeech.
         */
        static String lastSpokenText;

        @Implementation
        @Override
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            lastSpokenText = text.toString();
            return super.speak(text, queueMode, params, utteranceId);
        }
    }
}
