/*
 * Receives voice-state callbacks from the floating visualizer window service and keeps the
 * connection that registered it, so timer tasks can reach the player activity.
 */
package snow.music.activity.player;

import snow.music.service.suspendedwindow.FloatVisualizeWindowService;

class FloatWindowCallback
  implements FloatVisualizeWindowService.CallBack
{
  final FloatWindowConnection serviceConnection;

  FloatWindowCallback(FloatWindowConnection serviceConnection)
  {
    this.serviceConnection = serviceConnection;
  }

  public void onChangedVoiceState(boolean isExit)
  {
  }
}
