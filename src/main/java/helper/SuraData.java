/*
 * Static lookup tables for the 114 suras and 30 juz, plus two methods that turn them into display
 * strings. Tables keyed by sura use index sura - 1. revelationOrder and alphabeticalOrder are read
 * by position and hold sura numbers. suraSubtitle combines two tables: the sura's position in
 * revelationOrder decides the place of revelation, and verses supplies the count.
 */
package helper;

import android.content.Context;
import uyg.kuranikerimdinlefree.com.R;

// Sura data of the 604-page Medina mushaf.
public class SuraData {
    // Start page of each sura, indexed by sura - 1.
    public static int[] suraStartPages = {
            1, 2, 50, 77, 106, 128, 151, 177, 187, 208, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312,
            322, 332, 342, 350, 359, 367, 377, 385, 396, 404, 411, 415, 418, 428, 434, 440, 446, 453, 458, 467,
            477, 483, 489, 496, 499, 502, 507, 511, 515, 518, 520, 523, 526, 528, 531, 534, 537, 542, 545, 549,
            551, 553, 554, 556, 558, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 585,
            586, 587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599,
            600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604};
    // Start page of each juz.
    public static int[] juzStartPages = {
            1, 22, 42, 62, 82, 102, 121, 142, 162, 182, 201, 222, 242, 262, 282,
            302, 322, 342, 362, 382, 402, 422, 442, 462, 482, 502, 522, 542, 562, 582};
    // Sura numbers in revelation order (Egyptian standard edition); the last 28 were revealed in Medina.
    public static int[] revelationOrder = {
            96, 68, 73, 74, 1, 111, 81, 87, 92, 89, 93, 94, 103, 100, 108, 102, 107, 109, 105, 113,
            114, 112, 53, 80, 97, 91, 85, 95, 106, 101, 75, 104, 77, 50, 90, 86, 54, 38, 7, 72,
            36, 25, 35, 19, 20, 56, 26, 27, 28, 17, 10, 11, 12, 15, 6, 37, 31, 34, 39, 40,
            41, 42, 43, 44, 45, 46, 51, 88, 18, 16, 71, 14, 21, 23, 32, 52, 67, 69, 70, 78,
            79, 82, 84, 30, 29, 83, 2, 8, 3, 33, 60, 4, 99, 57, 47, 13, 55, 76, 65, 98,
            59, 24, 22, 63, 58, 49, 66, 64, 61, 62, 48, 5, 9, 110};
    // Sura numbers in the alphabetical order of sura_namesalfabetik.
    public static int[] alphabeticalOrder = {
            80, 100, 46, 33, 87, 96, 3, 29, 7, 103, 2, 90, 98, 85, 45, 72, 62, 93, 44, 6,
            21, 8, 35, 1, 89, 113, 48, 105, 25, 41, 88, 22, 57, 69, 59, 15, 49, 11, 104, 14,
            112, 82, 76, 84, 94, 17, 97, 50, 109, 68, 54, 101, 28, 18, 108, 75, 106, 92, 31, 5,
            107, 70, 19, 47, 83, 58, 74, 67, 40, 23, 60, 63, 77, 73, 16, 114, 110, 79, 78, 53,
            27, 4, 71, 24, 13, 55, 30, 38, 61, 37, 34, 32, 91, 26, 42, 20, 66, 65, 86, 111,
            64, 102, 81, 9, 95, 52, 56, 36, 10, 12, 51, 99, 43, 39};
    // Verse count of each sura, indexed by sura - 1.
    static int[] verses = {
            7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
            112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13,
            14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42,
            29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11,
            11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};

    // Juz label, shown as "Cüz 3".
    public static String juzLabel(Context context) {
        // getString gets no format arguments here, so any juz number shown with the label is added
        // by the caller.
        return context.getString(R.string.sura_cuz);
    }

    // Subtitle of a sura: where it was revealed and its verse count, e.g. "Mekke · 7 Ayet".
    public static String suraSubtitle(Context context, int sura) {
        // Starts as Mecca and becomes Medina only if the sura is found in the scan below.
        boolean medina = false;
        // Index 86 to 113 is the last 28 entries (114 - 86 = 28). For example, sura 2 is at index
        // 86, so it is Medinan; sura 1 is at index 4, so it stays Meccan. The loop does not stop
        // early but always scans all 28 entries.
        for (int index = 86; index < 114; index++) {
            if (revelationOrder[index] == sura) {
                medina = true;
            }
        }
        // sura must be 1 to 114, or verses[sura - 1] throws ArrayIndexOutOfBoundsException. For
        // sura 1, sura_alt receives the sura_mekke text and 7.
        return context.getString(R.string.sura_alt, context.getString(medina ? R.string.sura_medine : R.string.sura_mekke), verses[sura - 1]);
    }
}
