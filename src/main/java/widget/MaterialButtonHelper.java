/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable (surface layer at index 0, tinted background
 * layer at index 1), and its mask is a white ShapedDrawable. updateBackground rebuilds this whole
 * stack from the helper's fields and installs it. updateColors and updateShapeAppearance then
 * change the existing layers found through getShapeLayer and getTopLayer, and skip any layer that
 * does not exist yet. updatePadding moves the button's padding by the change in the top and bottom
 * insets.
 */
package widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.quadelix.backgroundvideorecorder.R;


import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import shape.ShapedDrawable;
import shape.ShapedDrawableState;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.color.MaterialColors;


public final class MaterialButtonHelper {
    public boolean checked;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public int elevation;

    /**
     * Rebuilt on each updateBackground; only its shape matters, since the ripple uses the mask's
     * coverage, not its color.
     */
    public ShapedDrawable rippleMask;
    public ShapeAppearanceModel shapeAppearance;
    public final MaterialButton button;
    /**
     * When true, the surface layer's stroke takes the theme's colorSurface; otherwise its stroke
     * color is 0, which is transparent.
     */
    public boolean useSurfaceColor = false;

    public int strokeWidthDefault;
    public int insetLeft;
    public int insetTop;
    /**
     * While true, updatePadding stores the new insets and adjusts padding without rebuilding the
     * background, so the installed drawable keeps its old insets.
     */
    public boolean updatingPadding = false;
    public int insetRight;
    public int insetBottom;

    public boolean toggleable = false;
    public boolean shouldDrawShape = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * For the ripple built by updateBackground, layer 0 is the content and layer 1 is the mask, so
     * this returns the mask; when a third layer exists, layer 2 is returned instead.
     */
    public final Shapeable getTopLayer() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable) rippleDrawable.getDrawable(2)
                    : (Shapeable) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Unwraps layer 0 as InsetDrawable, then LayerDrawable. true picks index 0 (surface) and false
     * picks index 1 (background). The casts assume the structure that updateBackground builds.
     */
    public final ShapedDrawable getShapeLayer(boolean toolbarLayer) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                    .getDrawable(!toolbarLayer ? 1 : 0);
        }
        return null;
    }

    /**
     * The model is stored first, so a later updateBackground also uses it; each layer that exists
     * is updated in place.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getTopLayer() != null) {
            getTopLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Shifts padding by the change in inset so the content padding beyond the inset stays the
     * same. Example: paddingTop 10, old insetTop 4, new top 6 gives 10 + 6 - 4 = 12. Padding is
     * read before the insets change, and the background is rebuilt before padding is set.
     */
    public final void updatePadding(int top, int bottom) {
        MaterialButton materialButton = button;

        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();

        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;

        insetBottom = bottom;
        insetTop = top;

        if (!updatingPadding) {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldInsetTop,
                paddingEnd, (paddingBottom + bottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        // lineWidth takes strokeWidth and lineColor takes strokeColor; onStateChange runs only
        // when the color list object differs.
        ShapedDrawable backgroundLayer = new ShapedDrawable(shapeAppearance);
        backgroundLayer.bindContext(button.getContext());
        DrawableCompat.setTintList(backgroundLayer, backgroundTint);
        PorterDuff.Mode tintMode = backgroundTintMode;
        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundLayer, tintMode);
        }
        // The int stroke width becomes a float line width.
        float backgroundStrokeWidth = strokeWidth;
        ColorStateList colorStateList = strokeColor;
        backgroundLayer.state.lineWidth = backgroundStrokeWidth;
        backgroundLayer.invalidateSelf();
        ShapedDrawableState state = backgroundLayer.state;
        if (state.lineColor != colorStateList) {
            state.lineColor = colorStateList;
            backgroundLayer.onStateChange(backgroundLayer.getState());
        }
        ShapedDrawable surfaceLayer = new ShapedDrawable(shapeAppearance);
        // Fill tint 0 is transparent, so only this layer's stroke is visible.
        surfaceLayer.setTint(0);
        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceColor = 0;
        if (useSurfaceColor) {
            // MaterialColors reads the colorSurface attribute from the button's theme.
            surfaceColor = MaterialColors.getColor(button, R.attr.colorSurface);
        }
        surfaceLayer.state.lineWidth = surfaceStrokeWidth;
        surfaceLayer.invalidateSelf();
        ColorStateList surfaceColorStateList = ColorStateList.valueOf(surfaceColor);
        ShapedDrawableState surfaceState = surfaceLayer.state;
        if (surfaceState.lineColor != surfaceColorStateList) {
            surfaceState.lineColor = surfaceColorStateList;
            surfaceLayer.onStateChange(surfaceLayer.getState());
        }
        rippleMask = new ShapedDrawable(shapeAppearance);
        DrawableCompat.setTint(rippleMask, Color.WHITE);

        ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

        // Array order sets drawing order: the surface layer is drawn first, under the background
        // layer, matching the indexes getShapeLayer reads.
        Drawable[] drawableArr = {surfaceLayer, backgroundLayer};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);

        // Only the content is inset; the ripple color is passed through RippleUtils before use.
        rippleDrawable = new RippleDrawable(
                rippleColorStateList,
                new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom),
                rippleMask
        );

        MaterialButton materialButton = button;
        com.google.android.material.button.MaterialButtonAccess.setInternalBackground(materialButton, rippleDrawable);

        // Looks the background layer up again through the installed ripple, passes elevation to
        // applyStrokeWidth and applies the button's current drawable state so state-dependent
        // colors match at once.
        ShapedDrawable backgroundLayer2 = getShapeLayer(false);
        if (backgroundLayer2 != null) {
            backgroundLayer2.applyStrokeWidth(elevation);
            backgroundLayer2.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Works only after updateBackground has built the layers. The surface layer is updated only
     * when the background layer also exists.
     */
    public final void updateColors() {
        ShapedDrawable backgroundLayer = getShapeLayer(false);
        ShapedDrawable surfaceLayer = getShapeLayer(true);
        if (backgroundLayer != null) {
            float backgroundStrokeWidth = this.strokeWidth;
            ColorStateList colorStateList = strokeColor;

            backgroundLayer.state.lineWidth = backgroundStrokeWidth;
            backgroundLayer.invalidateSelf();
            ShapedDrawableState state = backgroundLayer.state;
            if (state.lineColor != colorStateList) {
                state.lineColor = colorStateList;
                backgroundLayer.onStateChange(backgroundLayer.getState());
            }

            if (surfaceLayer != null) {
                // Same stroke width and surface color rules as updateBackground, applied to the
                // existing surface layer.
                float surfaceStrokeWidth = this.strokeWidth;
                int surfaceColor = 0;
                if (useSurfaceColor) {
                    surfaceColor = MaterialColors.getColor(button, R.attr.colorSurface);
                }

                surfaceLayer.state.lineWidth = surfaceStrokeWidth;
                surfaceLayer.invalidateSelf();
                ColorStateList surfaceColorStateList = ColorStateList.valueOf(surfaceColor);
                ShapedDrawableState surfaceState = surfaceLayer.state;
                if (surfaceState.lineColor != surfaceColorStateList) {
                    surfaceState.lineColor = surfaceColorStateList;
                    surfaceLayer.onStateChange(surfaceLayer.getState());
                }
            }
        }
    }


}
