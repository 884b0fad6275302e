/* Stand-in for the Kuaishou ads SDK (not served by any registry): an ad's image. */
package com.kwad.sdk.api;

public interface KsImage {

    String getImageUrl();
}
