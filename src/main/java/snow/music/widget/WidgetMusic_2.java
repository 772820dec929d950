package snow.music.widget;

/**
 * The second home-screen music widget (layout widget_2, without the favourite and play-mode
 * buttons). WidgetMusic keeps its views in remoteViews_2 and pushes them to it.
 */
public class WidgetMusic_2 extends WidgetMusic {
}
