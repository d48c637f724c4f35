/*
 * Dispatches a list click by the list code fixed at construction, casting owner to the screen that
 * owns that list. On the audio-file list, a downloaded file is saved as the active one and the
 * list is redrawn; a missing file starts a download instead. Sura and favourite rows go through
 * play, which stores the ordering flag and hands the sura to MainActivity.saveChannel.
 */
package listener;

import android.view.View;
import android.widget.AdapterView;

import app.quran.list.SuraListFragment;
import app.quran.list.SuraOrderFragment;

import database.FavoriteItem;

import helper.FavoritesManager;

import ui.TranslationItem;

import uyg.kuranikerimdinlefree.com.activty.FileDownn;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.srv.DefaultDownloadReceiver;

/**
 * Item clicks of the app's lists: 2 the audio-file list, 4 the favourites, 5 the sura list.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * owner must match the code: FileDownn for 2 and SuraOrderFragment for 5. Otherwise the cast
     * in onItemClick throws ClassCastException. Case 4 does not read owner at all.
     */
    public final int list;
    public final Object owner;

    public ListItemClickListener(int list, Object owner) {
        this.list = list;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (list) {
            case 2:
                FileDownn activity = (FileDownn) owner;
                TranslationItem item = activity.displayList.get(position);
                // Header rows have no file, so clicks on them do nothing.
                if (item.header) {
                    return;
                }
                if (item.downloaded) {
                    // commit returns only after the value is saved, so the new active file is
                    // stored before the list is refreshed.
                    activity.settings.edit().putString("activeTranslation", item.fileName).commit();
                    activity.refreshTranslationList();
                } else {
                    // start has already registered the receiver and shown its progress dialog; the
                    // activity keeps the returned receiver.
                    activity.downloadReceiver = DefaultDownloadReceiver.start(activity, item.fileName);
                }
                break;
            case 4:
                // Reads the static adapter, so position indexes the rows shown now, including rows
                // a search filter put there.
                play(SuraListFragment.adapter.rows[position], false);
                break;
            case 5:
                play(((SuraOrderFragment) owner).adapter.rows[position], true);
                break;
        }
    }

    // Juz header rows (type 1) start nothing. set_nor_fav false makes AudioService go on to the
    // next favourite rather than the next sura.
    static void play(FavoriteItem item, boolean normalOrder) {
        if (item.type == 0) {
            // Stored before saveChannel starts AudioService for the new sura.
            FavoritesManager.context.getSharedPreferences("Settings", 0).edit().putBoolean("set_nor_fav", normalOrder).commit();
            // The id is the sura number: it names the file <id>.mp3 and becomes saveChannel's
            // fileName, which is parsed as a long.
            MainActivity.saveChannel(FavoritesManager.fileUrl(FavoritesManager.context, item.id + ".mp3"), item.name, String.valueOf(item.id));
        }
    }
}
