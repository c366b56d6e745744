/*
 * Maps the single privacy-settings layout to PartyToggleBinding, using the same tag check and
 * fallback rules as the other feature mapper. Its table holds one entry, so any other layout id
 * returns null and is left to the three dependency mappers.
 */
package com.talnolin.meltefen.game.feature.user;

import app.util.StringUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.toggle.PartyToggleBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        // Index 1 is the only value getDataBinder branches on, so a new layout needs both an entry
        // here and a new branch.
        layoutIds.put(R.layout.fragment__privacy_settings, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A missing key yields 0, so unknown layouts skip the tag check and return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                // A known layout whose tag differs from this exact string throws instead of
                // returning null.
                if ("layout/fragment__privacy_settings_0".equals(tag)) {
                    return new PartyToggleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__privacy_settings is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a known layout with an untagged first view throws. Every other case returns null.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

}
