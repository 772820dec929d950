/*
 * Visualizer recovery check: while playback is PLAYING and AudioVisualizeView.audioShock is still
 * 0, it shows the access$500 view, removes the access$100 view from access$000, then schedules a
 * task for 500 ms later.
 */
package snow.music.activity.player;

import java.util.Timer;

import snow.music.visualizer.AudioVisualizeView;
import snow.player.PlaybackState;

class PlayerActivity$3$1
  implements Runnable
{
  final VisualizerRetry runnable;

  PlayerActivity$3$1(VisualizerRetry runnable)
  {
    this.runnable = runnable;
  }

  public void run()
  {
    try
    {
      if ((runnable.activity.mPlayerViewModel.getPlayerClient().getPlaybackState() == PlaybackState.PLAYING) && (AudioVisualizeView.audioShock == 0.0F))
      {
        PlayerActivity.access$500(runnable.activity).setVisibility(0);
        PlayerActivity.access$000(runnable.activity).removeView(PlayerActivity.access$100(runnable.activity));
        // The timer is handed to the task so the task can cancel it after firing once.
        Timer timer = new Timer();
        timer.schedule(new PlayerActivity$3$1$1(this, timer), 500L);
      }
      return;
    }
    catch (Exception e)
    {
    }
  }
}
