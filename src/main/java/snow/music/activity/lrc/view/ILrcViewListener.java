/*
 * Receives the new row index and its LrcRow after a lyric seek.
 */
package snow.music.activity.lrc.view;

import snow.music.activity.lrc.view.impl.LrcRow;

/**
 * 外部监听歌词区域各种事件的接口
 */
public interface ILrcViewListener {

    void onLrcSought(int newPosition, LrcRow row);
}
