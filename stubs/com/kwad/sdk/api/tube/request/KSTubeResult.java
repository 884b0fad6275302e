/* Stand-in for the Kuaishou ads SDK (not served by any registry): a drama (tube) list; empty. */
package com.kwad.sdk.api.tube.request;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.util.ArrayList;
import java.util.List;

public class KSTubeResult {

    public List<KSTubeChannelData> tubeList = new ArrayList<>();
}
