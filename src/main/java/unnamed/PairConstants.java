/*
 * Holds nine shared FrameTimer constants, each built once at class initialization from a start and
 * an end bound; the abstract class only groups them and is never instantiated here.
 */
package unnamed;

public abstract class PairConstants {

    public static final FrameTimer firstPair = new FrameTimer(TimerBound.firstStart, TimerBound.firstEnd);

    public static final FrameTimer secondPair = new FrameTimer(TimerBound.secondStart, TimerBound.secondEnd);

    /**
     * The third pair takes its start from SharedTimerBound but its end from TimerBound, while the
     * fourth takes both bounds from SharedTimerBound.
     */
    public static final FrameTimer thirdPair = new FrameTimer(SharedTimerBound.thirdStart, TimerBound.thirdEnd);

    public static final FrameTimer fourthPair = new FrameTimer(SharedTimerBound.fourthStart, SharedTimerBound.fourthEnd);

    public static final FrameTimer fifthPair = new FrameTimer(TimerBound.fifthStart, TimerBound.fifthEnd);

    public static final FrameTimer sixthPair = new FrameTimer(TimerBound.sixthStart, TimerBound.sixthEnd);

    public static final FrameTimer seventhPair = new FrameTimer(TimerBound.seventhStart, TimerBound.seventhEnd);

    public static final FrameTimer eighthPair = new FrameTimer(TimerBound.eighthStart, TimerBound.eighthEnd);

    public static final FrameTimer ninthPair = new FrameTimer(TimerBound.ninthStart, TimerBound.ninthEnd);
}
