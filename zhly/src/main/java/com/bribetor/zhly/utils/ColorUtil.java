/*
 * Blends two colours channel by channel, either from raw ARGB ints or from colour resource IDs
 * resolved through the context.
 */
package com.bribetor.zhly.utils;

import android.content.Context;

public class ColorUtil {
	
	public static int getNewColorByStartEndColor(Context context, float fraction, int startColor, int endColor) {
	    int startInt = context.getResources().getColor(startColor);
	    int endInt = context.getResources().getColor(endColor);

	    return evaluate(fraction, startInt, endInt);
	}
	
	public static int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each of A, R, G and B moves linearly by fraction and is truncated: 0.5 from 0xFF000000
        // to 0xFFFFFFFF gives R = (int) 127.5 = 127, so the result is 0xFF7F7F7F. Channels are not
        // masked, so a fraction outside 0 to 1 can carry into the next channel.
        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }
}
