/*
 * Handles two kinds of click on the mini player, chosen by action: 0 opens the full media player
 * screen when the network is available, and any other value toggles the current sura as a
 * favorite. The toggle reads the current sura's details through FavoritesManager from the static
 * activity, swaps the favorite icon, shows a toast, and then starts FavoritesLoadTask to refresh
 * the list.
 */
package app.quran.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import helper.FavoritesManager;
import helper.NetworkUtils;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MediaPlayerActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final MiniControllerFragment1 fragment;

    public FavoriteClickListener(MiniControllerFragment1 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override //android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Without a network the click does nothing.
                if (NetworkUtils.isAvailable()) {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, MediaPlayerActivity.class));
                    // Replaces the default activity transition with the app's own pair of
                    // animations.
                    MiniControllerFragment1.activity.overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
                    return;
                }
                return;
            default:
                // Throws NullPointerException here if trackHelper is null.
                MiniControllerFragment1.trackHelper.getClass();
                // Values are read through the static MiniControllerFragment1.activity, not from the
                // fragment this listener holds.
                FragmentActivity activity = MiniControllerFragment1.activity;
                // A value of -1 from getCurrentSura means no sura is current, and then nothing
                // happens.
                if (FavoritesManager.getCurrentSura(activity) != -1) {
                    NetworkUtils.handleClick(view);
                    if (FavoritesManager.isFavorite(FavoritesManager.getCurrentSura(activity))) {
                        FavoritesManager.removeFavorite(FavoritesManager.getCurrentSura(activity));
                        FragmentActivity hostActivity = this.fragment.requireActivity();
                        Toast.makeText(hostActivity, FavoritesManager.getTitle(activity) + " " + this.fragment.requireActivity().getResources().getString(R.string.fav_sil), Toast.LENGTH_LONG).show();
                        // The icon is swapped to match the new state: ic_dua_list_fav_1 after a
                        // removal, ic_dua_list_fav after an addition.
                        MiniControllerFragment1.favIconView.setImageResource(R.drawable.ic_dua_list_fav_1);
                    } else {
                        long id = FavoritesManager.getCurrentSura(activity);
                        String name = FavoritesManager.getTitle(activity);
                        String url = FavoritesManager.getUrl(activity);
                        String fileName = FavoritesManager.getFileName(activity);
                        // The kanal_kbps value is read from the Settings preferences and is empty
                        // when it was never saved.
                        String kbps = activity.getSharedPreferences("Settings", 0).getString("kanal_kbps", "");
                        FavoritesManager.addFavorite(id, name, url, fileName, kbps, FavoritesManager.getSubtitle(activity));
                        MiniControllerFragment1.favIconView.setImageResource(R.drawable.ic_dua_list_fav);
                        FragmentActivity hostActivity = this.fragment.requireActivity();
                        Toast.makeText(hostActivity, FavoritesManager.getTitle(activity) + " " + this.fragment.requireActivity().getResources().getString(R.string.fav_kayit), Toast.LENGTH_LONG).show();
                    }
                    // Runs after either branch so the list reflects the change.
                    new FavoritesLoadTask().execute(new Void[0]);
                    return;
                }
                return;
        }
    }
}
