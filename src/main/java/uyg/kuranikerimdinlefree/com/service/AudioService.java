/*
 * Plays one sura's MP3 as a foreground Android service, from a downloaded file if it exists and
 * otherwise from a stream URL, and keeps an ongoing notification with stop, play/pause and share
 * buttons. Other classes reach the service through static fields (instance, mediaPlayer, wakeLock,
 * notification, notificationManager), so onCreate must run before any static helper. A start
 * command releases the old player and calls preparePlayer, which attaches the listeners.
 * startPlayback seeks to any saved position and starts. When a sura finishes, advanceOrFinish
 * either queues the next sura or tears playback down. Pause, resume and stop come back through
 * onStartCommand from the notification buttons.
 */
package uyg.kuranikerimdinlefree.com.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import compat.ReceiverCompat;

import helper.SuraData;

import receiver.MediaStateReceiver;

import java.io.File;

import app.quran.list.SuraListFragment;

import app.audio.listener.AudioErrorListener;
import app.audio.listener.AudioCompletionListener;
import app.audio.listener.AudioPreparedListener;
import app.audio.listener.AudioFocusListener;

import prefs.PreferenceNames;

import database.TimestampRecord;

import uyg.kuranikerimdinlefree.com.R;
import uyg.kuranikerimdinlefree.com.activty.MainActivity;
import uyg.kuranikerimdinlefree.com.activty.MediaPlayerActivity;
import uyg.kuranikerimdinlefree.com.fragment.MiniControllerFragment1;
import uyg.kuranikerimdinlefree.com.fragment.SettingsFragment;

@SuppressLint({"InlinedApi","NewApi"})
public class AudioService extends Service {

    // Null whenever no player exists. releasePlayer and stopPlayback reset it to null.
    // pausePlayback and updateNotification dereference it without a check, so they need a live
    // player.
    public static MediaPlayer mediaPlayer;
    // One-based sura number. Every name lookup indexes sura_names with currentSura - 1, so only 1
    // to 114 is valid there.
    public static long currentSura;
    public static String currentSuraName = "";
    // Set in onCreate. The static methods use it as their Context for preferences, resources and
    // broadcasts.
    public static AudioService instance;
    // Created in onCreate. It is acquired when playback starts or resumes and released on pause,
    // stop, release and destroy.
    public static PowerManager.WakeLock wakeLock;
    // Read from the "loop" preference in preparePlayer. 0 turns looping off, and any other value
    // turns it on.
    public int loopMode = 0;
    // Assigned only inside updateNotification, so it stays null until the first notification is
    // built. For this reason the cancelAll calls elsewhere sit inside try blocks.
    public static NotificationManager notificationManager;
    public static Notification notification;
    // Holds "title - subtitle" when the subtitle has non-blank text, otherwise just the title.
    public String notificationTitle = "";
    public AudioFocusListener audioFocusListener;
    // Registered in onCreate with the action filter built there, and unregistered in onDestroy.
    public final MediaStateReceiver controlReceiver = new MediaStateReceiver(9,this);
    // One instance is shared by every player that preparePlayer creates.
    public final AudioPreparedListener preparedListener = new AudioPreparedListener(this);

    // Picks the next sura or ends playback once the current sura finishes. It first marks the sura
    // as listened and resets its saved position. If the "otogecis" preference is on, it chooses
    // the next sura from the favorites or from the active sort order and schedules a DelayedTask.
    // Otherwise, or when no next sura exists, it runs the full teardown. It uses both the service
    // argument and the static instance, so both must refer to a live service.
    public static void advanceOrFinish(AudioService service) {
        // finished starts true, so when auto-advance is off the method falls straight through to
        // teardown. sonraki keeps its initial true only if the ordered search below never matches.
        boolean finished = true, sonraki = true;
        // This parse runs before the try, so a non-numeric sort-order value throws out of the
        // method instead of being swallowed.
        int sortorder = Byte.parseByte(SettingsFragment.getSortOrder(instance));
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        final Handler handler = new Handler();
        try {
            if (instance.getSharedPreferences(PreferenceNames.getDefaultName(instance), 0).getBoolean("dinlemeisaret", true)) {
                MainActivity.settingsHelper.setListenedMark((int) MainActivity.settingsHelper.getCurrentSura(instance),instance,true);
            }
            // Saving position 0 makes the finished sura start from the beginning next time,
            // because startPlayback seeks only when the stored position is above 0.
            if (SettingsFragment.isSoundEnabled(instance)) {
                MainActivity.settingsHelper.saveMediaPosition((int)MainActivity.settingsHelper.getCurrentSura(instance),instance,0);
            }
            if (instance.getSharedPreferences(PreferenceNames.getDefaultName(instance), 0).getBoolean("otogecis", false)) {
                try {
                    currentSura = MainActivity.settingsHelper.getCurrentSura(instance);
                    // A false "set_nor_fav" selects favorites mode. The default of true keeps the
                    // normal ordering.
                    if (!instance.getSharedPreferences("Settings", 0).getBoolean("set_nor_fav", true)) {
                        int evrak = 0;
                        // Takes the first record in list order whose sura is greater than the
                        // current sura. The result depends on list order, not on the smallest
                        // greater value.
                        for (int index = 0;index < SuraListFragment.favoriteRecords.size();index++) {
                            if (((TimestampRecord) SuraListFragment.favoriteRecords.get(index)).sura > currentSura) {
                                currentSura = ((TimestampRecord) SuraListFragment.favoriteRecords.get(index)).sura;
                                evrak = 1;
                                break;
                            }
                        }
                        if (evrak == 1) {
                            // Example: with favorites listed as 2, 18, 36 and a current sura of
                            // 18, the loop picks 36. That value passes this bound and names
                            // sura_names[35].
                            if (currentSura <= 114) {
                                sonraki = true;
                                currentSuraName = service.getResources().getStringArray(R.array.sura_names)[(int)currentSura - 1];
                            } else {
                                sonraki = false;
                                finished = true;
                            }
                        } else {
                            sonraki = false;
                            finished = true;
                        }
                    } else {
                        // Sort order 2 walks revelationOrder and moves to the entry after the
                        // current one. Sura 110 is treated as the last entry and ends playback. If
                        // the current sura is never found, sonraki stays true and the same sura is
                        // queued again.
                        if (sortorder == 2) {
                            for (int index = 0;index < 114;index++) {
                                if (currentSura == 110) {
                                    sonraki = false;
                                    finished = true;
                                    break;
                                } else if (currentSura == SuraData.revelationOrder[index]) {
                                    currentSura = SuraData.revelationOrder[index + 1];
                                    sonraki = true;
                                    currentSuraName = service.getResources().getStringArray(R.array.sura_names)[(int)currentSura - 1];
                                    break;
                                }
                            }
                        } else if (sortorder == 3) {
                            for (int index = 0;index < 114;index++) {
                                if (currentSura == 39) {
                                    sonraki = false;
                                    finished = true;
                                    break;
                                } else if (currentSura == SuraData.alphabeticalOrder[index]) {
                                    currentSura = SuraData.alphabeticalOrder[index + 1];
                                    sonraki = true;
                                    currentSuraName = service.getResources().getStringArray(R.array.sura_names)[(int)currentSura - 1];
                                    break;
                                }
                            }
                        } else {
                            // Plain numeric order. Example: 36 becomes 37, while 114 becomes 115,
                            // which fails the bound and finishes.
                            currentSura = currentSura + 1;
                            if (currentSura <= 114) {
                                sonraki = true;
                                currentSuraName = service.getResources().getStringArray(R.array.sura_names)[(int)currentSura - 1];
                            } else {
                                sonraki = false;
                                finished = true;
                            }
                        }
                    }
                    // A next sura was found, so teardown is skipped and a DelayedTask with code 29
                    // runs after 2000 ms.
                    if (sonraki) {
                        finished = false;
                        handler.postDelayed(new DelayedTask(29, service), 2000);
                    }
                } catch (Exception e) {
                    // Any failure while choosing the next sura, such as an index out of range,
                    // falls back to teardown.
                    finished = true;
                }
            }

            // Teardown order matters here. releasePlayer must null the player before
            // requestAudioFocus(false), because focus is abandoned only when mediaPlayer is null.
            if (finished) {
                MainActivity.settingsHelper.setFinished(instance,true);
                service.stopForeground(true);
                try {
                    notificationManager.cancelAll();
                    // notification or notificationManager can be null before the first
                    // updateNotification. The inner catch lets the rest of the teardown still run.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                } catch (Exception e) {}

                releasePlayer();
                service.requestAudioFocus(false);
                // The same action is in the filter that onCreate registers, so controlReceiver
                // receives it as well.
                Intent intent = new Intent("media_finish_exp2_kkd");
                instance.sendBroadcast(intent);
            }
        } catch (Exception e) {}
    }

    // true requests focus when playback starts or resumes. false abandons it once the player is
    // released; a pause keeps it, so regaining it can resume play. The listener is reused.
    public final void requestAudioFocus(boolean gain) {
        try {
            // Created once and reused, so abandonAudioFocus gets the same listener object that
            // requestAudioFocus registered.
            if (audioFocusListener == null) {
                audioFocusListener = new AudioFocusListener(this);
            }

            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (gain) {
                audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            } else if (mediaPlayer == null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {}
    }

    // Static teardown that does not touch audio focus or the notification. If wakeLock is null,
    // the exception is swallowed before the player is released.
    public static void releasePlayer() {
        try {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (mediaPlayer != null) {
                // Nulling after release is what the null checks in resumePlayback, stopPlayback
                // and onStartCommand rely on.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {}
    }

    // Requires a prepared mediaPlayer. It does not request audio focus itself, because
    // preparePlayer already did. Any exception, including a null player, goes to onPlaybackError.
    public final void startPlayback() {
        try {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            if (SettingsFragment.isSoundEnabled(instance)) {
                final int currentSura = (int)MainActivity.settingsHelper.getCurrentSura(instance);
                // Positions are stored per sura in a file named "Settings" plus settingsSuffix
                // plus the sura number. Example: a stored 45000 seeks 45 seconds in, and 0 or a
                // missing value starts at the beginning.
                SharedPreferences sheredPref11 = instance.getSharedPreferences("Settings" + MainActivity.settingsHelper.settingsSuffix + currentSura, 0);
                final int audioPosition = sheredPref11.getInt("set_mediaplayer_pos", 0);
                if (audioPosition > 0) {
                    mediaPlayer.seekTo(audioPosition);
                }
            }
            mediaPlayer.start();
            MediaPlayerActivity.duration = 0;
            MediaPlayerActivity.duration = mediaPlayer.getDuration();
            MediaPlayerActivity.updateProgress();

            MediaPlayerActivity.isPlaying = true;
            MiniControllerFragment1.isPlaying = true;
            String artis = MainActivity.settingsHelper.getTitle(instance);
            SharedPreferences sharedPref11 = instance.getSharedPreferences("Settings", 0);
            SharedPreferences.Editor editor11 = sharedPref11.edit();
            // The title is stored as "metadata_title", and the broadcast that follows is also one
            // of the actions controlReceiver listens for.
            editor11.putString("metadata_title", artis);
            editor11.commit();
            Intent intentB = new Intent("title_change_exp2_kkd");
            instance.sendBroadcast(intentB);

            updateNotification();
        } catch (Exception e) {
            onPlaybackError();
        }
    }

    public final void pausePlayback() {
        // Locks on the service, as resumePlayback does, so a pause and a resume cannot interleave.
        // The player must be non-null here, because isPlaying is called without a check.
        synchronized (this) {
            MediaPlayerActivity.isPlaying = false;
            MiniControllerFragment1.isPlaying = false;
            if (wakeLock.isHeld()) wakeLock.release();

            MainActivity.settingsHelper.setPaused(instance,true);
            // Position saving and progress updates happen only if audio was actually playing. The
            // notification is refreshed in either case.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (SettingsFragment.isSoundEnabled(instance)) {
                    MainActivity.settingsHelper.saveMediaPosition((int)MainActivity.settingsHelper.getCurrentSura(instance),instance,mediaPlayer.getCurrentPosition());
                }
                MediaPlayerActivity.updateProgress();
                requestAudioFocus(false);
            }

            updateNotification();
        }
    }

    // Unlike releasePlayer, this also abandons audio focus. Failures escalate to onPlaybackError,
    // which dismisses the notification.
    public final void stopPlayback() {
        try {
            if (wakeLock.isHeld()) wakeLock.release();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                // The player was just nulled, so this call really does abandon focus.
                requestAudioFocus(false);
            }
        } catch (Exception e) {
            onPlaybackError();
        }
    }

    // The same teardown as the finish path in advanceOrFinish, but it does not set the finished
    // flag and it broadcasts "media_error_exp2_kkd" instead.
    public final void onPlaybackError() {
        try {
            stopForeground(true);
            try {
                notificationManager.cancelAll();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            } catch (Exception e) {}

            releasePlayer();
            requestAudioFocus(false);

            Intent intent = new Intent("media_error_exp2_kkd");
            instance.sendBroadcast(intent);
        } catch (Exception e) {}
    }

    public final void resumePlayback() {
        synchronized (this) {
            // With no player this does nothing. No seek is needed, because a paused player keeps
            // its own position.
            if (mediaPlayer != null) {
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                mediaPlayer.start();
                MediaPlayerActivity.duration = 0;
                MediaPlayerActivity.duration = mediaPlayer.getDuration();
                MediaPlayerActivity.updateProgress();
                requestAudioFocus(true);

                updateNotification();
            }
        }
    }

    // Builds a new player for the current sura. The local path is downloadDir plus "/" plus the
    // sura number plus ".mp3", so sura 36 becomes ".../36.mp3". It falls back to the stream URL
    // when that file does not exist. Any setup failure goes to onPlaybackError.
    public static void preparePlayer(AudioService service) {
        service.loopMode = instance.getSharedPreferences("Settings", 0).getInt("loop", 0);
        final String musicPath = MainActivity.settingsHelper.downloadDir + "/" + MainActivity.settingsHelper.getCurrentSura(instance) + ".mp3";
        final boolean fileCheck = new File(musicPath).exists();
        service.requestAudioFocus(true);
        try {
            // The previous player is not released here. The "media_start_new_kkd" path in
            // onStartCommand calls releasePlayer first.
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            // The prepared listener is cleared until configuration is done and is then attached
            // just before prepare.
            mediaPlayer.setOnPreparedListener(null);
            if (fileCheck) {
                mediaPlayer.setDataSource(musicPath);
                try {
                    SharedPreferences.Editor editor = instance.getSharedPreferences("Settings", 0).edit();
                    // "set_wifi" records whether this sura plays from the local file (true) or
                    // from the stream (false).
                    editor.putBoolean("set_wifi", true);
                    editor.commit();
                } catch (Exception e) {}
            } else {
                try {
                    SharedPreferences.Editor editor = instance.getSharedPreferences("Settings", 0).edit();
                    editor.putBoolean("set_wifi", false);
                    editor.commit();
                } catch (Exception e) {}

                mediaPlayer.setDataSource(MainActivity.settingsHelper.getStreamUrl(instance));
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A "seshiz" value of 4 leaves the speed unchanged. Otherwise entry n-1 of ses_hiz
                // is read, and only its first three characters are parsed. An entry such as
                // "0.75x" would give "0.7", that is 0.7f. Speed is set only on API 23+, and any
                // failure keeps the normal speed.
                int iresspeedrealpos = Integer.parseInt(instance.getSharedPreferences(PreferenceNames.getDefaultName(instance), 0).getString("seshiz", "4"));
                if (iresspeedrealpos != 4) {
                    CharSequence audioSpeed_real = instance.getResources().getStringArray(R.array.ses_hiz)[iresspeedrealpos - 1].subSequence(0, 3);
                    float desiredSpeed = Float.parseFloat(audioSpeed_real.toString());
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        PlaybackParams playParams = new PlaybackParams();
                        playParams.setSpeed(desiredSpeed);
                        mediaPlayer.setPlaybackParams(playParams);
                    }
                }
            } catch (Exception e) {}
            mediaPlayer.setOnPreparedListener(service.preparedListener);
            // A stream is prepared asynchronously so that network buffering does not block the
            // caller. A local file is prepared synchronously.
            if (!fileCheck) {
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepare();
            }
            if (service.loopMode == 0) {
                mediaPlayer.setLooping(false);
            } else {
                mediaPlayer.setLooping(true);
            }
            mediaPlayer.setOnErrorListener(new AudioErrorListener(service));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(service));
        } catch (Exception e) {
            service.onPlaybackError();
        }
    }

    // Needs a non-null mediaPlayer, because it reads isPlaying. It builds a base notification for
    // the API level, replaces its views with custom collapsed and expanded layouts, and posts it
    // under id 2. It then promotes the service to foreground with that same id, so only one
    // notification shows.
    public final void updateNotification() {
        String songNameR;

        if (MainActivity.settingsHelper.getSubtitle(instance).trim().length() > 0) {
            songNameR = MainActivity.settingsHelper.getTitle(instance)
                    + " - " + MainActivity.settingsHelper.getSubtitle(instance);
        } else {
            songNameR = MainActivity.settingsHelper.getTitle(instance);
        }

        notificationTitle = songNameR;

        NotificationChannel channel = null;
        Intent intentx;
        PendingIntent contentIntent = null;
        try{
            // Both branches use FLAG_IMMUTABLE. Only the pre-S branch adds CLEAR_TOP to the
            // activity intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentx = new Intent(this,MainActivity.class);
                contentIntent = PendingIntent.getActivity(this, 0,intentx,PendingIntent.FLAG_IMMUTABLE);
            } else {
                intentx = new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent = PendingIntent.getActivity(this, 0,intentx,PendingIntent.FLAG_IMMUTABLE);
            }

        } catch (Exception e) {
            contentIntent = null;
        }
        // Up to API 25 the notification is built through NotificationCompat.Builder. From API 26 a channel is
        // required.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(songNameR);
            builder.setSmallIcon(R.drawable.notification_white);
            builder.setColor(getResources().getColor(R.color.green));
            builder.setContentText(MainActivity.settingsHelper.getSuraInfo(instance));
            builder.setContentIntent(contentIntent);
            builder.setOngoing(true);
            builder.setWhen(0);
            notification = builder.build();
        } else {

            // The channel is created with the current title as its name. On API 26+ it is
            // registered again on every update further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "isluyg01";
                int importance = NotificationManager.IMPORTANCE_LOW;
                channel = new NotificationChannel(CHANNEL_ID, songNameR, importance);
            }

            String CHANNEL_ID = "isluyg01";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
                        .setContentTitle(songNameR)
                        .setContentText(MainActivity.settingsHelper.getSuraInfo(instance))
                        .setContentIntent(contentIntent)
                        .setCategory(Notification.CATEGORY_SERVICE)
                        .setSmallIcon(R.drawable.notification_white)
                        .setColor(getResources().getColor(R.color.green))
                        .setAutoCancel(false)
                        .setOngoing(true);
                notification = builder.build();
            }
        }


        // On every supported level, one of the builders above has just replaced notification, so
        // note is non-null here.
        Notification note = notification;

        RemoteViews mNotificationTemplate;
        RemoteViews expandedtView;

        mNotificationTemplate = new RemoteViews(getPackageName(),
                R.layout.notification);
        expandedtView = new RemoteViews(getPackageName(),
                R.layout.notification_expanded1);


        mNotificationTemplate.setTextViewText(R.id.songName, MainActivity.settingsHelper.getSuraInfo(instance));
        mNotificationTemplate.setTextViewText(R.id.artist, songNameR);
        // The button shows a pause icon while audio plays and a play icon while it is paused.
        mNotificationTemplate.setImageViewResource(R.id.play_pause, (mediaPlayer.isPlaying()) ? R.drawable.ic_pause_w : R.drawable.ic_play_w);
        if (!mediaPlayer.isPlaying()) {
            mNotificationTemplate.setTextViewText(R.id.album, getResources().getString(R.string.mediaplayer_pause));
        }
        // The request codes 1, 2 and 3 keep the three PendingIntents apart. Their Intents differ
        // only in extras, which PendingIntent matching ignores. The forward button sends
        // "share_kkd".
        mNotificationTemplate.setOnClickPendingIntent(R.id.stop, createControlIntent(1, "stop_kkd"));
        mNotificationTemplate.setOnClickPendingIntent(R.id.play_pause, createControlIntent(2, "pause_kkd"));
        mNotificationTemplate.setOnClickPendingIntent(R.id.forward, createControlIntent(3, "share_kkd"));

        expandedtView.setTextViewText(R.id.songName, songNameR);
        expandedtView.setTextViewText(R.id.artist, "");
        expandedtView.setTextViewText(R.id.album, MainActivity.settingsHelper.getSuraInfo(instance));
        expandedtView.setImageViewResource(R.id.play_pause, (mediaPlayer.isPlaying()) ? R.drawable.ic_pause_w : R.drawable.ic_play_w);
        if (!mediaPlayer.isPlaying()) {
            // When paused, this replaces the sura info that was set for album just above with the
            // pause text.
            expandedtView.setTextViewText(R.id.album, getResources().getString(R.string.mediaplayer_pause));
        }
        expandedtView.setOnClickPendingIntent(R.id.stop, createControlIntent(1, "stop_kkd"));
        expandedtView.setOnClickPendingIntent(R.id.play_pause, createControlIntent(2, "pause_kkd"));
        expandedtView.setOnClickPendingIntent(R.id.forward, createControlIntent(3, "share_kkd"));


        // The custom RemoteViews are assigned directly to the built Notification, replacing the
        // builder's standard content.
        note.contentView = mNotificationTemplate;
        note.bigContentView = expandedtView;
        notification = note;
        // The static manager is first assigned here, which is why callers that cancel
        // notifications guard against it being null.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(2, note);

        try {
            // Any failure to enter the foreground is ignored. The notification posted above still
            // stands.
            startForeground(2, notification);
        } catch (Exception e) {}
    }

    // The Intent targets this service, so a button tap arrives in onStartCommand, which reads
    // "command_kkd". The id is used both as the request code and as the "kkdbuttonId" extra.
    public final PendingIntent createControlIntent(int id, String action) {
        Intent intent = new Intent(this, AudioService.class);
        intent.setAction("com.android.music.musicservicecommand_kkd");
        intent.putExtra("kkdbuttonId", id);
        intent.putExtra("command_kkd", action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(this, id, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(this, id, intent, PendingIntent.FLAG_IMMUTABLE);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: clients control it through start commands and broadcasts, never
        // through binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because everything after it and every static helper reads instance.
        instance = this;
        try {
            String artis = MainActivity.settingsHelper.getTitle(instance);
            SharedPreferences sharedPref11 = instance.getSharedPreferences("Settings", 0);
            SharedPreferences.Editor editor11 = sharedPref11.edit();
            editor11.putString("metadata_title", artis);
            editor11.commit();
        } catch (Exception e) {}
        // A partial wake lock keeps the CPU running with the screen off, so playback continues.
        wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(
               PowerManager.PARTIAL_WAKE_LOCK, "isluyg/AudioService");
        final IntentFilter controlFilter = new IntentFilter();
        // 2147483647 is Integer.MAX_VALUE, the highest filter priority for ordered broadcasts.
        controlFilter.setPriority(2147483647);
        controlFilter.addAction("expo2.videolan.vlc.remote.Backward_new_kkd");
        controlFilter.addAction("title_change_exp2_kkd");
        controlFilter.addAction("stop_kkd");
        controlFilter.addAction("pause_kkd");
        controlFilter.addAction("share_kkd");
        controlFilter.addAction("media_error_exp2_kkd");
        controlFilter.addAction("media_finish_exp2_kkd");
        controlFilter.addAction("media_pause_exp2_kkd");
        controlFilter.addAction("activty_close_kkd");
        controlFilter.addAction("ACTION_REMOTE_PLAY_exp2_kkd");
        controlFilter.addAction("media_fav_new_new_kkd");
        controlFilter.addAction("media_fav_del_new_kkd");
        controlFilter.addAction("ilk_title_change_new_kkd");

        controlFilter.addAction("org1.videolan.vlc.remote.Pause_new_kkd");
        controlFilter.addAction("org1.videolan.vlc.remote.PlayPause_new_kkd");

        controlFilter.addAction("media_start_new_kkd");
        controlFilter.addAction("media_puase1_new_kkd");
        controlFilter.addAction("title_change_bag_exp2_kkd");
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, controlReceiver, controlFilter);
        } else {
            registerReceiver(controlReceiver, controlFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before focus is abandoned, because requestAudioFocus(false) acts
        // only once mediaPlayer is null.
        releasePlayer();
        requestAudioFocus(false);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Matches the registration in onCreate, for both API branches.
        unregisterReceiver(controlReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts can deliver a null intent, which is simply ignored.
        if (intent != null) {
            String command = intent.getStringExtra("command_kkd");

            // This one is matched on the Intent action. The button commands below are matched on
            // the "command_kkd" extra that createControlIntent sets.
            if ("media_start_new_kkd".equals(intent.getAction())) {
                // MainActivity.saveChannel chose a new current sura.
                releasePlayer();
                preparePlayer(this);
            } else if ("share_kkd".equals(command)) {
                String songNameR;

                // Builds the same "title - subtitle" text that updateNotification shows.
                if (MainActivity.settingsHelper.getSubtitle(instance).trim().length() > 0) {

                    songNameR = MainActivity.settingsHelper.getTitle(instance)
                            + " - " + MainActivity.settingsHelper.getSubtitle(instance);
                } else {
                    songNameR = MainActivity.settingsHelper.getTitle(instance);
                }
                MainActivity.settingsHelper.share(songNameR);
            } else if ("pause_kkd".equals(command)) {
                // The same button toggles pause and resume depending on whether the player is
                // currently playing. The broadcast after it goes out in both cases.
                if (mediaPlayer != null)
                    { if (mediaPlayer.isPlaying()) {
                        pausePlayback();
                    } else  {
                        resumePlayback();
                    }
                    Intent intentbs = new Intent("media_puase1_new_kkd");
                    sendBroadcast(intentbs);
                }
            } else if ("stop_kkd".equals(command)) {
                try {
                    // The position is saved only while playing. A paused player already saved its
                    // position in pausePlayback.
                    if (SettingsFragment.isSoundEnabled(instance)) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                MainActivity.settingsHelper.saveMediaPosition((int)MainActivity.settingsHelper.getCurrentSura(instance),instance,mediaPlayer.getCurrentPosition());
                            }
                        }
                    }
                    stopPlayback();
                    stopForeground(true);
                    // On API 26+ the channel is removed through ReceiverCompat, but only if a
                    // manager was ever assigned by updateNotification.
                    if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                        if (notificationManager != null) {
                            ReceiverCompat.deleteChannel(notificationManager);
                        }
                    }
                    try {
                        notificationManager.cancelAll();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    } catch (Exception e) {}

                    // Broadcasts "activty_close_kkd", which is also in controlReceiver's filter.
                    Intent activity_close = new Intent("activty_close_kkd");
                    sendBroadcast(activity_close);

                } catch (Exception e) {}
            }
        }
        // The system recreates the service after killing it, which is why a null intent is handled
        // above.
        return START_STICKY;
    }

}
