/*
 * Integer codes; the two 100xx values tag the revenue and count trackers' reports.
 */
package unnamed;

public interface AdTypeCodes {

    int CODE_SIX = 6;

    int CODE_SEVEN = 7;

    int CODE_FIVE = 5;

    int CODE_TEN = 10;

    int CODE_TRACKER_REVENUE = 10029;

    int CODE_TRACKER_COUNT = 10030;
}
