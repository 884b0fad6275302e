/*
 * A single public flag with no behaviour; callers set and read it directly.
 */
package com.telmeno.core.deviceActivate;

/**
 * Whether the install is judged to come from no paid channel.
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
