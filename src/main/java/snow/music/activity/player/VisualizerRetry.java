package snow.music.activity.player;

import snow.music.visualizer.AudioVisualizeView;

/**
 * Rebuilds the visualizer until it reports audio, once per second.
 */
class VisualizerRetry
  implements Runnable
{
  final PlayerActivity activity;

  VisualizerRetry(PlayerActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Each pass posts this same runnable again. visualizerRetries is static, so every activity
   * instance shares it.
   */
  public void run()
  {
    // Stops once audio has been detected.
    if (AudioVisualizeView.audioShock != 0.0F)
      return;
    // The old view is removed first so placeVisualizeView does not add it twice.
    if (activity.show_view != null)
      activity.show_view.removeView(activity.visualizeView);
    activity.placeVisualizeView();
    activity.setAudioVisualize();
    // Retry until the visualizer receives audio, at most five times
    if ((AudioVisualizeView.audioShock == 0.0F) && (PlayerActivity.visualizerRetries < 5))
      activity.handler.postDelayed(this, 1000L);
    else
      PlayerActivity.visualizerRetries = 0;
    // This runs after the reset too, so a finished cycle leaves the counter at 1.
    PlayerActivity.visualizerRetries += 1;
  }
}
