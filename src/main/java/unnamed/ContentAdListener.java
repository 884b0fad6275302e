/*
 * Callback contract for ad actions keyed by ContentAdType: loading with or without a position id,
 * readiness checks, showing and closing, plus a position id that can be read and set.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface ContentAdListener {

    void showAd(ContentAdType type);

    void load(ContentAdType type);

    void loadWithPosId(ContentAdType type, String posId);

    void checkReady(ContentAdType type);

    void setPosId(String posId);

    String getPosId();

    void show();

    void close();
}
