/*
 * Gives each bindable variable name a fixed integer id, so binding classes can pick a variable by
 * number, as setVariable does for equalizerViewModel.
 */
package snow.player.ui;

public class BR {
  /**
   * Passed as fieldId when a whole observed value changed rather than one named property.
   */
  public static final int _all = 0;

  public static final int bottomBarViewModel = 1;

  public static final int equalizerViewModel = 2;

  public static final int musicTagViewModel = 3;

  public static final int navViewModel = 4;

  public static final int playerStateViewModel = 5;

  public static final int playerViewModel = 6;

  public static final int searchViewModel = 7;

  public static final int viewModel = 8;
}
