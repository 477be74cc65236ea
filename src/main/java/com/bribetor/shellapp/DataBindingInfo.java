/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.bribetor.shellapp;

public class DataBindingInfo {
}
