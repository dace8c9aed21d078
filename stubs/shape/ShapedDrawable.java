// Stands for material's MaterialShapeDrawable under the name widget/MaterialButtonHelper uses, with
// the members as that copy calls them: bindContext = initializeElevationOverlay, applyStrokeWidth =
// setElevation (the copy's strokeWidth field holds the elevation), state = the drawable state whose
// stroke width (applied on invalidateSelf) and color (applied on onStateChange) the copy writes.
package shape;

import android.content.Context;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapedDrawable extends MaterialShapeDrawable {
    public final ShapedDrawableState state = new ShapedDrawableState();

    public ShapedDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void bindContext(Context context) {
        initializeElevationOverlay(context);
    }

    public void applyStrokeWidth(int elevation) {
        setElevation(elevation);
    }

    @Override
    public void invalidateSelf() {
        // state is null while the served constructor runs.
        if (state != null && state.lineWidth != getStrokeWidth()) {
            // Returns early because setStrokeWidth calls invalidateSelf again, which then finds
            // the widths equal.
            setStrokeWidth(state.lineWidth);
            return;
        }
        super.invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        if (state != null && state.lineColor != getStrokeColor()) {
            setStrokeColor(state.lineColor);
        }
        return super.onStateChange(stateSet);
    }
}
