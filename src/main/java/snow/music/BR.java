package snow.music;

/**
 * Variable ids of the app's bindings; the same values as {@link snow.player.ui.BR}, which the
 * bindings' setVariable methods compare against.
 */
public class BR {
  /**
   * These copy the library's ids instead of declaring their own numbers, so both classes always
   * hold equal values. A variable used in the layouts must come from snow.player.ui.BR first.
   */
  public static final int _all = snow.player.ui.BR._all;

  public static final int bottomBarViewModel = snow.player.ui.BR.bottomBarViewModel;

  public static final int equalizerViewModel = snow.player.ui.BR.equalizerViewModel;

  public static final int musicTagViewModel = snow.player.ui.BR.musicTagViewModel;

  public static final int navViewModel = snow.player.ui.BR.navViewModel;

  public static final int playerStateViewModel = snow.player.ui.BR.playerStateViewModel;

  public static final int playerViewModel = snow.player.ui.BR.playerViewModel;

  public static final int searchViewModel = snow.player.ui.BR.searchViewModel;

  public static final int viewModel = snow.player.ui.BR.viewModel;
}
