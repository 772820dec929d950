/*
 * Applies the player screen's layout for a page position on mBinding's views: position 0 slides
 * the lyrics panel and a visible album icon out, position 1 slides the lyrics back in, position 2
 * hides only the lyrics, and other positions change nothing. Slides go out to the right and come
 * in from the left, attached before each visibility change.
 */
package snow.music.activity.player;

import android.view.View;
import android.view.animation.AnimationUtils;

class ShowPageViews
  implements Runnable
{
  final PlayerPageListener listener;
  final int position;

  ShowPageViews(PlayerPageListener listener, int position)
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
        listener.activity.mBinding.includeLrc.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
        listener.activity.mBinding.includeLrc.setVisibility(View.GONE);
        if (listener.activity.mBinding.ivAlbumIcon.getVisibility() == View.VISIBLE)
        {
          listener.activity.mBinding.ivAlbumIcon.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
          listener.activity.mBinding.ivAlbumIcon.setVisibility(View.GONE);
        }
      }
      catch (Exception e)
      {
      }
      break;
    case 1:
      // Runs only while the lyrics panel is GONE, so a repeated page-1 step does not replay its
      // animation.
      if (listener.activity.mBinding.includeLrc.getVisibility() == View.GONE)
      {
        // The icon is shown only if it is GONE and either show_style is below 2 or spf's "isView"
        // is false; with show_style at 2 and no stored flag, the default true keeps it hidden.
        if ((listener.activity.mBinding.ivAlbumIcon.getVisibility() == View.GONE) && ((listener.activity.show_style < 2) || (!listener.activity.spf.getBoolean("isView", true))))
        {
          listener.activity.mBinding.ivAlbumIcon.setAnimation(AnimationUtils.makeInAnimation(listener.activity.getApplicationContext(), true));
          listener.activity.mBinding.ivAlbumIcon.setVisibility(View.VISIBLE);
        }
        listener.activity.mBinding.includeLrc.setAnimation(AnimationUtils.makeInAnimation(listener.activity.getApplicationContext(), true));
        listener.activity.mBinding.includeLrc.setVisibility(View.VISIBLE);
      }
      break;
    case 2:
      listener.activity.mBinding.includeLrc.setAnimation(AnimationUtils.makeOutAnimation(listener.activity.getApplicationContext(), true));
      listener.activity.mBinding.includeLrc.setVisibility(View.GONE);
      break;
    }
  }
}
