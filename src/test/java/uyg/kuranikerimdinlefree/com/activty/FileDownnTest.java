/*
 * Drives the FileDownn screen against a local HTTP server that returns 4-byte bodies only for
 * /mi/1.mp3 and /mi/2.mp3 and 404 for everything else. Each test saves reader 4, opens the screen
 * and waits for its list to load, then taps rows. tap returns the receiver's progress dialog, and
 * download waits for that dialog to close. Rows are read through the adapter's items: a downloaded
 * header first, then an available header that moves down as files are downloaded.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import helper.FavoritesManager;
import uyg.kuranikerimdinlefree.com.BackgroundWork;
import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.srv.DefaultDownloadReceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The audio-file screen: list on screen under the banner, download over loopback, choose, failures, pause and close. */
@RunWith(RobolectricTestRunner.class)
public class FileDownnTest {
    Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    ActivityController<FileDownn> controller;
    FileDownn screen;

    @Before
    public void open() throws Exception {
        // Fixed port 8000, which the tests expect the screen's downloads to reach; a busy port
        // makes create throw a BindException.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().matches("/mi/[12]\\.mp3");
            // Length -1 sends no body with the 404. A 200 sends exactly the 4 bytes written next,
            // and the saved file's length is later checked against that.
            ex.sendResponseHeaders(found ? 200 : 404, found ? 4 : -1);
            if (found) ex.getResponseBody().write("ID3x".getBytes());
            ex.close();
        });
        server.start();
        new FavoritesManager(app);
        FavoritesManager.saveReader(app, 4);
        controller = Robolectric.buildActivity(FileDownn.class).setup();
        screen = controller.get();
        waitFor(() -> screen.displayList != null);
    }

    @After
    public void close() throws Exception {
        BackgroundWork.finish();
        server.stop(0);
    }

    void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper so posted
        // results arrive. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    String row(int position) {
        return screen.adapter.items.get(position).fileName;
    }

    ListView list() {
        return screen.findViewById(R.id.translation_list);
    }

    // what the user sees: the row's check mark
    boolean checked(int position) {
        // Inflates a fresh row from the adapter instead of reading a list child, so rows that
        // aren't laid out can be checked too.
        return ((CheckedTextView) list().getAdapter().getView(position, null, list())).isChecked();
    }

    Dialog tap(int position) {
        // Goes through the list's click listener with no view, and position doubles as id. It
        // returns null when no download started, as with a tap on an already downloaded row, which
        // only selects it.
        list().performItemClick(null, position, position);
        return screen.downloadReceiver == null ? null : screen.downloadReceiver.progressDialog;
    }

    void download(int position) throws Exception {
        Dialog dialog = tap(position);
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void listsDownloadsAndChoosesFiles() throws Exception {
        assertEquals(app.getString(R.string.dosya), screen.getSupportActionBar().getTitle());
        // 116 rows: two headers plus 114 files.
        assertEquals(116, list().getAdapter().getCount());
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(list().getHeight() > 0);
        assertEquals(app.getString(R.string.downloaded_translations), ((TextView) list().getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.available_translations), screen.adapter.items.get(1).name);
        assertEquals("1.mp3", row(2));
        assertEquals("114.mp3", row(115));
        // Each download moves its file above the available header. After the first, 1.mp3 is row 1
        // and 2.mp3 shifts to row 3. After the second, 2.mp3 is row 2 and the header is row 3,
        // still 116 rows.
        download(2);
        assertEquals("1.mp3", row(1));
        assertTrue(checked(1));
        assertEquals("2.mp3", row(3));
        download(3);
        assertEquals("2.mp3", row(2));
        assertEquals(app.getString(R.string.available_translations), screen.adapter.items.get(3).name);
        assertEquals(116, screen.adapter.items.size());
        assertEquals(4, new File(FavoritesManager.downloadFolder, "2.mp3").length());
        // A download doesn't change the active file once one is set; only tapping a downloaded row
        // does, as the next lines show.
        assertEquals("1.mp3", screen.settings.getString("activeTranslation", null));
        assertNull(tap(2));
        assertTrue(checked(2));
        assertFalse(checked(1));
        assertEquals("2.mp3", screen.settings.getString("activeTranslation", null));
    }

    @Test
    public void failedDownloadSaysSoAndKeepsTheList() throws Exception {
        // Row 4 is 3.mp3, which the server answers with 404.
        download(4);
        assertEquals(app.getString(R.string.indirme_hata), ShadowToast.getTextOfLatestToast());
        assertEquals(116, screen.adapter.items.size());
        assertEquals("3.mp3", row(4));
        assertFalse(screen.adapter.items.get(4).downloaded);
        // The failed download leaves no partial file behind.
        assertArrayEquals(new String[0], new File(screen.translationsDir).list());
    }

    @Test
    public void pauseDropsTheDownload() throws Exception {
        Dialog dialog = tap(2);
        DefaultDownloadReceiver receiver = screen.downloadReceiver;
        controller.pause();
        assertNull(screen.downloadReceiver);
        assertNull(receiver.listener);
        assertFalse(dialog.isShowing());
        boolean[] told = {false};
        // Reattaching a listener to the dropped receiver shows it was unregistered: the done
        // broadcast no longer reaches it.
        receiver.listener = () -> told[0] = true;
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("download_kkd").putExtra("done", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(told[0]);
    }

    @Test
    public void closeBroadcastAndHomeFinish() throws Exception {
        controller.pause().stop();
        // While stopped, the close broadcast is ignored; after start it finishes the screen, so it
        // is heard only between start and stop.
        app.sendBroadcast(new Intent("activty_close_kkd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        controller.start();
        app.sendBroadcast(new Intent("activty_close_kkd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(FileDownn.class).setup().get();
        // The up button finishes the screen too.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
