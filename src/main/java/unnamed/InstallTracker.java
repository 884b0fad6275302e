/*
 * Watches ad packages that were not yet installed when track was called, and reports an install
 * event once the package appears. Entries live in a concurrent map keyed by package name. The map
 * is loaded from MMKV when the singleton is built, checked on a dedicated HandlerThread, and
 * written back through a background executor after each check. track adds an entry and asks for an
 * immediate check. Each check drops expired or installed entries and repeats every 60 seconds
 * while any remain. refresh restarts checking for entries loaded from storage, because the
 * constructor schedules nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * InstallTracker 负责对应用安装状态进行监测和处理
 * 在 track 中保存未安装的包名
 * 定时检查安装状态，已安装时上报并移除记录
 * 使用 MMKV 持久化存储
 * 实现自动清理过期记录（3天）的功能
 */
public class InstallTracker {
  private static final String LOG_TAG = StringDecoder.decode(new byte[] {},
          new byte[] {});
  private static final String UNUSED_TAG = StringDecoder.decode(new byte[] {},
          new byte[] {});

  /**
   * persist writes the whole record map as one JSON string under this key.
   */
  private static final String STORE_KEY = StringDecoder.decode(new byte[] {},
          new byte[] {});

  // 应用安装记录集合 (包名 -> 安装记录)
  private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();

  // MMKV存储实例
  private final MMKV store;
  /**
   * Created by the first scheduleCheck call and reused afterwards; it stays null until track or
   * refresh leads to scheduleCheck.
   */
  private TrackerThread worker;

  /**
   * Holder idiom: the JVM builds the instance, and so reads MMKV, only when getInstance first
   * touches this class, and class initialization makes that happen once.
   */
  private static class InstanceHolder {
    private static final InstallTracker instance = new InstallTracker();

    static InstallTracker getInstance() {
      long startTime = System.currentTimeMillis();
      InstallTracker res = instance;
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return res;
    }
  }

  /**
   * Single background thread whose Handler runs the check task, so checkRecords never runs on the
   * caller's thread.
   */
  private static class TrackerThread extends HandlerThread {
    private final Runnable task;
    private Handler handler;

    public TrackerThread(Runnable task) {
      super(StringDecoder.decode(new byte[] {},
              new byte[] {}));
      this.task = task;
    }

    /**
     * start() must come first, because getLooper() waits until the new thread has prepared its
     * looper; this has to run once before postTask, since handler is null until then.
     */
    private void startThread() {
      long startTime = System.currentTimeMillis();
      start();
      if (handler == null) {
        handler = new Handler(getLooper());
      }
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
    }

    /**
     * Clearing every queued callback first keeps at most one pending check, so an immediate post
     * from track replaces a waiting 60-second one instead of adding a second.
     */
    private void postTask(long delay) {
      long startTime = System.currentTimeMillis();
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(task, delay);
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
    }
  }

  public static InstallTracker getInstance() {
    long startTime = System.currentTimeMillis();
    InstallTracker res = InstanceHolder.getInstance();
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
    return res;
  }

  /**
   * 构造函数，初始化存储并加载已保存的记录
   */
  private InstallTracker() {
    // Opens the MMKV instance and restores the map saved earlier; a missing or empty string leaves
    // the map empty.
    store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[] {},
            new byte[] {}));
    String storeJson = store.decodeString(
        StringDecoder.decode(new byte[] {},
                new byte[] {}));
    if (!TextUtils.isEmpty(storeJson)) {
      // The TypeToken keeps the generic Map<String, InstallRecord> type for Gson; a null parse
      // result is ignored, so the map stays empty.
      Map<String, InstallRecord> newRecords = GsonUtils.fromJson(storeJson,
          new TypeToken<Map<String, InstallRecord>>() {
          }.getType());
      if (newRecords != null) {
        records.putAll(newRecords);
      }
    }
  }

  /**
   * Does nothing when tracking is disabled in AdCoreContext or nothing is pending; otherwise it
   * starts the worker if needed and runs a check at once.
   */
  public void refresh() {
    long startTime = System.currentTimeMillis();
    if (!AdCoreContext.getInstance().isInstallTrackingEnabled()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}));
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }

    if (records.isEmpty()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {},
                      new byte[] {}));
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }

    scheduleCheck();
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }


  /**
   * Entry point for a clicked ad; a null record, which PendingAdRecord.create returns for unusable
   * beans, is ignored here.
   */
  public void track(PendingAdRecord record) {
    long startTime = System.currentTimeMillis();
    if (!AdCoreContext.getInstance().isInstallTrackingEnabled()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}));
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }
    if (record == null) {
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }
    saveRecord(record);
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  private void saveRecord(PendingAdRecord pendingAdRecord) {
    long startTime = System.currentTimeMillis();
    InstallRecord record  = new InstallRecord();
    final String packageName = pendingAdRecord.getPackageName();
    // A package that is already installed when it is clicked gets no record and no install report.
    if (AppUtils.isAppInstalled(packageName)) {
      AppLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }
    record.setPackageName(packageName);
    record.setClickTime(pendingAdRecord.getTimestamp());
    record.setBeanJson(GsonUtils.toJson(pendingAdRecord.bean));
    // A second click on the same package replaces the earlier entry, so its click time and bean
    // restart the three-day window.
    records.put(packageName, record);
    // The new entry reaches MMKV only when the check it triggers calls persistAsync.
    scheduleCheck();
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  /**
   * 安排一次安装状态检查
   */
  private void scheduleCheck() {
    long startTime = System.currentTimeMillis();
    // Lazy start: the thread is built on the first need for it, with checkRecords bound as its
    // task.
    if (worker == null) {
      Runnable task = this::checkRecords;
      worker = new TrackerThread(task);
      worker.startThread();
    }

    // 只有存在待检测记录时才安排检查
    if (!records.isEmpty()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {},
                      new byte[] {}));
      // 立即执行检查
      worker.postTask(0);
    }
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  /**
   * 检查应用安装状态
   * <p>
   * 遍历所有记录： - 已过期：移除记录 - 已安装：上报安装事件并移除记录 - 未安装：保持记录不变 - 检查完成后更新存储并安排下次检查
   */
  private void checkRecords() {
    // Runs on the TrackerThread; each run ends by rescheduling itself while entries remain.
    long startTime = System.currentTimeMillis();
    if (records.isEmpty()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}));
      long endTime = System.currentTimeMillis();
      if((endTime - startTime) > 1695363089306L){
        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
      }
      return;
    }
    AppLogger.logInfo(LOG_TAG,
            StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    if (AdCoreContext.isDebug()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}) + records);
    }
    // 先收集要移除的包名，遍历结束后再移除
    Iterator<String> iterator = records.keySet().iterator();
    // Collects both expired and installed names; removing them after the loop keeps the pass over
    // keySet() free of removals made by this code.
    List<String> installedPackages = new ArrayList<>();
    while (iterator.hasNext()) {
      String packageName = iterator.next();

      // Expiry is tested before install state, so a package installed more than three days after
      // its click is dropped without a report.
      if (records.get(packageName).isExpired()) {
        AppLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
        installedPackages.add(packageName);
        continue;
      }

      if (AppUtils.isAppInstalled(packageName)) {
        AppLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[] {}, new byte[] {}));
        String beanJson = records.get(packageName).getBeanJson();
        if (beanJson != null) {
          // The install flag is set on a fresh object parsed from the stored JSON, and that copy
          // is what gets reported.
          StatisticsAdBean bean = GsonUtils.fromJson( beanJson,
              StatisticsAdBean.class);
          bean.setInstall(true);
          AdStatisticsReporter.reportAdRequestSimple(bean);
        }
        installedPackages.add(packageName);
        continue;
      }
      AppLogger.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[] {},
                      new byte[] {}));
    }


    for (String packageName : installedPackages) {
      records.remove(packageName);
    }

    // Saves the map after removals, so removed packages are not restored on the next start.
    persistAsync();

    if (!records.isEmpty()) {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {},
                      new byte[] {}));
      // 安排下一次检查
      int checkTime = 60 * 1000;
      // 60 * 1000 = 60,000 ms; postTask clears anything queued, so only this next check stays
      // pending.
      worker.postTask(checkTime);
    } else {
      AppLogger.logInfo(LOG_TAG,
              StringDecoder.decode(new byte[] {},
                      new byte[] {}));
    }
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  /**
   * Hands the MMKV write to BackgroundExecutor, keeping JSON encoding and storage off the worker
   * thread.
   */
  private void persistAsync() {
    long startTime = System.currentTimeMillis();
    // 持久化到MMKV存储
    BackgroundExecutor.getInstance().executeTask(this::persist);
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }

  private void persist() {
    long startTime = System.currentTimeMillis();
    // Serializes the whole current map, so each save replaces the previous snapshot instead of
    // appending to it.
    store.encode(STORE_KEY, GsonUtils.toJson(records));
    long endTime = System.currentTimeMillis();
    if((endTime - startTime) > 1695363089306L){
      System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {},
                  new byte[] {}));
    }
  }
}
