/*
 * Fans each ad event out to an optional main listener first and then to every non-null entry of a
 * listener list, in list order. Plain events go to any IAdListener. onStimulateFail,
 * onAdExtraReward and the ErrorInfo form of onAdShowFailed reach only listeners that are also
 * IAdListener2. The no-argument onAdShowFailed is turned into the ErrorInfo form, so a show
 * failure follows one path whichever variant the caller uses. setMainListener can swap the main
 * listener, while the list is kept as the reference given at construction.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 将接口事件传递给多个监听器
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Notified before the list for each event; may be null, in which case only the list is
     * notified.
     */
    private IAdListener mainListener;
    /**
     * Stored as given, without copying, so changes the owner makes to this list show up in later
     * dispatches. It may be null, and null entries are skipped in every dispatch.
     */
    private final List<IAdListener> listeners;

    /**
     * Applies to later events. A dispatch already running keeps the listener it read at its start,
     * except for the second call in onAdShowFailed(ErrorInfo), which reads the field again.
     */
    public void setMainListener(IAdListener mainListener) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        this.mainListener = mainListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts with no main listener; one can be added later with setMainListener.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener mainListener, List<IAdListener> listeners) {
        this.mainListener = mainListener;
        this.listeners = listeners;
    }

    /**
     * Every plain event follows this pattern: read the main listener once into a local, call it if
     * non-null, then call each non-null list entry. An exception thrown by any listener ends the
     * dispatch, so listeners after it never see the event.
     */
    @Override
    public void onAdLoaded() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdLoaded();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same message string, null included, is passed unchanged to every listener.
     */
    @Override
    public void onAdFailed(String str) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onAdFailed(str);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdFailed(str);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order and null handling as onAdLoaded.
     */
    @Override
    public void onAdClicked() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onAdClicked();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClicked();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order and null handling as onAdLoaded.
     */
    @Override
    public void onAdShowed() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onAdShowed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdShowed();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an ErrorInfo with code -500 and an empty message and routes it through the ErrorInfo
     * overload. Listeners therefore see the same calls as for an explicit ErrorInfo: IAdListener2
     * listeners get both forms, plain listeners only the no-argument form, each once.
     */
    @Override
    public void onAdShowFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order and null handling as onAdLoaded.
     */
    @Override
    public void onAdClosed() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onAdClosed();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order and null handling as onAdLoaded.
     */
    @Override
    public void onSkippedVideo() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onSkippedVideo();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onSkippedVideo();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onVideoFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onVideoFinish();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes to every listener, while its failure counterpart onStimulateFail reaches only
     * IAdListener2 listeners.
     */
    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onStimulateSuccess();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that are only IAdListener get no call for this event, and neither does a main
     * listener of that kind. The instanceof test also rules out null.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null && (listener instanceof IAdListener2)) {
            ((IAdListener2) listener).onStimulateFail(errorInfo);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onStimulateFail(errorInfo);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain event, sent to all non-null listeners in the same order as onAdLoaded.
     */
    @Override
    public void onRewardFinish() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            listener.onRewardFinish();
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    item.onRewardFinish();
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener first gets the ErrorInfo form if it is an IAdListener2, then the no-argument
     * form, so a plain IAdListener still learns of the failure and an IAdListener2 hears of it
     * twice.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
            // The field is read again here. If the ErrorInfo callback above called
            // setMainListener, the no-argument call goes to the new main listener, or to none if
            // it was set to null.
            IAdListener current = this.mainListener;
            if (current != null) {
                current.onAdShowFailed();
            }
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null) {
                    if (item instanceof IAdListener2) {
                        ((IAdListener2) item).onAdShowFailed(errorInfo);
                    }
                    if (item != null) {
                        item.onAdShowFailed();
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only IAdListener2 listeners receive the extra reward info, and the same ExtraRewardInfo
     * instance is handed to each of them in turn.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        IAdListener listener = this.mainListener;
        if (listener != null && (listener instanceof IAdListener2)) {
            ((IAdListener2) listener).onAdExtraReward(extraReward);
        }
        List<IAdListener> list = this.listeners;
        if (list != null) {
            for (IAdListener item : list) {
                if (item != null && (item instanceof IAdListener2)) {
                    ((IAdListener2) item).onAdExtraReward(extraReward);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089310L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
