package unnamed;

public interface AdRequestListener extends com.telmeno.core.contentsdk.base.b {
    void onRequest(ContentFragment fragment);
}
