/*
 * Adds a request callback that hands over a ContentFragment to a LoadErrorListener.
 */
package unnamed;

public interface AdRequestListener extends com.telmeno.core.contentsdk.base.LoadErrorListener {
    void onRequest(ContentFragment fragment);
}
