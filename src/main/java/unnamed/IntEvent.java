/*
 * Event type built on a raw ValueHolder, with three int type codes and constructors that pass a
 * type and an optional message to it.
 */
package unnamed;

public class IntEvent extends ValueHolder {

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY =3;

    public IntEvent() {
    }

    public IntEvent(int type) {
        super(type);
    }

    public IntEvent(int type, Object msg) {
        super(type, msg);
    }
}
