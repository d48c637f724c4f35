package app.quran.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import helper.FavoritesManager;
import helper.NetworkUtils;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MediaPlayerActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;

/**
 * Action 0 opens the player screen. Any other value toggles the favourite state of the current
 * item, then reloads the list.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final MiniControllerFragment1 fragment;

    public FavoriteClickListener(MiniControllerFragment1 miniControllerFragment1, int i) {
        this.action = i;
        this.fragment = miniControllerFragment1;
    }

    @Override //android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Without network the click is ignored and the player does not open.
                if (NetworkUtils.isAvailable()) {
                    Context context = view.getContext();
                    context.startActivity(new Intent(context, MediaPlayerActivity.class));
                    // Called right after startActivity so that the slide-up animation applies to
                    // that launch.
                    MiniControllerFragment1.activity.overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
                    return;
                }
                return;
            default:
                FavoritesManager favoritesManager = MiniControllerFragment1.trackHelper;
                FragmentActivity fragmentActivity = MiniControllerFragment1.activity;
                favoritesManager.getClass();
                // An id of -1 means there is no current item, and the click has no effect.
                if (FavoritesManager.getCurrentSura(fragmentActivity) != -1) {
                    NetworkUtils.handleClick(view);
                    FavoritesManager favoritesManager2 = MiniControllerFragment1.trackHelper;
                    FragmentActivity fragmentActivity2 = MiniControllerFragment1.activity;
                    favoritesManager2.getClass();
                    // Every value is read afresh from the static MiniControllerFragment1.activity,
                    // not from the fragment this listener holds.
                    if (FavoritesManager.isFavorite(FavoritesManager.getCurrentSura(fragmentActivity2))) {
                        FavoritesManager favoritesManager3 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity3 = MiniControllerFragment1.activity;
                        favoritesManager3.getClass();
                        FavoritesManager.removeFavorite(FavoritesManager.getCurrentSura(fragmentActivity3));
                        FragmentActivity hostActivity = this.fragment.requireActivity();
                        FavoritesManager favoritesManager4 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity4 = MiniControllerFragment1.activity;
                        favoritesManager4.getClass();
                        Toast.makeText(hostActivity, FavoritesManager.getTitle(fragmentActivity4) + " " + this.fragment.requireActivity().getResources().getString(R.string.fav_sil), 1).show();
                        MiniControllerFragment1.favIconView.setImageResource(2131231001);
                    } else {
                        FavoritesManager favoritesManager5 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity5 = MiniControllerFragment1.activity;
                        favoritesManager5.getClass();
                        long id = FavoritesManager.getCurrentSura(fragmentActivity5);
                        FavoritesManager favoritesManager6 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity6 = MiniControllerFragment1.activity;
                        favoritesManager6.getClass();
                        String name = FavoritesManager.getTitle(fragmentActivity6);
                        FavoritesManager favoritesManager7 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity7 = MiniControllerFragment1.activity;
                        favoritesManager7.getClass();
                        String url = FavoritesManager.getUrl(fragmentActivity7);
                        FavoritesManager favoritesManager8 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity8 = MiniControllerFragment1.activity;
                        favoritesManager8.getClass();
                        String frequency = FavoritesManager.getFileName(fragmentActivity8);
                        FavoritesManager favoritesManager9 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity9 = MiniControllerFragment1.activity;
                        favoritesManager9.getClass();
                        // Read from "Settings" under "kanal_kbps". An empty string is passed when
                        // nothing is stored.
                        String string = fragmentActivity9.getSharedPreferences("Settings", 0).getString("kanal_kbps", "");
                        FavoritesManager favoritesManager10 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity10 = MiniControllerFragment1.activity;
                        favoritesManager10.getClass();
                        FavoritesManager.addFavorite(id, name, url, frequency, string, FavoritesManager.getSubtitle(fragmentActivity10));
                        MiniControllerFragment1.favIconView.setImageResource(2131231002);
                        FragmentActivity hostActivity = this.fragment.requireActivity();
                        FavoritesManager favoritesManager11 = MiniControllerFragment1.trackHelper;
                        FragmentActivity fragmentActivity11 = MiniControllerFragment1.activity;
                        favoritesManager11.getClass();
                        Toast.makeText(hostActivity, FavoritesManager.getTitle(fragmentActivity11) + " " + this.fragment.requireActivity().getResources().getString(R.string.fav_kayit), 1).show();
                    }
                    ArrayList suraRefs = SuraListFragment.favoriteRecords;
                    // Runs after either branch, so the list is rebuilt from the database after
                    // every add or remove.
                    new FavoritesLoadTask().execute(new Void[0]);
                    return;
                }
                return;
        }
    }
}
