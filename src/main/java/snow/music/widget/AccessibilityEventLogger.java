/*
 * Accessibility service that writes the class name of every accessibility event it receives to the
 * error log under WidgetMusic's tag, and ignores interrupts.
 */
package snow.music.widget;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityEventLogger extends AccessibilityService {

   final WidgetMusic.openApp owner;

   AccessibilityEventLogger(WidgetMusic.openApp owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onAccessibilityEvent(AccessibilityEvent event) {
      // getClassName may be null, which is logged as "null".
      Log.e(WidgetMusic.TAG, String.valueOf(event.getClassName()));
   }

   @Override
   public void onInterrupt() {
   }
}
