/*
 * Supplies a timestamp, a name and a content position id.
 */
package unnamed;

public interface DataProvider {
    long getTimestamp();
    String getName();
    long getContentPosId();
}
