/*
 * Produces the list of LrcRow objects that ILrcView.setLrc accepts, from raw lyric text.
 */
package snow.music.activity.lrc.view;

import java.util.List;

import snow.music.activity.lrc.view.impl.LrcRow;

/**
 * 歌词制作接口 用来把传入的lrc文本转化为我们的歌词list的
 */
public interface ILrcBuilder {
    List<LrcRow> getLrcRows(String rawLrc);
}
