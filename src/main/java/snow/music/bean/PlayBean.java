/*
 * Song playback state sent between devices: the music item, progress, play flag, play Uri, audio
 * channel, two volume levels and timing values relative to the server, each exposed as a public
 * field and through a getter and setter.
 */
package snow.music.bean;

import snow.player.audio.MusicItem;

public class PlayBean {
    public MusicItem musicItem;
    /**
     * Progress starts at 0, playback as not playing, the Uri as empty and the channel as 0, so an
     * unfilled bean describes a stopped, unset song.
     */
    public int progress = 0;
    public boolean isPlaying = false;
    public String playUri = "";
    public int audioChannel = 0;
    /**
     * Holds the difference between the server's clock and the current time, which can be negative
     * when the server is behind.
     */
    public long timeDifference; //服务器跟当前时间的差距
    public long playingTime;//服务器播放的时间点
    /**
     * Both volumes have no initializer and so start at 0.0f until set.
     */
    public float volume;
    public float volumeClient;

    public float getVolumeClient() {
        return volumeClient;
    }

    public void setVolumeClient(float volumeClient) {
        this.volumeClient = volumeClient;
    }

    public MusicItem getMusicItem() {
        return musicItem;
    }

    public void setMusicItem(MusicItem musicItem) {
        this.musicItem = musicItem;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The setter uses the name setPlaying while the field is isPlaying; both refer to the same
     * flag.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getPlayUri() {
        return playUri;
    }

    public void setPlayUri(String playUri) {
        this.playUri = playUri;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public long getPlayingTime() {
        return playingTime;
    }

    public void setPlayingTime(long playingTime) {
        this.playingTime = playingTime;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
