/*
 * Robolectric tests for the ad screen's callbacks, each run against a fresh AdActivity built in
 * setUp. They drive AdPlaybackListener through playback states, then ClickHandler, the JsBridge
 * click and BannerGestureListener taps. Afterwards they check the activity's views, its finishing
 * state and the results recorded by the reporting tasks. Work posted to the main looper runs only
 * when idle() drains it, so every check on finished or reportedResult follows an idle() call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mobilrek.ads.AdActivity;
import com.mobilrek.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCodeTest {
    private AdActivity ad;

    @Before
    public void setUp() {
        ad = Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playbackStatesLayOutTheAdAndDriveTheController() {
        // The second argument picks the target. With 0 the listener acts on the activity passed
        // here. With 1, as in the controller case further down, it updates
        // PlaybackController.instance and needs no activity.
        AdPlaybackListener listener = new AdPlaybackListener(ad, 0);
        // In state 3, displayMode 2 shows only the overlay and leaves the close button hidden.
        // displayMode 1 shows the content view and the close button and hides the overlay.
        ad.displayMode = 2;
        ad.closeButton.setVisibility(View.GONE);
        listener.onPlaybackStateChanged(3);
        assertEquals(View.VISIBLE, ad.overlayView.getVisibility());
        assertEquals(View.GONE, ad.contentView.getVisibility());
        assertEquals(View.GONE, ad.closeButton.getVisibility());
        ad.displayMode = 1;
        listener.onPlaybackStateChanged(3);
        assertEquals(View.VISIBLE, ad.contentView.getVisibility());
        assertEquals(View.VISIBLE, ad.closeButton.getVisibility());
        assertEquals(View.GONE, ad.overlayView.getVisibility());

        // State 4 marks the activity finished and switches back to the loading view. While adUrl
        // is unset, no click result is reported.
        listener.onPlaybackStateChanged(4);
        idle();
        assertTrue(ad.finished);
        assertEquals(View.VISIBLE, ad.loadingView.getVisibility());
        assertEquals(View.GONE, ad.contentView.getVisibility());
        assertNull(ad.reportedResult); // no ad URL, no click task
        // Once adUrl is set, state 4 reports the result "1", which differs from the "0" that the
        // JS click reports.
        ad.adUrl = "http://127.0.0.1/ad";
        listener.onPlaybackStateChanged(4);
        idle();
        assertEquals("1", ad.reportedResult);
        // State 2 leaves the activity running, while state 1 finishes it.
        listener.onPlaybackStateChanged(2);
        assertFalse(ad.isFinishing());
        listener.onPlaybackStateChanged(1);
        assertTrue(ad.isFinishing());

        // This listener has no activity. State 4 sets PlaybackController.instance.ready and state
        // 1 clears it, and that static state outlives this test.
        AdPlaybackListener controller = new AdPlaybackListener(null, 1);
        controller.onPlaybackStateChanged(3);
        controller.onPlaybackStateChanged(4);
        assertTrue(PlaybackController.instance.ready);
        controller.onPlaybackStateChanged(1);
        assertFalse(PlaybackController.instance.ready);
    }

    @Test
    public void clickHandlerFinishesOrClosesTheAd() {
        new ClickHandler(ad, 5).onClick(null);
        assertTrue(ad.isFinishing());
        // A second activity is needed because the first one is already finishing after the click
        // with 5.
        AdActivity other = Robolectric.buildActivity(AdActivity.class).setup().get();
        new ClickHandler(other, -1).onClick(null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void jsClickTracksTheImpressionOnlyWithAnAdUrl() {
        JsBridge bridge = new JsBridge(ad);
        // While adUrl is unset, the bridge click reports nothing even after idling. Once it is
        // set, the click tracks that exact URL and reports "0".
        bridge.performClick("");
        idle();
        assertNull(ad.reportedResult);
        ad.adUrl = "http://127.0.0.1/ad";
        bridge.performClick("");
        idle();
        assertEquals("http://127.0.0.1/ad", ImpressionTracker.lastTracked);
        assertEquals("0", ad.reportedResult);
    }

    @Test
    public void bannerTapOpensTheStoredUrlAndReportsTheClick() {
        AdView view = new AdView(ad);
        BannerGestureListener listener = new BannerGestureListener(view);
        // The tap is consumed (true) even when no click URL is stored. In that case no activity
        // starts, but the click is still reported with all three values at 0.
        assertTrue(listener.onSingleTapConfirmed(null));
        assertNull(shadowOf(ad).getNextStartedActivity());
        assertEquals("0 0 0", BannerClickTask.lastRequest);

        // The banner settings keys end with the host activity's class name, so each host class
        // keeps its own stored values.
        String name = AdActivity.class.getName();
        // The URL is stored padded with spaces, and the started intent carries it trimmed. The
        // stored longs 7 and 9 follow the leading 0 in the reported request.
        ad.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit()
                .putString("set_banner_url_click" + name, " http://127.0.0.1/click ")
                .putLong("banner_reklam_detay_sira_no" + name, 7).putLong("ban" + name, 9).commit();
        listener.onSingleTapConfirmed(null);
        Intent intent = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/click", intent.getDataString());
        assertEquals("0 7 9", BannerClickTask.lastRequest);

        // With no app to open the URL, the tap still reports the click and does not crash.
        shadowOf(ad.getApplication()).checkActivities(true);
        // Resetting the static proves that the next tap reported again rather than leaving the
        // earlier value.
        BannerClickTask.lastRequest = null;
        // With checkActivities(true), starting an activity that nothing resolves throws, so the
        // listener must catch that and still report the click.
        assertTrue(listener.onSingleTapConfirmed(null));
        assertNull(shadowOf(ad).getNextStartedActivity());
        assertEquals("0 7 9", BannerClickTask.lastRequest);
    }
}
