/*
 * Integer ids naming bindable properties; _all at 0 stands for every property when a binding is
 * notified.
 */
package com.bribetor.home;

/**
 * Property ids for data binding. Each value must match its key in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    public static final int _all = 0;
    public static final int choice = 5;
    public static final int data = 2;
    public static final int icon = 4;
    public static final int name = 3;
    public static final int summary = 1;
}
