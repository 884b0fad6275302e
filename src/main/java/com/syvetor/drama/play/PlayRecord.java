/*
 * A plain mutable record that pairs an integer type with a title.
 */
package com.syvetor.drama.play;

public class PlayRecord {
    public int type;
    public String title;
}
