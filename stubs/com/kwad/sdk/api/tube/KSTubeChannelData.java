/* Stand-in for the Kuaishou ads SDK (not served by any registry): a drama (tube) of the catalogue; none is ever served. */
package com.kwad.sdk.api.tube;

public interface KSTubeChannelData {

    long getAuthorId();

    String getAuthorName();

    long getTubeId();

    String getTubeName();

    int getEpisodeNumber();

    int getTotalEpisodeCount();

    long getPlayCount();

    String getCoverUrl();

    boolean isFinished();

    boolean isLocked();

    int getFreeEpisodeCount();

    int getUnlockEpisodeCount();
}
