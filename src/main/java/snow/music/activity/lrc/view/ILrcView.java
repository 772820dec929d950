/*
 * Lyric view contract: accepts LrcRow lists, a seek time and an ILrcViewListener.
 */
package snow.music.activity.lrc.view;

import java.util.List;

import snow.music.activity.lrc.view.impl.LrcRow;

public interface ILrcView {

    void setListener(ILrcViewListener l);

    void setLrc(List<LrcRow> rows);

    void seekLrcToTime(long time);
}
