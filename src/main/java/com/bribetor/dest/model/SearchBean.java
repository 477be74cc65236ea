/*
 * Declares an empty model type with no fields or methods.
 */
package com.bribetor.dest.model;

public class SearchBean {
}
