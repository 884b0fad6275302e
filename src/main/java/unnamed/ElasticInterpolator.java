/*
 * Maps progress to 2^(-10·input)·sin((input − tension/4)·2π/tension) + 1, which starts at 0 (the
 * sine is −1 there) and settles toward 1 as the decay damps oscillation.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float tension;

    public ElasticInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(Math.pow(2.0D, (double)(-10.0F * input)) * Math.sin((input - this.tension / 4.0F) * 6.283185307179586D / this.tension) + 1.0D);
    }
}
