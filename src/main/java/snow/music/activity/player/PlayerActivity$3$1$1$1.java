/*
 * Posted by the 500 ms timer task; it calls access$200 on the activity, then places the visualizer
 * view again.
 */
package snow.music.activity.player;

class PlayerActivity$3$1$1$1
  implements Runnable
{
  final PlayerActivity$3$1$1 timerTask;

  PlayerActivity$3$1$1$1(PlayerActivity$3$1$1 timerTask)
  {
    this.timerTask = timerTask;
  }

  public void run()
  {
    PlayerActivity.access$200(timerTask.checker.runnable.activity);
    timerTask.checker.runnable.activity.placeVisualizeView();
  }
}
