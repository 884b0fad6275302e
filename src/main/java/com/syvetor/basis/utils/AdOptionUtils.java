/*
 * Every getter returns a constant, and the class stores no state.
 */
package com.syvetor.basis.utils;

/**
 * The ad options the app hands the ad core at its start. Nothing in the app sets one: no option (0), the flag off,
 * the switch off (0).
 */
public class AdOptionUtils {

    public static int getOption() {
        return 0;
    }

    public static boolean isFlagOn() {
        return false;
    }

    public static int getSwitchState() {
        return 0;
    }
}
