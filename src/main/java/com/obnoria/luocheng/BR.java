/*
 * Integer ids for binding variables, matched in each binding's setVariable.
 */
package com.obnoria.luocheng;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
