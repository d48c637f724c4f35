/*
 * Tests AudioService playback as the app triggers it: list taps, the mini bar's button,
 * notification commands, audio focus and auto-advance. The app only queues service starts. run()
 * takes the next start and feeds it to one ServiceController, created on first use, so every start
 * in a test reaches the same service. reset tells the shadow player that the sura 1 and 2 URLs
 * last 60 seconds, and SpeedPlayer records the last speed set. Static player state is cleared
 * before each test, and background loads are drained after it.
 */
package uyg.kuranikerimdinlefree.com.service;

import android.app.*;
import android.content.*;
import android.media.*;
import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;

import app.quran.list.SuraListFragment;
import database.TimestampRecord;
import helper.FavoritesManager;
import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.util.DataSource.toDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.SpeedPlayer.class)
public class PlaybackTest {
    @Implements(MediaPlayer.class)
    public static class SpeedPlayer extends ShadowMediaPlayer {
        static float speed;
        @Implementation protected void setPlaybackParams(PlaybackParams p) { speed = p.getSpeed(); }
    }

    Application app = RuntimeEnvironment.getApplication();
    /**
     * settings holds play state such as sure_no, set_nor_fav and the dinlendi marks; prefs holds
     * user options such as seshiz, siralama and otogecis.
     */
    SharedPreferences settings = app.getSharedPreferences("Settings", 0), prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    ServiceController<AudioService> service;

    @Before
    public void reset() {
        AudioService.mediaPlayer = null;
        MainActivity.settingsHelper = new FavoritesManager(app);
        media(url(1));
        media(url(2));
    }

    static void media(String source) { ShadowMediaPlayer.addMediaInfo(toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0)); }

    static String url(int sura) { return "http://127.0.0.1:8000/aa/" + sura + ".mp3"; }

    MainActivity start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Waits up to 40 × 50 ms, about two seconds, for both lists to get adapters, and returns
        // silently on timeout.
        for (int i = 0; i < 40 && (((ListView) a.findViewById(R.id.list)).getAdapter() == null || SuraListFragment.suraList.getAdapter() == null); i++) {
            Thread.sleep(50);
            idleMainLooper();
        }
        return a;
    }

    // runs the service start the app asked for
    MediaPlayer run() {
        Intent i = shadowOf(app).getNextStartedService();
        // Later starts reuse the service with the new intent, the way a running service gets
        // repeated onStartCommand calls.
        service = service == null ? Robolectric.buildService(AudioService.class, i).create() : service.withIntent(i);
        service.startCommand(0, 1);
        idleMainLooper();
        return AudioService.mediaPlayer;
    }

    MediaPlayer play(int sura) {
        // Saves url, the title S<n> and the number, then runs the start the app queued.
        MainActivity.saveChannel(url(sura), "S" + sura, "" + sura);
        return run();
    }

    String bar() { return MiniControllerFragment1.subTitleView.getText().toString(); }

    /**
     * Position stored for sura 1 in its own preference file, or 0 when none is stored.
     */
    int pos() { return app.getSharedPreferences("Settings_sure1", 0).getInt("set_mediaplayer_pos", 0); }

    void click() {
        MiniControllerFragment1.playPauseView.performClick();
        idleMainLooper();
    }

    void focus(int change) {
        // Calls the service's listener directly, as the platform would on a focus change.
        service.get().audioFocusListener.onAudioFocusChange(change);
        idleMainLooper();
    }

    /**
     * Goes straight to onStartCommand, bypassing the queued-start path.
     */
    void command(String name) { service.get().onStartCommand(new Intent().putExtra("command_kkd", name), 0, 0); }

    /**
     * Action of the most recent broadcast; it throws if none was sent.
     */
    String last() { return shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction(); }

    @After
    public void finish() throws Exception {
        BackgroundWork.finish();
    }

    @Test
    public void tapPlaysSuraAtPositionAndSpeedLocalFileFirst() throws Exception {
        prefs.edit().putString("seshiz", "6").commit();
        FavoritesManager.saveMediaPosition(1, app, 5000);
        FavoritesManager.addFavorite(2, "Bakara", "", "", "", "");
        MainActivity a = start();
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, 1, 0);
        MediaPlayer mp = run();
        assertTrue(settings.getBoolean("set_nor_fav", false));
        assertTrue(mp.isPlaying());
        assertEquals(toDataSource(url(1)), shadowOf(mp).getDataSource());
        // Resumes at the saved 5000 ms, within 100 ms.
        assertEquals(5000, mp.getCurrentPosition(), 100);
        // seshiz "6" gives speed 1.5.
        assertEquals(1.5f, SpeedPlayer.speed, 0);
        assertEquals("Fâtiha - Hafız 2", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertTrue(MiniControllerFragment1.titleView.getText().toString().startsWith("Fâtiha"));
        assertEquals(FavoritesManager.getSuraInfo(app), bar());

        // An existing file under downloadDir is played instead of the URL; media(file) registers
        // its path so the shadow player can prepare it.
        String file = FavoritesManager.downloadDir + "/2.mp3";
        new File(FavoritesManager.downloadDir).mkdirs();
        new File(file).createNewFile();
        media(file);
        SuraListFragment.suraList.performItemClick(null, 1, 0);
        assertTrue(run().isPlaying());
        assertFalse(settings.getBoolean("set_nor_fav", true));
        assertEquals(toDataSource(file), shadowOf(AudioService.mediaPlayer).getDataSource());
    }

    @Test
    public void miniBarPauseResumeFinishAndError() throws Exception {
        start();
        MediaPlayer mp = play(1);
        // Puts the player at 7000 ms so the pause can be checked to save that position.
        shadowOf(mp).setCurrentPosition(7000);
        click();
        assertFalse(mp.isPlaying());
        int at = mp.getCurrentPosition();
        assertEquals(7000, at, 100);
        assertEquals(at, pos());
        assertEquals("Duraklatıldı", bar());
        click();
        assertTrue(mp.isPlaying());
        assertEquals(at, mp.getCurrentPosition(), 100);
        assertEquals(FavoritesManager.getSuraInfo(app), bar());

        // Completion releases the player, leaves the foreground and sets the bar to paused.
        shadowOf(mp).invokeCompletionListener();
        idleMainLooper();
        assertNull(AudioService.mediaPlayer);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(MiniControllerFragment1.isPlaying);
        assertEquals("Duraklatıldı", bar());

        // Error 1 on sura 2 drops the player and broadcasts the error action; the sura is not
        // marked as listened.
        shadowOf(play(2)).invokeErrorListener(1, 0);
        idleMainLooper();
        assertNull(AudioService.mediaPlayer);
        assertEquals("media_error_exp2_kkd", last());
        assertEquals(app.getString(R.string.mediaplayer_yok), bar());
        assertFalse(settings.getBoolean("dinlendi2", false));
    }

    @Test
    public void notificationCommandsAndAudioFocus() {
        MediaPlayer mp = play(1);
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().durationHint);
        // For both sound_out values, a transient loss pauses; on regain, playback resumes only
        // when sound_out is true.
        for (boolean soundOut : new boolean[]{false, true}) {
            prefs.edit().putBoolean("sound_out", soundOut).commit();
            focus(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            assertFalse(mp.isPlaying());
            focus(AudioManager.AUDIOFOCUS_GAIN);
            assertEquals(soundOut, mp.isPlaying());
        }
        // pause_kkd toggles, so the second call resumes.
        command("pause_kkd");
        assertFalse(mp.isPlaying());
        command("pause_kkd");
        assertTrue(mp.isPlaying());
        command("share_kkd");
        // share_kkd starts a chooser whose wrapped intent carries the title and the reader text.
        assertEquals("S1 - Hafız 2", ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(mp).setCurrentPosition(9000);
        // Focus isn't abandoned before this point, so the assertSame below shows that stop_kkd is
        // what abandons it.
        assertNull(audio.getLastAbandonedAudioFocusListener());
        command("stop_kkd");
        assertNull(AudioService.mediaPlayer);
        assertSame(service.get().audioFocusListener, audio.getLastAbandonedAudioFocusListener());
        // Stop saves the 9000 ms position before releasing the player.
        assertEquals(9000, pos());
        assertTrue(shadowOf(AudioService.notificationManager).getAllNotifications().isEmpty());
        assertEquals("activty_close_kkd", last());
        // Idled first so the service's own stop has run.
        idleMainLooper();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // the sura started after the given one, -1 on teardown
    long next(String order, boolean favourites, long sura) {
        prefs.edit().putString("siralama", order).putBoolean("otogecis", true).commit();
        settings.edit().putLong("sure_no", sura).putBoolean("set_nor_fav", !favourites).commit();
        AudioService.advanceOrFinish(service.get());
        idleMainLooper(2000, MILLISECONDS);
        return shadowOf(app).getNextStartedService() == null ? -1 : settings.getLong("sure_no", 0);
    }

    @Test
    public void autoAdvanceInEachOrderEndsAfterItsLastSura() {
        prefs.edit().putBoolean("otogecis", true).commit();
        shadowOf(play(1)).invokeCompletionListener();
        // At 1999 ms nothing has started; one more millisecond triggers the start, so the delay is
        // exactly 2000 ms.
        idleMainLooper(1999, MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedService());
        idleMainLooper(1, MILLISECONDS);
        assertEquals("Bakara", FavoritesManager.getTitle(app));
        assertTrue(settings.getBoolean("dinlendi1", false));
        assertTrue(run().isPlaying());

        // Order "1" ends after 114. Orders "2" and "3" have their own successors and last suras:
        // in order 2, 96 is followed by 68 and 110 ends.
        assertEquals(-1, next("1", false, 114));
        assertEquals(68, next("2", false, 96));
        assertEquals(-1, next("2", false, 110));
        assertEquals(100, next("3", false, 80));
        assertEquals(-1, next("3", false, 39));
        // Favourites mode follows favoriteRecords: 2 is followed by 5, and 5, the last record,
        // ends playback and sets set_finished.
        SuraListFragment.favoriteRecords = new ArrayList();
        for (long sura : new long[]{2, 5}) {
            TimestampRecord record = new TimestampRecord();
            record.sura = sura;
            SuraListFragment.favoriteRecords.add(record);
        }
        assertEquals(5, next("1", true, 2));
        assertEquals(-1, next("1", true, 5));
        assertTrue(settings.getBoolean("set_finished", false));
    }
}
