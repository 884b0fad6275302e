/*
 * Carries a payment result type, message and data; PayStatus lists the type codes.
 */
package unnamed;

public class PayEvent extends ValueHolder {
    public int type;
    public String message;

    public String data;

    public interface PayStatus {
        int SUCCESS = 0;
        int CANCELLED = 1;
        int FAILED = 2;
        int ERROR = 3;
    }
}
