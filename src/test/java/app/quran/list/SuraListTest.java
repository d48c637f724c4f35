/*
 * Tests the sura tab, SuraOrderFragment, inside MainActivity. It checks the 144-slot list of 30
 * Cüz headers and 114 suras in the order named by the "siralama" preference, favourite icons on
 * rows, reloading on return only when the order changed, search by name, and what a tap starts.
 * start() stores the order, makes AsyncTasks run inline, starts the activity and finds the
 * fragment. back() changes the order and then pages away and back. head() also checks every sura
 * row's name against the sura_names resource by its id.
 */
package app.quran.list;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import adapter.FavoritesAdapter;
import database.FavoriteItem;
import helper.FavoritesManager;
import prefs.PreferenceNames;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.service.AudioService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuraListTest {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;
    SuraOrderFragment list;

    void start(String order) {
        setOrder(order);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is searched among the children of the main_content fragment, and list stays
        // null if it is missing.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments()) {
            if (f instanceof SuraOrderFragment) list = (SuraOrderFragment) f;
        }
    }

    void setOrder(String order) {
        app.getSharedPreferences(PreferenceNames.getDefaultName(app), 0).edit().putString("siralama", order).commit();
    }

    void back(String order) {
        setOrder(order);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Paging without animation to the next tab and back runs the sura tab's return path, which
        // is where a changed order causes a reload.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The first rows ("name sura" for suras), after checking all 144 slots and each name against its number.
    String head(int rows) {
        FavoriteItem[] items = list.adapter.rows;
        assertEquals(144, list.suraList.getCount());
        String[] names = app.getResources().getStringArray(R.array.sura_names);
        String head = "";
        for (int i = 0; i < 144; i++) {
            // Type 0 marks a sura row whose id is its 1-based number, so names[id - 1] is its
            // resource name. Header rows are not checked.
            if (items[i].type == 0) assertEquals(names[items[i].id - 1], items[i].name);
            // Suras print as "name id" and headers by name only, for example "Bakara 2," then "Cüz
            // 2,". The last slot is always appended by name alone, whatever rows is.
            if (i < rows) head += items[i].name + (items[i].type == 0 ? " " + items[i].id : "") + ",";
        }
        return head + items[143].name;
    }

    @After
    public void finish() throws Exception {
        BackgroundWork.finish();
    }

    @Test
    public void suraTabShowsTheListInMushafOrder() {
        new FavoritesManager(app);
        FavoritesManager.addFavorite(2, "Bakara", "", "", "", "");
        start("1");
        assertEquals(View.GONE, list.progressHeader.getVisibility());
        // In order "1" each sura follows the Cüz header where it starts. So Cüz 2 and Cüz 3 both
        // come before Âl-i İmrân.
        assertEquals("Cüz 1,Fâtiha 1,Bakara 2,Cüz 2,Cüz 3,Âl-i İmrân 3,Cüz 4,Nâs", head(7));
        View row = list.suraList.getAdapter().getView(2, null, list.suraList);
        TextView name = row.findViewById(android.R.id.text1);
        assertEquals("Bakara", name.getText().toString());
        // Index 2 is the right-side compound drawable, which is present for the favourite Bakara.
        // Fâtiha at row 1 has no icon.
        assertNotNull(name.getCompoundDrawables()[2]);
        assertEquals("Medine · 286 Ayet · Sayfa 2", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertNull(list.adapter.rows[1].icon);
    }

    @Test
    public void changedOrderReloadsOnReturnUnchangedDoesNot() {
        start("1");
        FavoritesAdapter first = list.adapter;
        // With the same order, the adapter object is unchanged, so nothing reloaded. Orders "2"
        // and "3" build new rows, and "3" sorts by name with accents ignored (Abese, Âdiyât,
        // Ahkâf).
        back("1");
        assertSame(first, list.adapter);
        back("2");
        assertEquals("Cüz 1,Alak 96,Kalem 68,Cüz 2,Cüz 3,Müzzemmil 73,Nasr", head(6));
        back("3");
        assertEquals("Cüz 1,Abese 80,Âdiyât 100,Cüz 2,Cüz 3,Ahkâf 46,Zümer", head(6));
    }

    @Test
    public void searchFiltersByName() {
        start("3");
        activity.findViewById(R.id.menu_search).performClick();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // "DUHA" matches both Duhân and Duhâ regardless of case and accents. Each match is placed
        // after its Cüz header, giving 30 + 2 = 32 rows with Duhân at 25 and Duhâ last at 31.
        search.setQuery("DUHA", false);
        FavoriteItem[] rows = list.adapter.rows;
        assertEquals(32, list.suraList.getCount());
        assertEquals("Cüz 25 Duhân 44 Cüz 26 Duhâ 93", rows[24].name + " " + rows[25].name + " " + rows[25].id + " " + rows[26].name + " " + rows[31].name + " " + rows[31].id);
        // When nothing matches, only the 30 headers remain, with Cüz 30 last at index 29.
        search.setQuery("xyz", false);
        assertEquals(30, list.suraList.getCount());
        assertEquals("Cüz 30", list.adapter.rows[29].name);
    }

    @Test
    public void tapOnSuraStartsItTapOnHeaderDoesNothing() {
        start("1");
        // Row 0 is a header, so no service starts and the current sura stays -1.
        list.suraList.performItemClick(null, 0, 0);
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(-1, FavoritesManager.getCurrentSura(app));
        // Row 2 is Bakara. Tapping it starts AudioService with action media_start_new_kkd and
        // stores 2 as the current sura. It also stores its title, the stream URL for 2 and "2" as
        // the file name in the Settings preferences.
        list.suraList.performItemClick(null, 2, 2);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("media_start_new_kkd", intent.getAction());
        assertEquals(AudioService.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, FavoritesManager.getCurrentSura(app));
        assertEquals("Bakara http://127.0.0.1:8000/aa/2.mp3 2", FavoritesManager.getTitle(app) + " " + app.getSharedPreferences("Settings", 0).getString("kanal_url", "") + " " + app.getSharedPreferences("Settings", 0).getString("dosya", ""));
    }
}
