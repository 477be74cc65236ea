package com.youth.banner;

/**
 * Stand-in for youth Banner 1.4's BannerConfig (the library is not served here): indicator gravities.
 */
public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
