/*
 * Maps this feature's four data-binding layouts to the binding classes that back their views. The
 * static table turns a layout resource id into a local index from 1 to 4. getDataBinder checks the
 * root view's tag and then picks the binding class from that index. Layouts missing from the table
 * give null, and collectDependencies adds three other mappers that can bind them.
 */
package com.talnolin.meltefen.game.feature.partyfungamehome;

import app.util.StringUtils;

import com.talnolin.meltefen.R;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.ButtonGroupBindingImpl;
import app.binding.ButtonPairBindingImpl;
import app.binding.SingleViewBindingImpl;
import app.binding.ToggleItemBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled once in the static block. The values 1 to 4 are only branch indices for
     * getDataBinder, not resource ids.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(4);
        layoutIds.put(R.layout.adapter__rule_page, 1);
        layoutIds.put(R.layout.dialog__continue_game, 2);
        layoutIds.put(R.layout.fragment__home, 3);
        layoutIds.put(R.layout.fragment__rules, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // These mappers are added alongside this one so that layouts outside its table can still
        // be bound.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout id outside the table falls
        // through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag must match the layout exactly: fragment__home needs
            // "layout/fragment__home_0". Any other tag on a known layout throws
            // IllegalArgumentException instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                if ("layout/adapter__rule_page_0".equals(tag)) {
                    return new ToggleItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for adapter__rule_page is invalid. Received: "));
            } else if (localizedLayoutId == 2) {
                if ("layout/dialog__continue_game_0".equals(tag)) {
                    return new ButtonPairBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for dialog__continue_game is invalid. Received: "));
            } else if (localizedLayoutId == 3) {
                if ("layout/fragment__home_0".equals(tag)) {
                    return new ButtonGroupBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__home is invalid. Received: "));
            } else if (localizedLayoutId == 4) {
                if ("layout/fragment__rules_0".equals(tag)) {
                    return new SingleViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__rules is invalid. Received: "));
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Never returns a binding. An empty array, an unknown layout or a tagged first view all
        // give null, and only a known layout whose first view has no tag throws.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

}
