/*
 * Fixed integer ids for bindable variables; _all, zero, stands for every variable.
 */
package com.bribetor.dest;

public class BR {
  public static final int _all = 0;

  public static final int choice = 5;

  public static final int data = 2;

  public static final int icon = 4;

  public static final int name = 3;

  public static final int summary = 1;
}
