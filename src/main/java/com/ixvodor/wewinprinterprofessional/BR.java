package com.ixvodor.wewinprinterprofessional;

/**
 * Integer ids for binding variable names; _all is fixed at 0 and the rest follow the alphabetical
 * order of their names.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int childModel = 2;

  public static final int fillItemModel = 3;

  public static final int fillReportModel = 4;

  public static final int itemModel = 5;

  public static final int languageModel = 6;

  public static final int leftAdapter = 7;

  public static final int model = 8;

  public static final int pagerAdapter = 9;

  public static final int pagerModel = 10;

  public static final int rightAdapter = 11;

  public static final int viewModel = 12;
}
