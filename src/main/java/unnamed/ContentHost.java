/*
 * Host that receives content views through attachView and, through its parent interface, load
 * errors.
 */
package unnamed;

/**
 *   接收内容View的宿主
 *
 */
public interface ContentHost extends com.telmeno.core.contentsdk.base.LoadErrorListener {

    void attachView(ContentView view);

}
