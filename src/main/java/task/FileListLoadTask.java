/*
 * Builds the audio-file rows on a worker thread, one per entry of sura_names, each labelled "<n>.
 * <name>" with file "<n>.mp3". On the main thread it stores them on FileDownn and calls its
 * refresh. The header, downloaded and active flags come out false.
 */
package task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import ui.TranslationItem;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.FileDownn;

/**
 * Lists the reciter's 114 sura files for FileDownn, then has it sort them by what is downloaded.
 */
public final class FileListLoadTask extends AsyncTask<Void, Void, List<TranslationItem>> {
    public final FileDownn activity;

    public FileListLoadTask(FileDownn activity) {
        this.activity = activity;
    }

    @Override
    protected final List<TranslationItem> doInBackground(Void... params) {
        String[] names = activity.getResources().getStringArray(R.array.sura_names);
        List<TranslationItem> items = new ArrayList<TranslationItem>();
        // Counts from 1 so the number matches the sura and its file; the second name becomes "2.
        // <name>" with 2.mp3.
        for (int sura = 1; sura <= names.length; sura++) {
            TranslationItem item = new TranslationItem(sura + ". " + names[sura - 1]);
            item.fileName = sura + ".mp3";
            items.add(item);
        }
        return items;
    }

    @Override
    protected final void onPostExecute(List<TranslationItem> items) {
        // Runs on the main thread, so the list is replaced and refreshed there.
        activity.translations = items;
        activity.refreshTranslationList();
    }
}
