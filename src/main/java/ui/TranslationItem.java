/*
 * Only name is fixed; fileName starts null and the three flags false until the list builder sets
 * them.
 */
package ui;

/**
 * A row of the audio-file list: a section header, or one sura file.
 */
public final class TranslationItem {
    public final String name;
    public String fileName;
    public boolean header;
    public boolean downloaded;
    public boolean active;

    public TranslationItem(String name) {
        this.name = name;
    }
}
