/*
 * Runnable posted by the timer task; it first places the visualizer view, then sets up audio
 * visualization.
 */
package snow.music.activity.player;

class PlayerActivity$2$1$1$1
  implements Runnable
{
  final PlayerActivity$2$1$1 task;

  PlayerActivity$2$1$1$1(PlayerActivity$2$1$1 task)
  {
    this.task = task;
  }

  public void run()
  {
    task.callback.serviceConnection.activity.placeVisualizeView();
    task.callback.serviceConnection.activity.setAudioVisualize();
  }
}
