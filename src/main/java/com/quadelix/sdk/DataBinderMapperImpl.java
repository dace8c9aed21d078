/*
 * Resolves the two donation layouts to their binding classes in both directions. getDataBinder
 * goes from a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local number, checks the
 * root view's tag and builds the binding. getLayoutId goes from a tag back to the resource id, and
 * convertBrIdToString goes from a BR id to its variable name. A layout this mapper does not know
 * yields null or 0.
 */
package com.quadelix.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DonationBindingImpl;
import app.ui.binding.ItemBindingImpl;

import com.quadelix.backgroundvideorecorder.R;

import java.util.HashMap;

/**
 * The data-binding mapper of the monetisation module: binds layout_donate_dlg and
 * layout_donate_item_dlg. The app's merged mapper delegates to it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 must
     * mean "not a layout of this mapper".
     */
    private static final int LAYOUT_LAYOUTDONATEDLG = 1;
    private static final int LAYOUT_LAYOUTDONATEITEMDLG = 2;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_donate_dlg, LAYOUT_LAYOUTDONATEDLG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_donate_item_dlg, LAYOUT_LAYOUTDONATEITEMDLG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id from any other layout is missing here and yields 0, so it skips the block
        // below and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout variant the root view was inflated from, and a view without
            // one was not inflated as a binding layout.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_LAYOUTDONATEDLG: {
                    // Only variant _0 exists for each layout, so any other tag means the view does
                    // not match the layout id it was passed with.
                    if ("layout/layout_donate_dlg_0".equals(tag)) {
                        return new DonationBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_donate_dlg is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTDONATEITEMDLG: {
                    if ("layout/layout_donate_item_dlg_0".equals(tag)) {
                        return new ItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_donate_item_dlg is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout has merge roots, so no binding takes several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This reverses the tag check in getDataBinder: the same tag strings map back to the
        // resource ids, and an unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get answers null for an id that is not one of the seven BR constants.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The holder classes are initialised on first use, so each table is built only when a name or
     * tag lookup first needs it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.presenter, "presenter");
            sKeys.put(BR.limit, "limit");
            sKeys.put(BR.levelText, "levelText");
            sKeys.put(BR.subscribed, "subscribed");
            sKeys.put(BR.purchaseInfo, "purchaseInfo");
            sKeys.put(BR.noAds, "noAds");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/layout_donate_dlg_0", R.layout.layout_donate_dlg);
            sKeys.put("layout/layout_donate_item_dlg_0", R.layout.layout_donate_item_dlg);
        }
    }
}
