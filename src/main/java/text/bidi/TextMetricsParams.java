/*
 * Holds the layout inputs used for precomputed text: a TextPaint, a text direction heuristic, a
 * break strategy and a hyphenation frequency. equals gives value equality whose fields depend on
 * the running API level. It compares break settings, then paint metrics, locales and typeface, and
 * finally the direction. hashCode and toString read the same paint attributes in API-level bands.
 */
package text.bidi;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextMetricsParams {
	
	/**
	 * The paint is kept by reference, so later changes to that TextPaint show in equals, hashCode
	 * and toString.
	 */
	public TextMetricsParams(
		TextPaint paint, 
		TextDirectionHeuristic textDir,
		int breakStrategy,
		int hyphenationFrequency
	) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint)
                .setBreakStrategy(breakStrategy)
                .setHyphenationFrequency(hyphenationFrequency)
                .setTextDirection(textDir)
                .build();
        }
        this.paint = paint;
        direction = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = 
			hyphenationFrequency;
    }
	
	public final TextPaint paint;
	public final TextDirectionHeuristic direction;
	public final int breakStrategy;
	public final int hyphenationFrequency;
	
	/**
	 * Copies all four values from a platform Params; PrecomputedText.Params exists only from API
	 * 28.
	 */
	public TextMetricsParams(
		PrecomputedText.Params params
	) {
        paint = params.getTextPaint();
        direction = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }
	
	@Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
		if (!(other instanceof TextMetricsParams)) {
            return false;
        }
        TextMetricsParams that = (TextMetricsParams) other;
		boolean eq;
        // Break strategy and hyphenation take part only from API 23; below that, objects differing
        // only in them compare equal.
        if (Build.VERSION.SDK_INT >= 23) {
            int breakStrategy_ = that.breakStrategy;
            int hyphenationFrequency_ = that.hyphenationFrequency;
            if (breakStrategy != breakStrategy_ || 
				hyphenationFrequency != hyphenationFrequency_) {
                return false;
            }
        }
		// Letter spacing, elegant text height and font feature settings join from API 21;
		// TextUtils.equals counts two null feature strings as equal.
		if (paint.getTextSize() == that.paint.getTextSize() && 
			paint.getTextScaleX() == that.paint.getTextScaleX() && 
			paint.getTextSkewX() == that.paint.getTextSkewX() && (
				Build.VERSION.SDK_INT < 21 || (
					paint.getLetterSpacing() == that.paint.getLetterSpacing() && 
					paint.isElegantTextHeight() == that.paint.isElegantTextHeight() && 
					TextUtils.equals(paint.getFontFeatureSettings(), that.paint.getFontFeatureSettings())
				)
			) && 
			paint.getFlags() == that.paint.getFlags()) {
            boolean textLocalesEqualsFirst = true;
            // On API 24 and up the locale lists go through ObjectsCompat; earlier levels compare the
            // single text locale with equals.
            if (Build.VERSION.SDK_INT >= 24) {
				textLocalesEqualsFirst = ObjectsCompat.equals(
					that.paint.getTextLocales(),
					paint.getTextLocales()
				);
            } else {
				if (paint.getTextLocale().equals(that.paint.getTextLocale())) {
					textLocalesEqualsFirst = true;
				} else {
					textLocalesEqualsFirst = false;
				}
            }
			if (!textLocalesEqualsFirst) {
				return false;
			}
			// Typefaces match when both are null or equals agrees; a null typeface never matches a
			// set one.
			eq = 
				paint.getTypeface() == null 
					? that.paint.getTypeface() == null 
						: paint.getTypeface().equals(
							that.paint.getTypeface()
						);
        } else {
            // Any differing paint metric or flag decides inequality before locale or typeface are
            // looked at.
            eq = false;
        }
        if (!eq) {
            return false;
        }
		// Direction is compared with ==, so distinct heuristic objects always differ; below API 18
		// direction is ignored.
		return Build.VERSION.SDK_INT < 18 || direction == that.direction;
    }
	
	/**
	 * Variation settings are printed from API 26 but are never compared by equals.
	 */
	@Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("textSize=" + paint.getTextSize());
        stringBuilder.append(", textScaleX=" + paint.getTextScaleX());
        stringBuilder.append(", textSkewX=" + paint.getTextSkewX());
        if (Build.VERSION.SDK_INT >= 21) {
            stringBuilder.append(", letterSpacing=" + paint.getLetterSpacing());
            stringBuilder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            stringBuilder.append(", textLocale=" + paint.getTextLocales());
        } else {
            stringBuilder.append(", textLocale=" + paint.getTextLocale());
        }
        stringBuilder.append(", typeface=" + paint.getTypeface());
        if (Build.VERSION.SDK_INT >= 26) {
            stringBuilder.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        stringBuilder.append(", textDir=" + direction);
        stringBuilder.append(", breakStrategy=" + breakStrategy);
        stringBuilder.append(", hyphenationFrequency=" + hyphenationFrequency);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
		
	/**
	 * Each band hashes what that API level exposes: letter spacing and elegant text height from
	 * 21, and the locale list instead of the single locale from 24.
	 */
	@Override
    public final int hashCode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return ObjectsCompat.hash(
				paint.getTextSize(),
                paint.getTextScaleX(),
				paint.getTextSkewX(), 
				paint.getLetterSpacing(),
                paint.getFlags(), 
				paint.getTextLocales(),
                paint.getTypeface(), 
				paint.isElegantTextHeight(),
				direction, 
				breakStrategy,
				hyphenationFrequency
			);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return ObjectsCompat.hash(
				paint.getTextSize(), 
				paint.getTextScaleX(),
                paint.getTextSkewX(), 
				paint.getLetterSpacing(),
                paint.getFlags(), 
				paint.getTextLocale(), 
				paint.getTypeface(),
                paint.isElegantTextHeight(), 
				direction,
                breakStrategy, 
				hyphenationFrequency
			);
        }
        if (Build.VERSION.SDK_INT >= 18) {
            return ObjectsCompat.hash(
				paint.getTextSize(), 
				paint.getTextScaleX(),
				paint.getTextSkewX(), 
				paint.getFlags(),
                paint.getTextLocale(), 
				paint.getTypeface(),
				direction,
                breakStrategy, 
				hyphenationFrequency
			);
		}
        return ObjectsCompat.hash(
			paint.getTextSize(), 
			paint.getTextScaleX(),
			paint.getTextSkewX(), 
			paint.getFlags(),
			paint.getTextLocale(), 
			paint.getTypeface(),
			direction, 
			breakStrategy,
			hyphenationFrequency
		);
    }
	
}
