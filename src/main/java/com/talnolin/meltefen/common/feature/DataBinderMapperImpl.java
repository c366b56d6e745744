/*
 * Turns a layout id into its concrete binding. layoutTypes maps the five R.layout ids to local
 * case numbers, and getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the matching Impl class. collectDependencies names
 * the mappers of the base adapters library and of the common android module for layouts not listed
 * here.
 */
package com.talnolin.meltefen.common.feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.databinding.DeckBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.StatusBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.TwoLabelBindingImpl;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the common feature module: the shared widgets (snackbar, deck tile, card faces).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_WIDGETSNACKBAR = 1;
    private static final int LAYOUT_WIDGETCARDVIEW = 2;
    private static final int LAYOUT_WIDGETCARDVIEWBACK = 3;
    private static final int LAYOUT_WIDGETDECKVIEW = 4;
    private static final int LAYOUT_ADAPTERDECK = 5;

    /**
     * Sized for the five layouts. SparseIntArray.get returns 0 for an id that was never put, which
     * is why the case numbers start at 1.
     */
    public static final SparseIntArray layoutTypes = new SparseIntArray(5);

    static {
        layoutTypes.put(R.layout.widget__snackbar, LAYOUT_WIDGETSNACKBAR);
        layoutTypes.put(R.layout.widget__card_view, LAYOUT_WIDGETCARDVIEW);
        layoutTypes.put(R.layout.widget__card_view_back, LAYOUT_WIDGETCARDVIEWBACK);
        layoutTypes.put(R.layout.widget__deck_view, LAYOUT_WIDGETDECKVIEW);
        layoutTypes.put(R.layout.adapter__deck, LAYOUT_ADAPTERDECK);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.adapter__deck gives 5 and reaches the DeckBindingImpl case, while
        // an id from another module gives 0 and falls through to the null at the end.
        int localizedLayoutId = layoutTypes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A root without a tag cannot be matched to a layout variant, so the call fails at
                // once instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_WIDGETSNACKBAR:
                    if ("layout/widget__snackbar_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    // The message is the prefix followed by the tag received, for example a tag
                    // belonging to a different layout inflated under this id.
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__snackbar is invalid. Received: "));
                case LAYOUT_WIDGETCARDVIEW:
                    if ("layout/widget__card_view_0".equals(tag)) {
                        return new TwoLabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__card_view is invalid. Received: "));
                case LAYOUT_WIDGETCARDVIEWBACK:
                    if ("layout/widget__card_view_back_0".equals(tag)) {
                        return new TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__card_view_back is invalid. Received: "));
                case LAYOUT_WIDGETDECKVIEW:
                    if ("layout/widget__deck_view_0".equals(tag)) {
                        return new StatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__deck_view is invalid. Received: "));
                case LAYOUT_ADAPTERDECK:
                    if ("layout/adapter__deck_0".equals(tag)) {
                        return new DeckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__deck is invalid. Received: "));
            }
        }
        // Unknown layout ids end here, so the lookup can go on to the dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module is matched from several root views, so this variant returns
        // null for every id.
        return null;
    }
}
