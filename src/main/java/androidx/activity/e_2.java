package androidx.activity;

import android.content.Context;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.service.AudioService;

/**
 * Delayed tasks: 29 starts the sura that AudioService.advanceOrFinish chose.
 */
public final class e_2 implements Runnable {
    public final int task;
    public final Object target;

    public e_2(int task, Object target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (task) {
            case 29:
                long sura = AudioService.currentSura;
                MainActivity.saveChannel(FavoritesManager.fileUrl((Context) target, sura + ".mp3"), AudioService.currentSuraName, String.valueOf(sura));
                break;
        }
    }
}
