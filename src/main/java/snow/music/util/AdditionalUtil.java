package snow.music.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdditionalUtil {

    /**
     * Opens this app's page in the app store marketPackage ("" lets the user pick a store).
     *
     * @return false when no such store is installed
     */
    public static boolean goToMarket(Context context, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Without a package the intent stays open to any app that handles market: links.
        if (!marketPackage.isEmpty()) {
            intent.setPackage(marketPackage);
        }
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app to handle it, startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
