/*
 * Contract for a chain of handlers in which each link can pass data to its successor.
 */
package unnamed;

import android.content.Context;

public interface ChainHandler {
    boolean handle(Context context, String data);

    void setNext(ChainHandler nextHandler);

    ChainHandler getNext();
}
