/*
 * Runs a mini player bar with a title, a subtitle, an icon, a favourite star, a spinner and a
 * play/pause button. onCreateView stores every view and helper in static fields, so the static
 * update methods can be called from elsewhere and act on the most recently created instance.
 * Playback itself is controlled by broadcasts, either pause or remote-play intents or a start
 * through MainActivity.saveChannel. The UI learns the state back through the MediaStateReceiver,
 * which is registered in onResume and removed in onPause.
 */
package uyg.kuranikerimdinlefree.com.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.quran.list.FavoriteClickListener;

import compat.ReceiverCompat;

import com.squareup.picasso.Picasso;

import receiver.MediaStateReceiver;

import java.io.File;

import helper.FavoritesManager;
import helper.NetworkUtils;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.service.AudioService;

@SuppressLint("SdCardPath")
public class MiniControllerFragment1 extends Fragment implements View.OnClickListener
{
    /**
     * These static fields are null until the first onCreateView, so the static methods below must
     * not run before it.
     */
    public static FragmentActivity activity;
    public final MediaStateReceiver mediaReceiver;
    public static View bigContainer;
    public static ImageView favIconView;
    public static ImageView iconView;
    public static ProgressBar loadingView;
    public static boolean firstRun = true;
    public static FavoritesManager trackHelper;
    public static TextView titleView;
    public static TextView subTitleView;
    public static ImageView playPauseView;
    // Written by AudioService when playback starts or pauses, read through NetworkUtils.isPlaying.
    public static boolean isPlaying;

    public MiniControllerFragment1() {
        // The same receiver instance is registered in onResume and unregistered in onPause. A new instance
        // would not match.
        mediaReceiver = new MediaStateReceiver(8, this);
    }

    /**
     * FavoritesManager.getCurrentSura returning -1 means no current sura, which hides the star.
     * Otherwise the star shows the filled or outline icon depending on whether that sura is a
     * favourite.
     */
    public static void updateFavIcon() {
        // Throws NullPointerException if called before onCreateView has created the helper.
        trackHelper.getClass();
        if (FavoritesManager.getCurrentSura(activity) == -1) {
            favIconView.setVisibility(View.GONE);
        } else {
            favIconView.setVisibility(View.VISIBLE);
            if (FavoritesManager.isFavorite(FavoritesManager.getCurrentSura(activity))) {
                favIconView.setImageResource(R.drawable.ic_dua_list_fav);
            } else {
                favIconView.setImageResource(R.drawable.ic_dua_list_fav_1);
            }
        }
    }

    public static void loadIcon() {
        // Placeholder and error share one drawable, so loading and failure look the same.
        // With no source, any pending load is dropped and only the placeholder is shown.
        Picasso.get().load((Uri) null).placeholder(R.drawable.var_foto_1).error(R.drawable.var_foto_1).into(iconView);
    }

    /**
     * When the subtitle is not blank, both parts are joined, so title "A" and subtitle "B" show as
     * "A - B". Otherwise only the title is shown. Any exception leaves the title unchanged.
     */
    public static void updateTitle() {
        try {
            trackHelper.getClass();
            if (FavoritesManager.getSubtitle(activity).trim().length() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(FavoritesManager.getTitle(activity));
                sb.append(" - ");
                sb.append(FavoritesManager.getSubtitle(activity));
                titleView.setText(sb.toString());
                return;
            }
            titleView.setText(FavoritesManager.getTitle(activity));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This unregisters the same receiver that onResume registered, keeping registration paired
        // with the resume/pause cycle.
        requireActivity().unregisterReceiver(mediaReceiver);
    }

    /**
     * Handles taps on play/pause. It shows the spinner, then checks for a local copy at
     * downloadFolder + "/" + fileName + ".mp3". With no local file and no network, it broadcasts
     * the media error action and stops.
     */
    @Override
    public final void onClick(View view) {
        loadingView.setVisibility(View.VISIBLE);
        trackHelper.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(FavoritesManager.downloadFolder);
        sb.append("/");
        sb.append(FavoritesManager.getFileName(activity));
        sb.append(".mp3");
        String path = sb.toString();
        if (!new File(path).exists()) {
            if (!FavoritesManager.isOnline()) {
                Intent intent = new Intent("media_error_exp2_kkd");
                activity.sendBroadcast(intent);
                return;
            }
        }
        // When "set_acilis_media" is false, the tap toggles the existing player. Playing sends a
        // pause broadcast and shows the paused text, paused sends a remote-play broadcast, and no
        // player at all starts playback through playMedia. When the flag is true, playMedia always
        // runs.
        if (!activity.getSharedPreferences("Settings", 0).getBoolean("set_acilis_media", false)) {
            try {
                if (AudioService.mediaPlayer != null) {
                    if (AudioService.mediaPlayer.isPlaying()) {
                        playPauseView.setImageResource(R.drawable.ic_play);
                        loadingView.setVisibility(View.GONE);
                        subTitleView.setText(activity.getResources().getString(R.string.mediaplayer_pause));
                        Intent intent = new Intent("media_pause_exp2_kkd");
                        requireActivity().sendBroadcast(intent);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        updateSubTitle();
                        playPauseView.setImageResource(R.drawable.ic_pause);
                        Intent intent = new Intent("ACTION_REMOTE_PLAY_exp2_kkd");
                        requireActivity().sendBroadcast(intent);
                    }
                } else {
                    playMedia();
                }
            } catch (Exception e) {
                loadingView.setVisibility(View.GONE);
                playPauseView.setImageResource(R.drawable.ic_play);
                subTitleView.setText(activity.getResources().getString(R.string.mediaplayer_yok));
            }
        } else {
            playMedia();
        }
        // The flag is cleared after every tap that gets this far, so a forced start happens at
        // most once per time the flag is set.
        SharedPreferences.Editor edit = activity.getSharedPreferences("Settings", 0).edit();
        edit.putBoolean("set_acilis_media", false);
        edit.commit();
    }

    /**
     * A TextView marquee only scrolls while the view is selected, so selection is set before the
     * long sura info text goes in.
     */
    public final void updateSubTitle() {
        subTitleView.setSelected(true);
        trackHelper.getClass();
        subTitleView.setText(FavoritesManager.getSuraInfo(activity));
    }

    /**
     * Starts playback of the current track. Without a local file and without a network, it hides
     * the spinner and shows the no-media message instead. Otherwise it hands the track URL, title
     * and file name to MainActivity.saveChannel.
     */
    public final void playMedia() {
        trackHelper.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(FavoritesManager.downloadFolder);
        sb.append("/");
        sb.append(FavoritesManager.getFileName(activity));
        sb.append(".mp3");
        String path = sb.toString();
        if (!new File(path).exists()) {
            if (!FavoritesManager.isOnline()) {
                loadingView.setVisibility(View.GONE);
                subTitleView.setText(activity.getResources().getString(R.string.mediaplayer_yok));
                return;
            }
        }
        String url = FavoritesManager.getUrl(activity);
        String title = FavoritesManager.getTitle(activity);
        MainActivity.saveChannel(url, title, FavoritesManager.getFileName(activity));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View root = layoutInflater.inflate(R.layout.fragment_mini_controller, viewGroup, false);
        activity = requireActivity();
        // The helper is created before updateSubTitle, which touches trackHelper and would
        // otherwise throw on the first creation.
        trackHelper = new FavoritesManager(requireActivity());
        iconView = (ImageView) root.findViewById(R.id.iconView);
        loadingView = (ProgressBar) root.findViewById(R.id.loadingView);
        bigContainer = root.findViewById(R.id.bigContainer);
        titleView = (TextView) root.findViewById(R.id.titleView);
        subTitleView = (TextView) root.findViewById(R.id.subTitleView);
        playPauseView = (ImageView) root.findViewById(R.id.playPauseView);
        titleView.setSelected(true);
        subTitleView.setSelected(true);
        favIconView = root.findViewById(R.id.img_fav);
        favIconView.setImageResource(R.drawable.ic_dua_list_fav_1);
        subTitleView.setText("");
        updateSubTitle();
        // The container and the star share one listener class, told apart by code 0 or 1.
        // Play/pause is handled by this fragment's onClick.
        bigContainer.setOnClickListener(new FavoriteClickListener(this, 0));
        favIconView.setOnClickListener(new FavoriteClickListener(this, 1));
        playPauseView.setOnClickListener(this);
        try {
            playPauseView.setSelected(false);
        } catch (Exception e) {
        }
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The UI is refreshed from current state before the receiver is registered, because
        // broadcasts sent while paused were not received.
        updatePlayPauseState();
        updateFavIcon();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org1.videolan.vlc.remote.PlayPause_new_kkd");
        intentFilter.addAction("ACTION_REMOTE_PLAY_exp2_kkd");
        intentFilter.addAction("org1.videolan.vlc.remote.Pause_new_kkd");
        intentFilter.addAction("title_change_exp2_kkd");
        intentFilter.addAction("ilk_title_change_new_kkd");
        intentFilter.addAction("media_error_exp2_kkd");
        intentFilter.addAction("media_finish_exp2_kkd");
        intentFilter.addAction("media_pause_exp2_kkd");
        intentFilter.addAction("media_start_new_kkd");
        intentFilter.addAction("media_fav_new_new_kkd");
        intentFilter.addAction("media_fav_del_new_kkd");
        intentFilter.addAction("media_puase1_new_kkd");
        intentFilter.addAction("title_change_bag_exp2_kkd");
        // From API 33, registration goes through ReceiverCompat; older versions call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(requireActivity(), this.mediaReceiver, intentFilter);
        } else {
            requireActivity().registerReceiver(this.mediaReceiver, intentFilter);
        }
    }

    /**
     * Rebuilds title, star and icon, then picks the button state from NetworkUtils.isPlaying.
     * Playing shows the pause icon and sura info. Stopped shows the play icon and either the sura
     * info, when "set_acilis_midi" is true, or the paused text. Exceptions are swallowed, leaving
     * the views partly updated.
     */
    public final void updatePlayPauseState() {
        try {
            updateTitle();
            updateFavIcon();
            loadIcon();
            if (NetworkUtils.isPlaying()) {
                playPauseView.setImageResource(R.drawable.ic_pause);
                updateSubTitle();
            } else {
                playPauseView.setImageResource(R.drawable.ic_play);
                trackHelper.getClass();
                if (activity.getSharedPreferences("Settings", 0).getBoolean("set_acilis_midi", false)) {
                    subTitleView.setText(FavoritesManager.getSuraInfo(activity));
                    return;
                }
                subTitleView.setText(activity.getResources().getString(R.string.mediaplayer_pause));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
