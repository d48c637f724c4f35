/*
 * Checks which ad networks the FileDownn screen picks on a given visit. The choice depends on the
 * visit counter FavoritesManager keeps under KEY and on four static flags. visit() primes the
 * counter and flags and builds the activity, ads() encodes the choice as letters, and shown() sums
 * two visibilities. All this static state is reset in tearDown, so test order doesn't matter.
 */
package uyg.kuranikerimdinlefree.com.activty;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.facebook.ads.AdView;
import com.mobilrek.ads.Banner;

import helper.FavoritesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;

@RunWith(RobolectricTestRunner.class)
public class FileDownnAdsTest {
    private static final String KEY = "reklam_FileDownn";

    @Before
    public void setUp() {
        // Set first, because visit() reads and logs counters through FavoritesManager.
        FavoritesManager.context = RuntimeEnvironment.getApplication();
    }

    @After // the flags are static: other tests get them back as they were
    public void tearDown() throws Exception {
        BackgroundWork.finish();
        FavoritesManager.primaryAdFlag = FavoritesManager.secondaryAdFlag = "1";
        FavoritesManager.tertiaryAdFlag = FavoritesManager.quaternaryAdFlag = "1";
        FavoritesManager.adsEnabled = true;
        FileDownn.interstitialAd = null;
    }

    /** Opens the screen as visit number visit (counted by FileDownn itself) with the four flags. */
    private static FileDownn visit(int visit, String flags) {
        // Logs until the counter reaches visit - 1, because opening the screen counts one more.
        // For example, visit(5) logs up to 4, and a later visit(6) logs nothing because the screen
        // already brought the counter to 5.
        while (FavoritesManager.getCounter(KEY) < visit - 1) {
            FavoritesManager.logEvent(KEY);
        }
        // Each character becomes one flag, primary to quaternary, so flags needs at least four
        // characters.
        FavoritesManager.primaryAdFlag = flags.substring(0, 1);
        FavoritesManager.secondaryAdFlag = flags.substring(1, 2);
        FavoritesManager.tertiaryAdFlag = flags.substring(2, 3);
        FavoritesManager.quaternaryAdFlag = flags.substring(3, 4);
        // Cleared so that ads() reports only an interstitial this screen loaded.
        FileDownn.interstitialAd = null;
        return Robolectric.buildActivity(FileDownn.class).setup().get();
    }

    /**
     * Chosen banner, chosen interstitial, banner shown once every load has failed, interstitials
     * loaded (F: Facebook, M: Mobilrek, -: none).
     */
    private static String ads(FileDownn a) {
        View shown = FileDownn.adContainer.getChildAt(0);
        // The M checks come before the F checks, so M wins when both are set. The trailing letters
        // are left out when nothing loaded, which is why visit 7 yields just "F-M" while visit 5
        // gives "FFMF".
        return (a.mobilrekBanner ? "M" : a.facebookBanner ? "F" : "-")
                + (a.mobilrekPopup ? "M" : a.facebookPopup ? "F" : "-")
                + (shown instanceof Banner ? "M" : shown instanceof AdView ? "F" : "-")
                + (FileDownn.interstitialAd != null ? "F" : "") + (a.nativeAdsManager != null ? "M" : "");
    }

    private static int shown(FileDownn a) {
        // VISIBLE is 0, INVISIBLE 4 and GONE 8, so only two GONE rows reach 16; any other mix sums
        // to at most 12.
        return FileDownn.adContainer.getVisibility() + a.findViewById(R.id.buttonLayout_tmp).getVisibility();
    }

    @Test
    public void visitCounterPicksTheNetworksAndEachFallsBackOnce() {
        assertEquals("FFMF", ads(visit(5, "1111")));
        assertEquals("MMFM", ads(visit(6, "1111")));
        assertEquals("F-M", ads(visit(7, "1111")));
    }

    @Test
    public void flagsOverrideTheCounter() {
        // Visit 3 and visit 10 would follow the counter, but the flags force the opposite choice.
        assertEquals("MMFM", ads(visit(3, "1010")));
        assertEquals("FFMF", ads(visit(10, "0101")));
        FileDownn none = visit(11, "0000");
        assertEquals("--", ads(none).substring(0, 2));
        assertEquals(View.GONE * 2, shown(none));
    }

    @Test
    public void adsOffHideTheAdRowsAndCountNoVisit() {
        FavoritesManager.adsEnabled = false;
        FileDownn off = visit(1, "1111");
        assertEquals(View.GONE * 2, shown(off));
        // Zero means that, with ads off, opening the screen didn't log the visit at all.
        assertEquals(0, FavoritesManager.getCounter(KEY));
    }
}
