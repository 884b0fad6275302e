/*
 * A plain holder of public string fields, each null until set; expiresIn and gender are strings
 * too, so a reader must parse any number in them.
 */
package unnamed;

/** The WeChat sign-in's token and profile, as the share SDK's platform info gives them. */
public class AccessToken {
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String openId;
    public String unionId;
    public String userId;
    public String nickname;
    public String gender;
    public String city;
    public String province;
    public String country;
    public String headImgUrl;
    public String avatarUrl;
}
