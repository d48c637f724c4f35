/*
 * Builds the main screen and publishes its helper, banner container and loading cover as static
 * fields that other classes read. saveChannel starts a sura. It stores the sura number, title, URL
 * and file name in the "Settings" preferences. Then it broadcasts media_start_new_kkd to the mini
 * bar and starts AudioService with the same action.
 */
package uyg.kuranikerimdinlefree.com.activty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import helper.FavoritesManager;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.fragment.KuranDinleFragment;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;
import uyg.kuranikerimdinlefree.com.service.AudioService;

/**
 * Hosts the tabs and the mini player bar, with the banner and the loading cover that the
 * favourites load toggles.
 */
public class MainActivity extends AppCompatActivity {
    public static FavoritesManager settingsHelper;
    public static RelativeLayout bannerLayout;
    public static View loadingLayout;
    public static InterstitialAd interstitialAd;
    public static boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first: the lists and the mini bar read it while they are built.
        settingsHelper = new FavoritesManager(this);
        setContentView(R.layout.activity_main);
        bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        // Fragments are added only on a fresh start. After recreation, the fragment manager
        // restores them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, new KuranDinleFragment())
                    .add(R.id.mini_controller, new MiniControllerFragment1())
                    .commit();
        }
    }

    /**
     * Makes the chosen sura the current one and has AudioService play it. fileName is the sura
     * number, as in "<folder>/<sura>.mp3".
     */
    public static void saveChannel(String url, String title, String fileName) {
        // Uses the static context from FavoritesManager, so that context must be set before any
        // call, since there is no activity reference here.
        Context context = FavoritesManager.context;
        SharedPreferences.Editor editor = context.getSharedPreferences("Settings", 0).edit();
        // fileName must be a plain decimal number such as "2". Anything else makes parseLong throw
        // NumberFormatException before anything is saved.
        editor.putLong("sure_no", Long.parseLong(fileName));
        editor.putString("kanal_adi", title);
        editor.putString("kanal_url", url);
        editor.putString("dosya", fileName);
        // commit finishes writing before the broadcast and the service start, so whatever reads
        // Settings in response sees the new sura.
        editor.commit();
        context.sendBroadcast(new Intent("media_start_new_kkd"));
        context.startService(new Intent(context, AudioService.class).setAction("media_start_new_kkd"));
    }
}
