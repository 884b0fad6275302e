/*
 * A mutable holder for a single integer play position.
 */
package com.syvetor.drama.play;

public class PlayPosition {
    public int position;

    public PlayPosition(int position) {
        this.position = position;
    }
}
