package com.base.model;

/**
 * Integer ids for the binding variable names of this module's layouts; _all is fixed at 0 and the
 * rest follow the alphabetical order of their names, as the module's DataBinderMapperImpl lists
 * them.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int itemModel = 2;

  public static final int leftAdapter = 3;

  public static final int model = 4;

  public static final int pagerAdapter = 5;

  public static final int rightAdapter = 6;

  public static final int viewModel = 7;
}
