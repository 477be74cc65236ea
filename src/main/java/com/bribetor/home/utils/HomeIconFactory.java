/*
 * Declares an empty class with no fields or methods.
 */
package com.bribetor.home.utils;

public class HomeIconFactory {
}
