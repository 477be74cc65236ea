/*
 * Answers data-binding lookups for this module: layout tags to layout ids, variable ids to names,
 * and views to binders. The layout tables are empty and nothing adds to them, so getLayoutId gives
 * 0 for every tag and both getDataBinder overloads always return null. The work done here is the
 * BR id-to-name table and the list of eight dependency mappers from collectDependencies.
 */
package com.bribetor.shellapp;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);
  
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and with this table empty every id misses, so
    // the tag check is skipped and null is returned.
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
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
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
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing tag gives null, which is mapped to 0 here because unboxing null would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 5 give null; for example 3 gives "name", matching BR.name.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }
  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below, kept in the order of the add calls.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(8);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bribetor.basecommon.DataBinderMapperImpl());
    result.add(new com.bribetor.cp4a.baselib.DataBinderMapperImpl());
    result.add(new com.bribetor.dest.DataBinderMapperImpl());
    result.add(new com.bribetor.home.DataBinderMapperImpl());
    result.add(new com.bribetor.http.DataBinderMapperImpl());
    result.add(new com.bribetor.me.DataBinderMapperImpl());
    result.add(new com.bribetor.strategy.DataBinderMapperImpl());
    return result;
  }
  /**
   * Nested holders are initialised on first use of their sKeys, so each table is built only when a
   * lookup first needs it.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "summary");
      sKeys.put(2, "data");
      sKeys.put(3, "name");
      sKeys.put(4, "icon");
      sKeys.put(5, "choice");
    }
  }
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
  }
}
