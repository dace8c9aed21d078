// Stands for material's Shapeable (a drawable whose shape can be set) under the name
// widget/MaterialButtonHelper uses.
package shape;

import com.google.android.material.shape.Shapeable;

public interface ShapeableLayer extends Shapeable {
}
