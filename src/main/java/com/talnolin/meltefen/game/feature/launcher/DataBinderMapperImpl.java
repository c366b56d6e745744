/*
 * Maps this module's two layout resources to their binding classes. A layout id is first turned
 * into a local constant through layoutTypes, and the root view's tag is then checked against the
 * one string that layout must carry before its binding is built. Layouts of other modules are left
 * to the three mappers from collectDependencies, and ids not in layoutTypes make both
 * getDataBinder methods return null.
 */
package com.talnolin.meltefen.game.feature.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;

import com.talnolin.meltefen.game.feature.launcher.databinding.ErrorNoDecksDialogFragmentBindingImpl;
import com.talnolin.meltefen.game.feature.launcher.databinding.LauncherFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_DIALOGERRORNODECKS = 1;

    private static final int LAYOUT_FRAGMENTLAUNCHER = 2;

    /**
     * Keys are layout resource ids and values are the constants above. SparseIntArray.get returns
     * 0 for a missing key, so the constants start at 1 and 0 means an unknown layout.
     */
    public static final SparseIntArray layoutTypes = new SparseIntArray(2);

    static {
        layoutTypes.put(R.layout.dialog__error_no_decks, LAYOUT_DIALOGERRORNODECKS);
        layoutTypes.put(R.layout.fragment__launcher, LAYOUT_FRAGMENTLAUNCHER);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding the base adapters mapper and the mappers of two
        // common modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
        result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutTypes.get(layoutId);
        // A result of 0 means the id is not one of this module's layouts, so the method skips to
        // returning null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A known layout whose tag differs from the expected string throws
            // IllegalArgumentException instead of returning null.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGERRORNODECKS: {
                    if("layout/dialog__error_no_decks_0".equals(tag)) {
                        return new ErrorNoDecksDialogFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for dialog__error_no_decks is invalid. Received: "));
                }
                case  LAYOUT_FRAGMENTLAUNCHER: {
                    if("layout/fragment__launcher_0".equals(tag)) {
                        return new LauncherFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__launcher is invalid. Received: "));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        // An empty array returns null before the lookup. Past that, only the first view's tag is
        // checked, and a tagged first view still ends in null.
        int localizedLayoutId = layoutTypes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
