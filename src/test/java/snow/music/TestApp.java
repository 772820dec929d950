package snow.music;

import androidx.core.content.FileProvider;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Map;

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
        // and the file provider forgets the roots it read from this test's storage
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
