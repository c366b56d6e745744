/*
 * Maps the two layouts of the decks feature to their binding classes. A static table turns each
 * layout resource id into a local constant, 1 or 2. getDataBinder(View) then checks the root
 * view's tag against the expected layout tag and builds a ListScreenBinding or a CardBinding.
 * collectDependencies lists the mappers for the shared modules these layouts rely on.
 */
package com.talnolin.meltefen.game.feature.decks;

import app.util.StringUtils;

import app.ui.binding.CardBinding;
import app.ui.binding.ListScreenBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDECKS = 1;

  private static final int LAYOUT_FRAGMENTPURCHASEDECK = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, so 0 can mean
    // "not registered here".
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnolin.meltefen.game.feature.decks.R.layout.fragment__decks, LAYOUT_FRAGMENTDECKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talnolin.meltefen.game.feature.decks.R.layout.fragment__purchase_deck, LAYOUT_FRAGMENTPURCHASEDECK);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
          // Example: inflating fragment__purchase_deck looks up 2, so the tag must be exactly
          // "layout/fragment__purchase_deck_0" to yield a CardBinding. Any other tag throws
          // IllegalArgumentException, and a null tag has already thrown RuntimeException above.
          switch(localizedLayoutId) {
            case  LAYOUT_FRAGMENTDECKS: {
              if ("layout/fragment__decks_0".equals(tag)) {
                return new ListScreenBinding(mapper, view);
              }
              throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__decks is invalid. Received: "));
            }
            case  LAYOUT_FRAGMENTPURCHASEDECK: {
              if ("layout/fragment__purchase_deck_0".equals(tag)) {
                return new CardBinding(mapper, view);
              }
              throw new IllegalArgumentException(StringUtils.concat(tag, "The tag for fragment__purchase_deck is invalid. Received: "));
            }
          }
      }
    // Layout ids not in the table get null, so the binding runtime can try the other registered
    // mappers.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views.length == 0) {
        return null;
    }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // In the multi-view overload only the first view's tag is checked, and no binding is built
      // for either layout, so null is returned after the check.
      if(localizedLayoutId > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
    return null;
  }
}
