/*
 * Applies one page-change step to the player layout by position: 0 hides the lyrics panel and a
 * visible album icon, 1 restores the lyrics, 2 hides just the lyrics, and any other value does
 * nothing. Before each visibility change, an AnimationUtils slide is attached: out to the right
 * when hiding, in from the left when showing; 0 means VISIBLE, 8 means GONE.
 */
package snow.music.activity.player;

import android.view.animation.AnimationUtils;

class PlayerActivity$7$1
  implements Runnable
{
  final PlayerActivity$7 listener;
  final int position;

  PlayerActivity$7$1(PlayerActivity$7 listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }

  public void run()
  {
    switch (position)
    {
    case 0:
      try
      {
        PlayerActivity.access$1000(listener.activity).includeLrc.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
        PlayerActivity.access$1000(listener.activity).includeLrc.setVisibility(8);
        if (PlayerActivity.access$1000(listener.activity).ivAlbumIcon.getVisibility() == 0)
        {
          PlayerActivity.access$1000(listener.activity).ivAlbumIcon.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
          PlayerActivity.access$1000(listener.activity).ivAlbumIcon.setVisibility(8);
        }
      }
      catch (Exception e)
      {
      }
      break;
    case 1:
      // Only runs while the lyrics panel is gone, so a second page-1 step does not restart its
      // slide-in.
      if (PlayerActivity.access$1000(listener.activity).includeLrc.getVisibility() == 8)
      {
        // The icon comes back only if hidden and either access$1700 is below 2 or "isView" is
        // false; access$1700 at 4 with no stored flag yields default true, so it stays hidden.
        if ((PlayerActivity.access$1000(listener.activity).ivAlbumIcon.getVisibility() == 8) && ((PlayerActivity.access$1700(listener.activity) < 2) || (!PlayerActivity.access$600(listener.activity).getBoolean("isView", true))))
        {
          PlayerActivity.access$1000(listener.activity).ivAlbumIcon.setAnimation(AnimationUtils.makeInAnimation(listener.activity.getApplicationContext(), true));
          PlayerActivity.access$1000(listener.activity).ivAlbumIcon.setVisibility(0);
        }
        PlayerActivity.access$1000(listener.activity).includeLrc.setAnimation(AnimationUtils.makeInAnimation(listener.activity.getApplicationContext(), true));
        PlayerActivity.access$1000(listener.activity).includeLrc.setVisibility(0);
      }
      break;
    case 2:
      PlayerActivity.access$1000(listener.activity).includeLrc.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
      PlayerActivity.access$1000(listener.activity).includeLrc.setVisibility(8);
      break;
    }
  }
}
