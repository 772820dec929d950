/*
 * Links the player activity to the floating visualizer window service: on connect it stores the
 * binder in activity.mBinder and registers a FloatWindowCallback on the service, and disconnecting
 * leaves that state untouched.
 */
package snow.music.activity.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import snow.music.service.suspendedwindow.FloatVisualizeWindowService;

class FloatWindowConnection
  implements ServiceConnection
{
  final PlayerActivity activity;

  FloatWindowConnection(PlayerActivity activity)
  {
    this.activity = activity;
  }

  public void onServiceConnected(ComponentName name, IBinder service)
  {
    activity.mBinder = ((FloatVisualizeWindowService.MyBinder)service);
    activity.mBinder.getService().setCallback(new FloatWindowCallback(this));
  }

  public void onServiceDisconnected(ComponentName name)
  {
  }
}
