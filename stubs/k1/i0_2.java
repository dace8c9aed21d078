// Stands for androidx.recyclerview.widget.ItemTouchHelper under its shrunk name.
package k1;

import androidx.recyclerview.widget.ItemTouchHelper;

public class i0_2 extends ItemTouchHelper {
    public i0_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
