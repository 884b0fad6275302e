/*
 * A plain rectangle holder: position x, y and size w, h, all in public fields that are filled in
 * directly.
 */
package com.syvetor.drama.web;

/** An area of the page (in dp) that the H5 page declares as its own: touches there go to the page. */
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}
