/*
 * Captures an ad click to pass to InstallTracker.track. The static create method checks the bean
 * and stamps the creation time, and the constructor copies the package name out of the bean.
 * Callers must treat a null result as "nothing to track".
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 安装记录
 */
public class PendingAdRecord {
  private final String packageName;
  private final long timestamp;
  /**
   * The constructor stores the caller's bean reference as given, so changes made to that bean
   * before track runs appear in the JSON that saveRecord stores.
   */
  public final StatisticsAdBean bean;

  /**
   * 根据广告数据创建记录，数据为空或包名为空时返回null
   *
   * @param bean 广告统计数据
   */
  public static PendingAdRecord create(StatisticsAdBean bean) {
    long startTime = System.currentTimeMillis();
    // Returns null for a null bean, and also for a null or empty package name, because
    // InstallTracker keys its map by that name.
    if (bean == null) {
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089305L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return null;
    }

    if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089305L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return null;
    }

    // The click time is the moment of creation, not a time read from the bean;
    // InstallRecord.isExpired later compares against it.
    PendingAdRecord res = new PendingAdRecord(bean, System.currentTimeMillis());
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  private PendingAdRecord(StatisticsAdBean bean, long timestamp) {
    this.timestamp = timestamp;
    this.packageName = bean.getAdAppPackageName();
    this.bean = bean;
  }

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

  public long getTimestamp() {
    long startTime = System.currentTimeMillis();
    long res = timestamp;
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089305L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }
}
