/* Stand-in for the Pangle short-drama (DP) SDK (not served by any registry): a drama of the catalogue. */
package com.bytedance.sdk.dp;

public class DPDrama {

    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
