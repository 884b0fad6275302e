/*
 * Keeps the app's font scale at one of two fixed values through a lazily created singleton.
 * initScale runs on the first applyTargetScale or getRoundedScale call, reads the system font
 * scale once and picks 1.0 or 1.3 as the target; later calls reuse that choice. setFontScale
 * writes a scale into the Resources configuration only when it differs from the current one, and
 * applyTextZoom pins WebView text zoom at 100%.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaleManager {

    private float targetScale = -1;
    private float originalScale = -1;
    private Double roundedScale;

    private FontScaleManager() {
    }

    private static class InstanceHolder {
        /**
         * The holder defers creating the instance until getInstance first runs, and class
         * initialization makes that creation happen once.
         */
        private static final FontScaleManager instance = new FontScaleManager();
    }

    public static FontScaleManager getInstance() {
        return InstanceHolder.instance;
    }

    private void initScale(Resources res) {
        if(roundedScale != null) {
            return;
        }
        if (originalScale == -1) {
            originalScale = res.getConfiguration().fontScale;
            if (targetScale == -1) {
                // For example, a system scale of 1.15 maps to 1.0, while 1.3 or 2.0 maps to 1.3.
                if (originalScale <= 1.29) {
                    targetScale = 1F;
                } else {
                    targetScale = 1.3F;
                }
                // 1.3F is not exact in binary; rounding to two places half-up yields 1.3 as a
                // double.
                roundedScale = new BigDecimal(targetScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    /**
     * 设置字体大小scale
     */
    public Resources setFontScale(Resources res, float targetScale) {
        // Skips updateConfiguration when the scale already matches.
        if (res.getConfiguration().fontScale != targetScale) {
            final Configuration config = res.getConfiguration();
            config.fontScale = targetScale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 全局一致的字体大小
     */
    public Resources applyTargetScale(Resources res) {
        initScale(res);
        return setFontScale(res, targetScale);
    }

    public Resources resetFontScale(Resources res) {
        return setFontScale(res, 1F);
    }

    public double getRoundedScale(Resources res) {
        initScale(res);
        return roundedScale;
    }

    /**
     * webview需要设置100
     */
    public void applyTextZoom(WebView webView, String action) {
        // Zoom is set to 100 whatever the action argument holds.
        webView.getSettings().setTextZoom(100);
    }
}
