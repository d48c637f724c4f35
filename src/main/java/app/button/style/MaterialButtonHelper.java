package app.button.style;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import d5.d_2;

import g5.a0_2;
import g5.j_2;
import g5.p_2;

import java.util.WeakHashMap;

import app.view.unhandled.b1_2;
import app.view.unhandled.k0_2;

import s6.u_2;

import uyg.kuranikerimdinlefree.com.R;

/**
 * Keeps the button's background settings and builds the layered background from them. The getters
 * below must match the layer order used in updateInternalBackground.
 */
public final class MaterialButtonHelper {
    public static final boolean IS_LOLLIPOP_ONLY;
    public static final boolean IS_LOLLIPOP_OR_ABOVE;

    static {
        int i = Build.VERSION.SDK_INT;
        IS_LOLLIPOP_OR_ABOVE = i >= 21;
        // True only on API 21 and 22. On these levels updateShapeAppearance rebuilds the whole
        // background instead of updating the existing shapes.
        IS_LOLLIPOP_ONLY = i >= 21 && i <= 22;
    }

    public final MaterialButton materialButton;
    public LayerDrawable maskDrawable;
    public p_2 shapeAppearanceModel;
    public int insetLeft;
    public int insetTop;

    public PorterDuff.Mode tintMode;
    public boolean useSurfaceColor = false;

    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;

    public int cornerRadius;

    public int elevation;
    public boolean skipBackgroundUpdate = false;

    public int unusedSize;
    public int insetRight;
    public int insetBottom;

    public boolean unusedOption = false;
    public Drawable rippleMask;
    public boolean checkedStateEnabled = true;

    public boolean unusedFlag;

    public MaterialButtonHelper(MaterialButton materialButton, p_2 shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns the ripple mask. On API 21+ maskDrawable is the RippleDrawable, whose layers are the
     * inset content and the mask, so the mask is at index 1. Below 21 it is the three-layer
     * LayerDrawable with the mask at index 2. Returns null before the first rebuild.
     */
    public final a0_2 getBackgroundShape() {
        LayerDrawable layerDrawable = this.maskDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.maskDrawable.getNumberOfLayers() > 2) {
                return (a0_2) this.maskDrawable.getDrawable(2);
            }
            return (a0_2) this.maskDrawable.getDrawable(1);
        }
        return null;
    }

    // false returns the main shape layer, true the surface stroke layer
    public final j_2 getShapeDrawable(boolean z) {
        LayerDrawable layerDrawable = this.maskDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            if (IS_LOLLIPOP_OR_ABOVE) {
                // Layer 0 of the ripple is the InsetDrawable around the two-layer LayerDrawable.
                // Index 0 of that is the surface layer and index 1 the main shape.
                return (j_2) ((LayerDrawable) ((InsetDrawable) this.maskDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
            }
            return (j_2) this.maskDrawable.getDrawable(!z ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(p_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        // With skipBackgroundUpdate set, this falls through to the in-place update even on API 21
        // and 22.
        if (IS_LOLLIPOP_ONLY && !skipBackgroundUpdate) {
            WeakHashMap weakHashMap = b1_2.a;
            MaterialButton materialButton = this.materialButton;
            int f = k0_2.f(materialButton);
            // Read before the rebuild so that k0_2.k below gets the values from before the
            // background change.
            int paddingTop = materialButton.getPaddingTop();
            int e = k0_2.e(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            updateInternalBackground();
            k0_2.k(materialButton, f, paddingTop, e, paddingBottom);
            return;
        }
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

    /**
     * Shifts top and bottom padding by the change in inset. For example, with insetTop 6, new top
     * 10 and paddingTop 20, the padding passed on is 20 + 10 - 6 = 24.
     */
    public final void updateInsets(int i, int i2) {
        WeakHashMap weakHashMap = b1_2.a;
        MaterialButton materialButton = this.materialButton;
        int f = k0_2.f(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int e = k0_2.e(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int i3 = this.insetTop;
        int i4 = this.insetBottom;
        this.insetBottom = i2;
        this.insetTop = i;
        // When skipped, only the fields and padding change. The current drawable keeps its old
        // insets until the next rebuild.
        if (!skipBackgroundUpdate) {
            updateInternalBackground();
        }
        k0_2.k(materialButton, f, paddingTop + i - i3, e, paddingBottom + i2 - i4);
    }

    /**
     * Replaces the background with new drawables built from the current fields. Any field change
     * meant to show must happen before this call.
     */
    public final void updateInternalBackground() {
        j_2 shapeDrawable = new j_2(this.shapeAppearanceModel);
        MaterialButton materialButton = this.materialButton;
        shapeDrawable.k(materialButton.getContext());
        u_2.C0(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            u_2.D0(shapeDrawable, mode);
        }
        float f = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        shapeDrawable.u(f);
        shapeDrawable.t(colorStateList);
        j_2 surfaceShapeDrawable = new j_2(this.shapeAppearanceModel);
        // Colour 0 gives the surface layer a transparent fill, so only its stroke can show. The
        // stroke is also 0 unless useSurfaceColor is set.
        surfaceShapeDrawable.setTint(0);
        float f2 = this.cornerRadius;
        int surfaceColor = this.useSurfaceColor ? u_2.J(materialButton, R.attr.colorSurface) : 0;
        surfaceShapeDrawable.u(f2);
        surfaceShapeDrawable.t(ColorStateList.valueOf(surfaceColor));
        Drawable rippleDrawable;
        if (IS_LOLLIPOP_OR_ABOVE) {
            p_2 shapeAppearanceModel = this.shapeAppearanceModel;
            Drawable maskShape = new j_2(shapeAppearanceModel);
            this.rippleMask = maskShape;
            u_2.A0(maskShape, -1);
            ColorStateList rippleColors = d_2.c(this.rippleColor);
            // The surface layer must stay at index 0 and the main shape at index 1, because
            // getShapeDrawable reads them by index.
            Drawable[] layers = {surfaceShapeDrawable, shapeDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // Only the content is inset. The mask is passed to the ripple without the inset.
            RippleDrawable ripple = new RippleDrawable(rippleColors, new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
            rippleDrawable = ripple;
            this.maskDrawable = ripple;
        } else {
            Drawable rippleShape = new d5.b_2(this.shapeAppearanceModel);
            this.rippleMask = rippleShape;
            u_2.C0(rippleShape, d_2.c(this.rippleColor));
            // Below API 21 the mask is the last layer (index 2), and getBackgroundShape depends on
            // that.
            this.maskDrawable = new LayerDrawable(new Drawable[]{surfaceShapeDrawable, shapeDrawable, this.rippleMask});
            Drawable inset = new InsetDrawable(this.maskDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
            rippleDrawable = inset;
        }
        materialButton.setInternalBackground(rippleDrawable);
        // Runs after setInternalBackground so that elevation and drawable state go to the shape
        // that is now installed.
        j_2 currentShapeDrawable = getShapeDrawable(false);
        if (currentShapeDrawable != null) {
            currentShapeDrawable.m(this.elevation);
            currentShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Updates only stroke width and colour, and does nothing before the first rebuild. The surface
     * stroke is updated only when the main shape exists.
     */
    public final void updateTint() {
        int i = 0;
        j_2 shapeDrawable = getShapeDrawable(false);
        j_2 surfaceShapeDrawable = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            shapeDrawable.u(f);
            shapeDrawable.t(colorStateList);
            if (surfaceShapeDrawable != null) {
                float f2 = this.cornerRadius;
                if (this.useSurfaceColor) {
                    i = u_2.J(this.materialButton, R.attr.colorSurface);
                }
                surfaceShapeDrawable.u(f2);
                surfaceShapeDrawable.t(ColorStateList.valueOf(i));
            }
        }
    }
}
