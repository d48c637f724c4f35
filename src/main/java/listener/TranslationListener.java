/*
 * FileDownn implements this; DefaultDownloadReceiver calls it after a download succeeds.
 */
package listener;

/**
 * What a finished download tells the audio-file screen.
 */
public interface TranslationListener {
    void refreshTranslationList();
}
