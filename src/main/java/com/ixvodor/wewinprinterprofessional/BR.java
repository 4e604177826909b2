package com.ixvodor.wewinprinterprofessional;

/**
 * Integer ids for binding variable names; _all is fixed at 0 and the rest follow the alphabetical
 * order of their names. The bindings generated with these 17 variables compare setVariable ids
 * against these numbers; the older ones (e.g. LayoutLanguageItemBindingImpl) keep the literal ids of
 * the earlier 12-variable numbering, and their callers pass those literals.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int adapterTop = 2;

  public static final int bindModel = 3;

  public static final int childModel = 4;

  public static final int fillItemModel = 5;

  public static final int fillReportModel = 6;

  public static final int filterAdapter = 7;

  public static final int industryFilterAdapter = 8;

  public static final int itemModel = 9;

  public static final int languageModel = 10;

  public static final int leftAdapter = 11;

  public static final int model = 12;

  public static final int pagerAdapter = 13;

  public static final int pagerModel = 14;

  public static final int rightAdapter = 15;

  public static final int viewModel = 16;

  public static final int vm = 17;
}
