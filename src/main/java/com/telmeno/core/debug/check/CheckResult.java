/*
 * A plain record of one check line, with public mutable fields that callers fill after
 * construction.
 */
package com.telmeno.core.debug.check;

/** One line of a debug check: its label, its value and its code ({@link Integer#MIN_VALUE} when it has none). */
public class CheckResult {
    public String label;
    public String value;
    public int code = Integer.MIN_VALUE;
}
