/*
 * Pairs a title with a fragment to satisfy TabEntry, with fragment() returning the concrete
 * fragment type, and carries a mutable page number.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.base.BaseFragment;

public class FragmentTab<T extends BaseFragment> implements TabEntry {

  private final String title;
  
  private final T fragment;
  
  /**
   * Stays 0 when the two-argument constructor is used.
   */
  private int page;

  public FragmentTab(String title, T fragment) {
    this.title = title;
    this.fragment = fragment;
  }

  public FragmentTab(String title, T fragment, int page) {
    this.title = title;
    this.fragment = fragment;
    this.page = page;
  }

  /**
   * @return fragment
   */
  @Override
  public T fragment() {
    return fragment;
  }


  /**
   * @return title
   */
  @Override
  public String title() {
    return title;
  }

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }
}
