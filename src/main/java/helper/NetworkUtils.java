/*
 * Static helpers that read state kept by other classes: the mini bar's playing flag, whether the
 * current sura can be played, and a key-tap haptic for a view.
 */
package helper;

import android.view.HapticFeedbackConstants;
import android.view.View;

import java.io.File;

import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;

public final class NetworkUtils {

    public static boolean isPlaying() {
        return MiniControllerFragment1.isPlaying;
    }

    /** The current sura can be heard: online, or its file is downloaded. */
    public static boolean isAvailable() {
        // The online test runs first and skips the disk check; offline, only a file named exactly
        // <getFileName>.mp3 in downloadFolder counts.
        return FavoritesManager.isOnline() || new File(FavoritesManager.downloadFolder + "/" + FavoritesManager.getFileName(FavoritesManager.context) + ".mp3").exists();
    }

    public static void handleClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
