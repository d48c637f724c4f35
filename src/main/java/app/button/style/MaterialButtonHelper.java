/*
 * Builds a MaterialButton's background from the current shape model, tint, stroke, ripple color
 * and insets, installs it on the button, and keeps the result in maskDrawable. The build makes two
 * shape layers from the same model, a surface layer underneath and the main tinted shape above,
 * and wraps them with a ripple and an inset; the layout differs below API 21. The getters reach
 * back into that layout by fixed layer indexes, so they return null until updateInternalBackground
 * has run once. Later shape, stroke and inset changes either update those layers in place or
 * rebuild everything.
 */
package app.button.style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import uyg.kuranikerimdinlefree.com.R;

public final class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP_ONLY;
    public static final boolean IS_LOLLIPOP_OR_ABOVE;

    static {
        int sdk = Build.VERSION.SDK_INT;
        IS_LOLLIPOP_OR_ABOVE = sdk >= 21;
        // True only on API 21 and 22; there updateShapeAppearance rebuilds the background instead
        // of editing its layers.
        IS_LOLLIPOP_ONLY = sdk >= 21 && sdk <= 22;
    }

    public final MaterialButton materialButton;
    /**
     * On API 21+ this is the RippleDrawable whose content is an InsetDrawable around the [surface,
     * main] LayerDrawable; below 21 it is the [surface, main, ripple] LayerDrawable itself.
     */
    public LayerDrawable maskDrawable;
    public ShapeAppearanceModel shapeAppearanceModel;
    /**
     * Insets go to the InsetDrawable around the shapes; updateInsets changes insetTop and
     * insetBottom.
     */
    public int insetLeft;
    public int insetTop;

    /**
     * When null the shape keeps its default tint mode.
     */
    public PorterDuff.Mode tintMode;
    /**
     * When false the surface layer's stroke color is 0, so the stroke draws nothing.
     */
    public boolean useSurfaceColor = false;

    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;

    public int strokeWidth;

    public int elevation;
    /**
     * When set, updateInsets only shifts padding, and updateShapeAppearance edits the layers in
     * place instead of rebuilding.
     */
    public boolean skipBackgroundUpdate = false;

    public int unusedSize;
    public int insetRight;
    public int insetBottom;

    public boolean unusedOption = false;
    public Drawable rippleMask;
    public boolean checkedStateEnabled = true;

    public boolean unusedFlag;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final Shapeable getBackgroundShape() {
        LayerDrawable layerDrawable = this.maskDrawable;
        // On API 21+ the ripple has two layers, content and mask, so layer 1 is the mask shape;
        // below 21 the three-layer list puts rippleMask at index 2.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.maskDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) this.maskDrawable.getDrawable(2);
            }
            return (Shapeable) this.maskDrawable.getDrawable(1);
        }
        return null;
    }

    // false returns the main shape layer, true the surface stroke layer
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        LayerDrawable layerDrawable = this.maskDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (IS_LOLLIPOP_OR_ABOVE) {
                // Unwraps ripple layer 0 to the InsetDrawable's inner list, where index 0 is the
                // surface layer and 1 the main shape.
                return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.maskDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
            }
            return (MaterialShapeDrawable) this.maskDrawable.getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // A rebuild reads the new model for every layer, so no in-place update follows.
        if (IS_LOLLIPOP_ONLY && !skipBackgroundUpdate) {
            int paddingStart = ViewCompat.getPaddingStart(materialButton);
            // Read before the rebuild so that setPaddingRelative below gets the values from before the
            // background change.
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            updateInternalBackground();
            ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
            return;
        }
        // Each getter is called twice; all of them return null before a background exists, which
        // leaves the model stored for the next build.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getBackgroundShape() != null) {
            getBackgroundShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        // The fields are set first because updateInternalBackground reads them.
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!skipBackgroundUpdate) {
            updateInternalBackground();
        }
        // Padding moves by the inset change so content keeps the same distance from the drawn
        // shape: top padding 10 with insetTop going from 4 to 6 gives 12.
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        // Each call creates new drawables, so earlier references to layers or to rippleMask go
        // stale.
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        shapeDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(shapeDrawable, mode);
        }
        shapeDrawable.setStrokeWidth(this.strokeWidth);
        shapeDrawable.setStrokeColor(this.strokeColor);
        // The surface layer has a transparent fill, so only its stroke shows, with the same width
        // as the main stroke.
        MaterialShapeDrawable surfaceShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        surfaceShapeDrawable.setTint(Color.TRANSPARENT);
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(materialButton, R.attr.colorSurface) : 0;
        surfaceShapeDrawable.setStrokeWidth(this.strokeWidth);
        surfaceShapeDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        Drawable rippleDrawable;
        if (IS_LOLLIPOP_OR_ABOVE) {
            // A white mask makes the ripple visible only inside the shape.
            Drawable maskShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
            this.rippleMask = maskShape;
            DrawableCompat.setTint(maskShape, Color.WHITE);
            ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
            Drawable[] layers = {surfaceShapeDrawable, shapeDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            RippleDrawable ripple = new RippleDrawable(rippleColors, new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            rippleDrawable = ripple;
            this.maskDrawable = ripple;
        } else {
            // Below API 21 there is no RippleDrawable, so a compat ripple shape tinted with the
            // ripple colors is drawn as the top layer.
            Drawable rippleShape = new RippleDrawableCompat(this.shapeAppearanceModel);
            this.rippleMask = rippleShape;
            DrawableCompat.setTintList(rippleShape, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
            this.maskDrawable = new LayerDrawable(new Drawable[]{surfaceShapeDrawable, shapeDrawable, this.rippleMask});
            rippleDrawable = new InsetDrawable(this.maskDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        }
        materialButton.setBackground(rippleDrawable);
        // Runs after setBackground so that elevation and drawable state go to the shape
        // that is now installed.
        MaterialShapeDrawable currentShapeDrawable = getShapeDrawable(false);
        if (currentShapeDrawable != null) {
            currentShapeDrawable.setElevation(this.elevation);
            currentShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Updates stroke width and color on the existing layers without a rebuild; the surface layer
     * is changed only when the main layer exists, and its color falls back to 0 when
     * useSurfaceColor is false.
     */
    public final void updateStroke() {
        int surfaceColor = 0;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable surfaceShapeDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.setStrokeWidth(this.strokeWidth);
            shapeDrawable.setStrokeColor(this.strokeColor);
            if (surfaceShapeDrawable != null) {
                if (this.useSurfaceColor) {
                    surfaceColor = MaterialColors.getColor(this.materialButton, R.attr.colorSurface);
                }
                surfaceShapeDrawable.setStrokeWidth(this.strokeWidth);
                surfaceShapeDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
