package snow.music;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests and Start run it (robolectric.properties): after each test, the work that
 * the end of the app's process would end goes with it (see Host.endWidget).
 */
public class TestApp extends App implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Host.endWidget();
        // and the device releases its visualizers
        Host.OutputVisualizer.CAPTURING.clear();
    }
}
