package unnamed;

public interface AdCallback {
    void onAdShown(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
