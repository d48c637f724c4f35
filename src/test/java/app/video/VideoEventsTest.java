/*
 * Tests how video events travel from VideoEventDispatcher to two kinds of listener. One is the
 * listener on PlayerCore and the others are the PlayerListeners in state.listeners. The dispatcher
 * reaches state through a PlayerWrapper, and state is built over core, so all three fields share
 * one player. Each callback appends a line to events, and core callbacks prefix their event code,
 * so order and content can be compared as strings. The period id comes from core.session.currentId
 * at the moment an event is sent.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.events.EventTime;
import app.events.PlayerCore;
import app.player.PlayerListener;
import app.player.PlayerState;
import app.player.PlayerWrapper;

@RunWith(RobolectricTestRunner.class)
public class VideoEventsTest {
    private final PlayerCore core = new PlayerCore();
    private final PlayerState state = new PlayerState(core);
    private final VideoEventDispatcher dispatcher = new VideoEventDispatcher(new PlayerWrapper(state));
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        core.addListener(new PlayerCore.Listener() {
            @Override
            public void onRenderedFirstFrame(EventTime time, Object output, long renderTimeMs) {
                events.add("26 " + time.periodId + " " + output + " " + renderTimeMs);
            }

            @Override
            public void onVideoFrameProcessingOffset(EventTime time, long offsetUs, int frames) {
                events.add("1021 " + time.periodId + " " + offsetUs + " " + frames);
            }

            @Override
            public void onDroppedVideoFrames(EventTime time, int dropped, long elapsedMs) {
                events.add("1018 " + time.periodId + " " + dropped + " " + elapsedMs);
            }
        });
        state.listeners.add(new PlayerListener() {
            @Override
            public void onRenderedFirstFrame() {
                events.add("first frame");
            }
        });
        // This is the period id every event reports unless a test changes it.
        core.session.currentId = "period1";
    }

    @Test
    public void firstFrameReachesPlayerListenersOnlyWhileThePlayerHoldsTheSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        // The player holds the same surface the notifier reports. Both the core event 26 and the
        // player listener fire, in that order.
        state.surface = surface;
        new FirstFrameNotifier(dispatcher, surface, 40).run();
        assertEquals(Arrays.asList("26 period1 " + surface + " 40", "first frame"), events);

        events.clear();
        // Once the player holds another surface, only the core event is sent.
        state.surface = new Surface(new SurfaceTexture(1));
        new FirstFrameNotifier(dispatcher, surface, 50).run();
        assertEquals(Arrays.asList("26 period1 " + surface + " 50"), events);
    }

    @Test
    public void eventTasksSendTheirEventWithThePeriodPlayingWhenTheyRun() {
        // The constructor overload picks the event. (long, int) sends a frame processing offset
        // (1021), and (int, long) sends a dropped frames count (1018).
        Runnable offset = new PlayerEventTask(dispatcher, 7000L, 3);
        Runnable dropped = new PlayerEventTask(dispatcher, 2, 500L);
        // The id is changed after the tasks were built, and both report period2, so the id is read
        // when a task runs.
        core.session.currentId = "period2";
        offset.run();
        dropped.run();
        assertEquals(Arrays.asList("1021 period2 7000 3", "1018 period2 2 500"), events);
    }

    @Test
    public void videoSizeEqualityHashAndFieldKeys() {
        VideoSize size = new VideoSize(1.0F, 1920, 1080, 0);
        assertEquals(new VideoSize(1.0F, 1920, 1080, 0), size);
        // A fixed hash for these values pins the hash formula. Each field counts for equality,
        // width and height cannot be swapped, and a string never equals a size.
        assertEquals(1130054463, size.hashCode());
        assertNotEquals(new VideoSize(1.5F, 1920, 1080, 0), size);
        assertNotEquals(new VideoSize(1.0F, 1080, 1920, 0), size);
        assertNotEquals(new VideoSize(1.0F, 1920, 1080, 90), size);
        assertNotEquals("1920x1080", size);
        assertEquals(Arrays.asList("0", "1", "2", "3"), Arrays.asList(VideoSize.FIELD_WIDTH,
                VideoSize.FIELD_HEIGHT, VideoSize.FIELD_UNAPPLIED_ROTATION_DEGREES, VideoSize.FIELD_PIXEL_WIDTH_HEIGHT_RATIO));
    }
}
