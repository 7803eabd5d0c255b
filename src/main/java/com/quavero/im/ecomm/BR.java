/*
 * Integer ids for data-binding variables, which DataBinderMapperImpl maps back to names.
 */
package com.quavero.im.ecomm;

public class BR {
  public static final int _all = 0;

  public static final int utils = 1;
}
