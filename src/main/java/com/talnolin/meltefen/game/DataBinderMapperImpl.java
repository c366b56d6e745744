/*
 * Top-level data binding mapper for the app module. collectDependencies gives the binding runtime
 * the base adapters mapper plus seven library and feature module mappers, so layouts from those
 * modules are resolved by their own mappers. This class's own layout table is empty, so both
 * getDataBinder overloads find no local layout and return null. That leaves binding creation to
 * the listed dependencies.
 */
package com.talnolin.meltefen.game;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled here; SparseIntArray.get returns 0 for a missing key,
   * and the > 0 checks below treat 0 as "not one of this module's layouts".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.common.android.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.common.feature.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.game.feature.decks.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.game.feature.game.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.game.feature.launcher.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.game.feature.partyfungamehome.DataBinderMapperImpl());
    result.add(new com.talnolin.meltefen.game.feature.user.DataBinderMapperImpl());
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
      }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // An empty views array returns null before views[0] is read, so no index error is thrown.
    if(views.length == 0) {
        return null;
    }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = views[0].getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          }
      }
    return null;
  }
}
