/*
 * A Runnable selected by task number. Case 29 reads the sura number and name that AudioService
 * left in its static fields and passes them to MainActivity.saveChannel, using target as the
 * Context for the file URL.
 */
package uyg.kuranikerimdinlefree.com.service;

import android.content.Context;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;

/**
 * Delayed tasks: 29 starts the sura that AudioService.advanceOrFinish chose.
 */
public final class DelayedTask implements Runnable {
    public final int task;
    public final Object target;

    public DelayedTask(int task, Object target) {
        this.task = task;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (task) {
            case 29:
                long sura = AudioService.currentSura;
                // The number is both the <n>.mp3 file and saveChannel's fileName, in the plain
                // form that parseLong accepts.
                MainActivity.saveChannel(FavoritesManager.fileUrl((Context) target, sura + ".mp3"), AudioService.currentSuraName, String.valueOf(sura));
                break;
        }
    }
}
