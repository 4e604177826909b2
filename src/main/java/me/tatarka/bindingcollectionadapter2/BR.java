package me.tatarka.bindingcollectionadapter2;

/**
 * Integer ids for binding variable names, as the app build generates every module's BR: one numbering
 * for the whole app (_all at 0, the rest in alphabetical order), so that ids passed from one module
 * reach the bindings of another.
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
