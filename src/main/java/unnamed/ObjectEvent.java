/*
 * ValueHolder of Object identified by an int type, with type codes 0 to 2 and constructors that
 * forward the type and object.
 */
package unnamed;

public class ObjectEvent extends ValueHolder<Object> {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    public ObjectEvent(int type) {
        super(type);
    }

    public ObjectEvent(int type, Object object) {
        super(type, object);
    }
}
