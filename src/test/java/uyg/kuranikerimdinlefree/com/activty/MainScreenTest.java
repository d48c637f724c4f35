/*
 * Exercises the main screen: tabs, the loading cover, the banner row and the mini player bar, plus
 * opening the player screen from the bar, online and offline. reset clears the static player state
 * kept by AudioService and the player screens, because statics outlive a single test. start builds
 * the activity and waits for the cover to hide, and text reads a TextView by id.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import helper.FavoritesManager;
import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;
import uyg.kuranikerimdinlefree.com.service.AudioService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void reset() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AudioService.mediaPlayer = null;
        MediaPlayerActivity.shown = null;
        MediaPlayerActivity.isPlaying = MiniControllerFragment1.isPlaying = false;
    }

    // Starts the app and waits for the lists' background loads (the favourites load hides the cover).
    static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 100 times at 20 ms, about two seconds. It returns even if the cover never
        // hides, so callers assert GONE themselves where it matters.
        for (int i = 0; i < 100 && MainActivity.loadingLayout.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void finish() throws Exception {
        BackgroundWork.finish();
    }

    @Test
    public void mainScreenShowsTabsAndMiniBarAndKeepsTheTab() throws Exception {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof AdsApplication);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Sureler Favoriler Ayarlar", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals(View.GONE, MainActivity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.bannerLayout.getVisibility());
        assertTrue(activity.findViewById(R.id.bigContainer).isShown());
        // With nothing playing, the bar's subtitle shows the paused text.
        assertEquals(activity.getString(R.string.mediaplayer_pause), text(activity, R.id.subTitleView));
        assertNotNull(((ImageView) activity.findViewById(R.id.iconView)).getDrawable());

        // Selects tab 2, then starts a second activity to check that the chosen tab is restored.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = start();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, ((TabLayout) again.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void miniBarOpensThePlayerScreenWithTitleAndProgress() throws Exception {
        // Registers a 180000 ms (3:00) duration for this URL so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8000/aa/1.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainActivity activity = start();
        MainActivity.saveChannel("u", "Fatiha", "1");
        // Robolectric doesn't start services itself, so this builds the service from the intent
        // the app queued.
        AudioService service = Robolectric.buildService(AudioService.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        // Advancing the clock 65 seconds puts the player at 65000 ms, which the player screen
        // shows as 1:05 of 3:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(MiniControllerFragment1.isPlaying);

        activity.findViewById(R.id.bigContainer).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.anim.slide_up_info, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        assertEquals("Fatiha", text(player, R.id.playerTitle));
        assertEquals("1:05 / 3:00", text(player, R.id.playerTime));
        SeekBar progress = player.findViewById(R.id.playerProgress);
        assertEquals(180000, progress.getMax());
        // Progress is in milliseconds: max 180000, and 65xxx / 1000 gives 65.
        assertEquals(65, progress.getProgress() / 1000);

        // A pause command to the service makes the player screen append the paused text to its
        // time line.
        service.onStartCommand(new Intent().putExtra("command_kkd", "pause_kkd"), 0, 2);
        assertEquals("1:05 / 3:00  " + player.getString(R.string.mediaplayer_pause), text(player, R.id.playerTime));
    }

    @Test
    public void miniBarTapOfflineOpensOnlyWithTheFile() throws Exception {
        MainActivity activity = start();
        MainActivity.saveChannel("u", "Bakara", "2");
        // A null active network makes the app see itself as offline.
        shadowOf(activity.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bigContainer).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Discards any service start already queued, so the null check below sees only new starts.
        shadowOf(activity.getApplication()).getNextStartedService();
        activity.findViewById(R.id.playPauseView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Offline with no local file, play shows the missing-file text and starts no service.
        assertEquals(activity.getString(R.string.mediaplayer_yok), text(activity, R.id.subTitleView));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        File file = new File(FavoritesManager.downloadFolder, "2.mp3");
        // An empty 2.mp3 for sura 2 in downloadFolder is enough for the bar to open the player
        // while offline.
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        activity.findViewById(R.id.bigContainer).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
