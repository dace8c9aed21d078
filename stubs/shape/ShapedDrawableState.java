// Stands for material's MaterialShapeDrawable.MaterialShapeDrawableState (its stroke fields are
// package-private there) under the name widget/MaterialButtonHelper uses: lineWidth = strokeWidth,
// lineColor = strokeColor. ShapedDrawable applies them to the served drawable.
package shape;

import android.content.res.ColorStateList;

public final class ShapedDrawableState {
    public float lineWidth;
    public ColorStateList lineColor;
}
