/*
 * Holds a status and an untyped data list, which Gson fills with plain maps, lists, strings or
 * numbers.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 顶图
 */
public class BeanTopImg {
    private int status;
    private List<Object> data;

    public int getStatus() {
        return status;
    }

    public List<Object> getData() {
        return data;
    }
}
