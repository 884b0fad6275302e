/*
 * Decorates an IInteractionAdRender. The same renderer is handed to ContainerNativeAdRender and
 * also kept in renderer2. The countdown members forward straight to it, timing each delegated call
 * and printing only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionRenderWrapper extends ContainerNativeAdRender implements IInteractionAdRender {
    /**
     * Keeps the renderer typed as IInteractionAdRender, so the countdown calls reach its
     * interaction-specific methods without casting.
     */
    protected final IInteractionAdRender renderer2;

    public InteractionRenderWrapper(IInteractionAdRender renderer) {
        super(renderer);
        this.renderer2 = renderer;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime1 = System.currentTimeMillis();
        TextView textView = renderer2.getCountdownTV();
        long costs1 = System.currentTimeMillis() - startTime1;
        if (costs1 > 1695363089092L) {
            System.out.println(costs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * The time value is passed on unchanged; no range check or unit conversion happens here.
     */
    @Override
    public void renderCountdownTime(int time) {
        long startTime = System.currentTimeMillis();
        renderer2.renderCountdownTime(time);
        long costs = System.currentTimeMillis() - startTime;
        if (costs > 1695363089092L) {
            System.out.println(costs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
