/*
 * Holds one pending install-tracking entry that InstallTracker keeps in its map and stores as JSON
 * in MMKV through Gson, which reads and writes the private fields directly. It carries the ad's
 * package name, the click time that drives expiry, and the ad statistics bean serialized to a JSON
 * string for the later install report.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

/**
 * 广告安装记录数据类
 * <p>
 * 用于存储待监测安装状态的广告信息
 */
public class InstallRecord {

  /**
   * Gson writes and reads this field under the JSON key adAppPackageName, so renaming the
   * annotation makes records stored earlier load with a null package name.
   */
  @SerializedName("adAppPackageName")
  private String packageName;

  /**
   * Epoch milliseconds taken from PendingAdRecord.getTimestamp(); a record loaded without this key
   * keeps 0 and counts as expired on the next check.
   */
  @SerializedName("clickTime")
  private long clickTime;

  /**
   * JSON of the ad statistics bean; when it is null, InstallTracker.checkRecords drops the
   * installed package without reporting it.
   */
  private String beanJson;

  public String getPackageName() {
    long startTime = System.currentTimeMillis();
    String res = packageName;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  public void setPackageName(String packageName) {
    long startTime = System.currentTimeMillis();
    this.packageName = packageName;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  public long getClickTime() {
    long startTime = System.currentTimeMillis();
    long res = clickTime;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  public void setClickTime(long clickTime) {
    long startTime = System.currentTimeMillis();
    this.clickTime = clickTime;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  public String getBeanJson() {
    long startTime = System.currentTimeMillis();
    String res = beanJson;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  public void setBeanJson(String beanJson) {
    long startTime = System.currentTimeMillis();
    this.beanJson = beanJson;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  /**
   * 检查记录是否已过期（超过3天）
   *
   * @return true表示已过期，可以清理
   */
  public boolean isExpired() {
    long startTime = System.currentTimeMillis();
    // The limit 3*24*60*60*1000 = 259,200,000 ms fits in an int and is widened for the long
    // comparison; a click exactly 259,200,000 ms ago is already expired because of >=, and a click
    // time in the future gives a negative difference and never expires early.
    boolean res = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  @Override
  public String toString() {
    long startTime = System.currentTimeMillis();
    // Only packageName and clickTime appear in the text; beanJson is left out.
    String res = StringDecoder.decode(new byte[] {}, new byte[] {}) + packageName + '\'' +
        StringDecoder.decode(new byte[] {}, new byte[] {}) + clickTime +
            '}';
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }
}
