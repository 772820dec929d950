package snow.music.activity.player;

import snow.music.service.suspendedwindow.FloatVisualizeWindowService;

/**
 * Callback registered with the float visualize service; voice state changes are ignored.
 */
class PlayerActivity$2$1
  implements FloatVisualizeWindowService.CallBack
{
  final PlayerActivity$2 serviceConnection;

  PlayerActivity$2$1(PlayerActivity$2 serviceConnection)
  {
    this.serviceConnection = serviceConnection;
  }

  public void onChangedVoiceState(boolean isExit)
  {
  }
}
