/*
 * Base for notification layouts: a RemoteViews whose subclasses fill themselves through
 * fillContent and keep the last bound title, subtitle and subject for the getters.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.Callback2;

public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    protected String title;
    protected String subTitle;
    protected String subject;
    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Implementations call done with true when content is bound, possibly more than once, and with
     * false when there is nothing to show.
     */
    public abstract void fillContent(Callback2<Boolean> done);
}
