/*
 * A plain mutable holder for the values a WeChat pay request carries; it has no logic, and any
 * field left unset stays null.
 */
package unnamed;

/**
 * The order's WeChat pay parameters, as {@link WxPayHelper} puts them in the pay request.
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
