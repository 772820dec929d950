package snow.music.activity.player;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits 500 ms on a timer thread, then hands the UI work to the main thread and ends that thread.
 */
class PlayerActivity$3$1$1 extends TimerTask
{
  final PlayerActivity$3$1 checker;
  final Timer timer;

  PlayerActivity$3$1$1(PlayerActivity$3$1 checker, Timer timer)
  {
    super();
    this.checker = checker;
    this.timer = timer;
  }

  public void run()
  {
    PlayerActivity.access$600(checker.runnable.activity).post(new PlayerActivity$3$1$1$1(this));
    timer.cancel();
  }
}
