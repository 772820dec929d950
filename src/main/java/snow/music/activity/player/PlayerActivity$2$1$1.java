/*
 * Timer task that hands visualizer placement and setup to access$500's post queue, counting each
 * attempt in PlayerActivity.visualizerRetries.
 */
package snow.music.activity.player;

import java.util.TimerTask;

class PlayerActivity$2$1$1 extends TimerTask
{
  final FloatWindowCallback callback;

  PlayerActivity$2$1$1(FloatWindowCallback callback)
  {
    super();
    this.callback = callback;
  }

  public void run()
  {
    PlayerActivity.access$500(callback.serviceConnection.activity).post(new PlayerActivity$2$1$1$1(this));
    PlayerActivity.visualizerRetries += 1;
  }
}
