/* Stand-in for the Kuaishou ads SDK (not served by any registry): the SDK's inner ad model, which the code reads by reflection from a served ad (none is ever served). */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
