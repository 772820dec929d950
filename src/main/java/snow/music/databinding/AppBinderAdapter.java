/*
 * Binding adapter that sets an ImageView's drawable from a resource id.
 */
package snow.music.databinding;

import android.widget.ImageView;

public final class AppBinderAdapter {

  public static void setSrcCompat(ImageView imageView, int resId) {
    imageView.setImageResource(resId);
  }
}
