/*
 * Base link of a chain of handlers. handle first asks this link's canHandle. If that declines, it
 * forwards the same context and data to the next link, and returns false once the chain ends.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedHandler implements ChainHandler {
    protected ChainHandler next;

    @Override
    public boolean handle(Context context, String data) {
        if (canHandle(context, data)) {
            return true;
        }

        // The field is read once into a local, so the null check and the forwarding call use the
        // same reference even if setNext runs in between.
        ChainHandler next = this.next;
        if (next != null) {
            return next.handle(context, data);
        }

        return false;
    }

    @Override
    public void setNext(ChainHandler nextHandler) {
        this.next = nextHandler;
    }

    @Override
    public ChainHandler getNext() {
        return next;
    }

    /**
     * Returning true stops the chain at this link.
     */
    public abstract boolean canHandle(Context context, String data);
}
