/*
 * Lists CharSequence items in android.R.id.text1 rows and marks rows as checked in the given
 * ListView, following the dialog parameters' checkedItems array, each time a row view is produced.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import android.widget.ListView;

public final class CheckedItemAdapter extends ArrayAdapter {
    public final DialogParams params;
    public final ListView listView;

    public CheckedItemAdapter(final DialogParams params, Context context, int resource, CharSequence[] items, final ListView listView) {
        super(context, resource, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        boolean[] checkedItems;
        // A null array checks nothing, and rows are only ever set to checked, never cleared. The
        // array must be at least as long as the item list, or indexing throws.
        if ((checkedItems = this.params.checkedItems) != null && checkedItems[position]) {
            this.listView.setItemChecked(position, true);
        }
        return view;
    }
}
