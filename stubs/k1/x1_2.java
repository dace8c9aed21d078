// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder under its shrunk name.
package k1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class x1_2 extends RecyclerView.ViewHolder {
    public x1_2(View itemView) {
        super(itemView);
    }
}
