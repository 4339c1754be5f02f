package com.evmero.mysecureme;

/**
 * Ids of the layout variables (what the data binding compiler would generate; 0 is "all").
 */
public class BR {
  public static final int _all = 0;

  public static final int clickEvent = 1;

  public static final int loginViewModel = 2;

  public static final int profileModel = 3;
}
