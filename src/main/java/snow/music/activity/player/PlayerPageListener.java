package snow.music.activity.player;

import androidx.viewpager.widget.ViewPager;

/**
 * Follows the player's pager (VP_play): each page shown sets the lyrics panel and the album
 * icon for it, on the UI thread.
 */
class PlayerPageListener
  implements ViewPager.OnPageChangeListener
{
  final PlayerActivity activity;

  PlayerPageListener(PlayerActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // runOnUiThread runs the change at once when already on the UI thread, and queues it
    // otherwise.
    activity.runOnUiThread(new ShowPageViews(this, position));
  }

  public void onPageScrollStateChanged(int state)
  {
  }
}
