package com.talnolin.meltefen.common.feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.databinding.ImageTextBindingImpl;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the common feature module: the shared widgets (snackbar, deck tile, card faces).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_WIDGETSNACKBAR = 1;

    public static final SparseIntArray layoutTypes = new SparseIntArray(1);

    static {
        layoutTypes.put(R.layout.widget__snackbar, LAYOUT_WIDGETSNACKBAR);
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
        int localizedLayoutId = layoutTypes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_WIDGETSNACKBAR:
                    if ("layout/widget__snackbar_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for widget__snackbar is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
