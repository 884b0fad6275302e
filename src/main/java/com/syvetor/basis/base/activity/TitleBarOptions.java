/*
 * Immutable holder of the text that BaseTitleBarActivity puts in its title bar, set once in the
 * constructor.
 */
package com.syvetor.basis.base.activity;

/**
 * What the title bar of a {@link BaseTitleBarActivity} shows; an activity that returns none has no title bar.
 */
public class TitleBarOptions {

    public final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
