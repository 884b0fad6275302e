/*
 * Implements every IAdListener2 callback as a no-op, for callers that need a listener but ignore
 * ad events. Each method only measures the time between two clock reads inside itself and prints
 * that duration if it exceeds a fixed threshold. No method reads its arguments or keeps any state,
 * so one instance can be passed to any number of ads. To react to a single event, override just
 * that method and leave the others empty.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class EmptyAdListener implements IAdListener2 {
    @Override
    public void onAdLoaded() {
        // The same timing pattern appears in every callback below, with this class's own
        // threshold.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        // The failure message s is ignored.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        // Clicks have no effect here.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        // A successful show is ignored, just like a failed one.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        // This no-argument variant and the ErrorInfo overload below are both empty. A caller gets
        // no signal from either one.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() { // 提前关闭
        // An early close is ignored, just like a normal close.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() { // 关闭
        // Nothing is released or reset on close, because this class holds no state.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        // The video's completion is ignored.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() { // 允许奖励
        // Granting the reward takes no action here, so any reward logic must be placed in a
        // different listener.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        // The end of the reward flow is ignored.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo error) {
        // The ErrorInfo argument is never read.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        // The extraReward details are discarded.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo error) {
        // The reward failure and its ErrorInfo are both ignored.
        long methodStart = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodStart;
        if (methodDuration > 1695363089310L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
