/*
 * Drives MainActivity end to end to check the favourites feature. It covers starring the current
 * sura from the mini controller, the rows of the favourites and sura lists, search in the
 * favourites tab, starting playback from a favourite, and the database helper. AsyncTask work runs
 * inline and idle() drains the main looper, so each step sees its results at once. rows() flattens
 * an adapter's rows into "|name" pieces with "*" on rows that carry an icon. That string is how
 * headers, suras and favourites are compared.
 */
package app.quran.list;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import database.FavoriteItem;
import database.FavoritesDatabaseHelper;
import helper.FavoritesManager;
import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;
import uyg.kuranikerimdinlefree.com.service.AudioService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    @Before
    public void setUp() {
        // Runs AsyncTask work on the calling thread, so loads finish before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    void open(int tab) {
        // The stored tab index decides which tab opens. These tests use 0 for the sura list and 1
        // for the favourites.
        app.getSharedPreferences("Settings", 0).edit().putInt("Dua_AltTab2", tab).commit();
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Fragment> T page(Class<T> type) {
        // Pages live in the child fragment manager of the fragment in main_content. The method
        // returns null when no page of the type exists.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String rows(FavoriteItem[] rows) {
        StringBuilder text = new StringBuilder();
        // For example, "|Bakara*" is a starred sura and "|Cüz 2" is a header without an icon.
        for (FavoriteItem row : rows) text.append("|").append(row.name).append(row.icon == null ? "" : "*");
        return text.toString();
    }

    // Makes the sura at this sura-list row current, then taps the mini bar star.
    void star(int position) {
        // Position 143 is the last slot, Nâs, and position 2 is Bakara after the Cüz 1 header and
        // Fâtiha. The star acts on the sura this click made current, so the click is idled first.
        page(SuraOrderFragment.class).suraList.performItemClick(null, position, position);
        idle();
        MiniControllerFragment1.favIconView.performClick();
        idle();
    }

    int icon() {
        // The resource id the star's drawable came from changes when the current sura's favourite
        // state flips.
        return shadowOf(MiniControllerFragment1.favIconView.getDrawable()).getCreatedFromResId();
    }

    @After
    public void finish() throws Exception {
        BackgroundWork.finish();
    }

    @Test
    public void addListAndRemove() {
        open(0);
        star(143);
        assertEquals("Nâs favorilere eklendi", ShadowToast.getTextOfLatestToast());
        assertEquals(2131231002, icon());
        star(2);
        assertEquals("Bakara favorilere eklendi", ShadowToast.getTextOfLatestToast());
        // The favourites list keeps all 30 Cüz headers and places each favourite after its header:
        // Bakara after Cüz 1, and Nâs after Cüz 30.
        String favourites = rows(SuraListFragment.adapter.rows);
        assertTrue(favourites, favourites.startsWith("|Cüz 1|Bakara*|Cüz 2|") && favourites.endsWith("|Cüz 29|Cüz 30|Nâs*"));
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Paging away and back rebuilds the sura tab, so its rows show the new stars.
        pager.setCurrentItem(2);
        idle();
        pager.setCurrentItem(0);
        idle();
        String suras = rows(page(SuraOrderFragment.class).adapter.rows);
        assertTrue(suras, suras.startsWith("|Cüz 1|Fâtiha|Bakara*|Cüz 2|") && suras.endsWith("|Felak|Nâs*"));
        // A second tap removes the favourite. The star returns to the other drawable and Nâs
        // leaves the favourites list.
        star(143);
        assertEquals("Nâs favorilerden silindi", ShadowToast.getTextOfLatestToast());
        assertEquals(2131231001, icon());
        favourites = rows(SuraListFragment.adapter.rows);
        assertTrue(favourites, favourites.startsWith("|Cüz 1|Bakara*|Cüz 2|") && favourites.endsWith("|Cüz 29|Cüz 30"));
    }

    @Test
    public void searchAndPlayAFavourite() {
        new FavoritesManager(app);
        FavoritesManager.addFavorite(2, "Bakara", "", "2", "", "");
        FavoritesManager.addFavorite(114, "Nâs", "", "114", "", "");
        open(1);
        activity.findViewById(R.id.menu_search).performClick();
        idle();
        TextView query = activity.findViewById(R.id.search_src_text);
        query.setText("NAS");
        idle();
        // Searching "NAS" keeps the 30 headers plus Nâs, giving 31 rows, so case and the
        // circumflex are ignored. Clearing the query gives 30 + 2 favourites = 32.
        assertEquals(31, SuraListFragment.adapter.rows.length);
        assertTrue(rows(SuraListFragment.adapter.rows).endsWith("|Cüz 29|Cüz 30|Nâs*"));
        query.setText("");
        idle();
        assertEquals(32, SuraListFragment.adapter.rows.length);
        query.setText("nas");
        idle();
        // With "nas", rows 0 to 29 are the headers and Nâs is row 30. Tapping header Cüz 30 starts
        // no service.
        SuraListFragment.suraList.performItemClick(null, 29, 29);
        assertNull(shadowOf(app).getNextStartedService());
        SuraListFragment.suraList.performItemClick(null, 30, 30);
        idle();
        String url = "http://127.0.0.1:8000/aa/114.mp3";
        // Registers the stream URL built for sura 114 so the shadow media player can load it. The
        // service is then run with the started intent by hand.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildService(AudioService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(DataSource.toDataSource(url), shadowOf(AudioService.mediaPlayer).getDataSource());
        assertEquals("Nâs", ((TextView) activity.findViewById(R.id.titleView)).getText().toString().split(" - ")[0]);
    }

    @Test
    public void starWithoutCurrentSuraDoesNothing() {
        open(0);
        // With no current sura the star is hidden, and clicking it shows no toast and adds no row
        // to favors.
        assertEquals(View.GONE, MiniControllerFragment1.favIconView.getVisibility());
        MiniControllerFragment1.favIconView.performClick();
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(new FavoritesDatabaseHelper(app).getReadableDatabase(), "favors"));
    }

    @Test
    public void schemaUpgradeRecreatesTheFavouritesTable() {
        FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        // After an upgrade from version 1 to 2, the favors table exists and is empty.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favors"));
    }
}
