// Stands for material's ShapeAppearanceModel under the name widget/MaterialButtonHelper uses.
package shape;

import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeModel extends ShapeAppearanceModel {
}
