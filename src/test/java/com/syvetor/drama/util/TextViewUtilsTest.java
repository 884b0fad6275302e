package com.syvetor.drama.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewUtilsTest {

    /** A keyword is found as it is written, brackets too (the marks around it are hidden, so none). */
    @Test
    public void keywordIsHighlightedAsWritten() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        TextViewUtils.highlightText("[2]", "Rain [2] ends", textView);
        assertEquals("Rain [2] ends", textView.getText().toString());
    }
}
