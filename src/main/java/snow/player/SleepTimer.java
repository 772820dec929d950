package snow.player;

/**
 * Types of the sleep timer, which pauses or stops playback after a given time.
 */
public interface SleepTimer {

    /**
     * What the player does when the timer runs out.
     */
    enum TimeoutAction {
        PAUSE,
        STOP
    }

    /**
     * PlayerClient passes these to the player; PlayerViewModel rereads the timer values on both
     * calls.
     */
    interface OnStateChangeListener {
        /**
         * @param time      the timer's length in ms
         * @param startTime SystemClock.elapsedRealtime() when it started
         */
        void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction action);

        /**
         * Called when the timer has run out and its action is done, or when it is cancelled.
         */
        void onTimerEnd();
    }
}
