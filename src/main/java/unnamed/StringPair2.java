/*
 * Immutable pair of nullable strings with value equality, so it can serve as a map key; equals and
 * hashCode both treat two null components as equal.
 */
package unnamed;

public class StringPair2 {

    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringPair2)) return false;

        StringPair2 that = (StringPair2) o;

        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    @Override
    public int hashCode() {
        // A null component contributes 0; for example ("a", null) hashes to 31 * 97 = 3007.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }
}
