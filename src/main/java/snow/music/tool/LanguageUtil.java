package snow.music.tool;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Resource values in a given language, whatever the device's language is.
 */
public class LanguageUtil {

    /**
     * The value for a Chinese locale.
     */
    public static String getChinese(Context context, int resId) {
        return getString(context, resId, Locale.SIMPLIFIED_CHINESE);
    }

    /**
     * The default value, the one of the resources without a language.
     */
    public static String getDefault(Context context, int resId) {
        // Locale.ROOT matches no language folder, so the value comes from the unqualified
        // resources.
        return getString(context, resId, Locale.ROOT);
    }

    private static String getString(Context context, int resId, Locale locale) {
        // Works on a copy, so the context passed in keeps its own locale; the value is read
        // through a separate context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(resId);
    }
}
