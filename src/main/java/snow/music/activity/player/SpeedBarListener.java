/*
 * Connects the speed SeekBar to the player activity: each progress change passes the bar's max and
 * progress to setSpeed while mediaPlayer exists, and releasing the thumb saves the position under
 * "songSpeed_progress".
 */
package snow.music.activity.player;

import android.widget.SeekBar;

import java.text.DecimalFormat;

class SpeedBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayerActivity activity;

  SpeedBarListener(PlayerActivity activity)
  {
    this.activity = activity;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    float number = Math.round(progress * 2) / 100.0F;
    DecimalFormat df = new DecimalFormat("0.00");
    df.format(number);
    int max = seekBar.getMax();
    if (activity.mediaPlayer != null)
      activity.setSpeed(max, progress);
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
    try
    {
      activity.edit.putInt("songSpeed_progress", seekBar.getProgress());
    }
    catch (Exception e)
    {
    }
    // apply() commits the edit asynchronously, so the touch handler does not wait on disk.
    activity.edit.apply();
  }
}
