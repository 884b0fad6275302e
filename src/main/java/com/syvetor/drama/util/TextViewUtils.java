/*
 * Styles TextView text in two ways. highlightText wraps each occurrence of a keyword in decoded
 * markup that includes the shared highlightValue, then renders the result with Html.fromHtml.
 * applyGradient installs a vertical LinearGradient shader on the view's Paint and redraws the
 * view.
 */
package com.syvetor.drama.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

/**
 * TextView 相关方法封装
 */

public class TextViewUtils {

    /**
     * 高亮标记中使用的值
     */

    public static String highlightValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    //根据关键字高亮显示
    public static void highlightText(String keyword, String fullText, TextView textView){
        String highLightText = StringDecoder.decode(new byte[]{}, new byte[]{}) + highlightValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword + StringDecoder.decode(new byte[]{}, new byte[]{});
        // String.replace swaps every literal, case-sensitive occurrence of the keyword, and
        // fullText is left as is when there is no match.
        String replacedText = fullText.replace(keyword, highLightText);
        textView.setText(Html.fromHtml(replacedText));
    }

    //设置文字竖直方向的渐变色
    public static void applyGradient(TextView textView, String startColor, String endColor){
        // The gradient runs from y=0 down to the text size in pixels, and CLAMP repeats the end
        // colors beyond it. Color.parseColor throws IllegalArgumentException for a color string it
        // cannot parse.
        LinearGradient linearGradient = new LinearGradient(
                0, 0, 0, textView.getPaint().getTextSize(), Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP
        );
        textView.getPaint().setShader(linearGradient);
        // invalidate makes the view redraw, so the new shader takes effect.
        textView.invalidate();
    }

}
