/*
 * Runs one MainActivity start, releases AccountManager, and then checks that AppConfig reports
 * nobody logged in.
 */
package com.syvetor.main;

import static org.junit.Assert.assertFalse;

import com.syvetor.basis.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class SignedOutStartTest {

    /**
     * The start stores its launch time (a number) last, under the hidden key that the account's user is read from;
     * read again as the user's text, it gives the default: nobody is signed in.
     */
    @Test
    public void theLaunchTimeIsNotReadAsTheUser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The login check is made only after AccountManager.release(), following the start.
        AccountManager.release();
        assertFalse(AppConfig.getInstance().isLoggedIn());
    }
}
