/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.bribetor.basecommon.utils;

public class ImagePreviewUtlis {

}
