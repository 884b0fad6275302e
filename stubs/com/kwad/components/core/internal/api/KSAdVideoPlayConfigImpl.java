/* Stand-in for the Kuaishou ads SDK (not served by any registry): the SDK's own play settings class, which the code makes directly. */
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
