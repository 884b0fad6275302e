/*
 * Keeps a per-day running total of ad eCPM values and turns it into an ARPU figure, persisted as
 * one JSON record in MMKV. A loader passed to trackLoad supplies a position id and eCPM, which go
 * through toDecimal into updateStats under a write lock. updateStats clears the totals when the
 * cached day is not today, adds the new eCPM, recomputes ARPU and saves the record. The callback
 * receives the new ARPU only when it changed and the stored show date is today.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Accumulates the eCPM of shown ads per day and derives an ARPU value from it,
 * persisting the running totals in MMKV.
 */
public class EcpmSource implements AdTracker {
   private static final String TAG = StringDecoder.decode(new byte[]{},
           new byte[]{});
   /**
    * Guards showCount, accumulativeEcpm, arpu and lastDate; updateStats takes the write lock for
    * its whole read-modify-write sequence.
    */
   private final ReadWriteLock lock;
   private final SimpleDateFormat dateFormat;
   private static final String ECPM_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
   private static final String STATS_KEY = StringDecoder.decode(new byte[]{},
           new byte[]{});
   private final MMKV storage;
   private int showCount;
   private BigDecimal arpu;
   private BigDecimal accumulativeEcpm;
   private String lastDate;

   /**
    * Private so the only instance is the one built by InstanceHolder; loads the last saved totals,
    * or starts them at zero.
    */
   private EcpmSource() {
      this.lock = new ReentrantReadWriteLock();
      this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
      this.storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{},
              new byte[]{}));
      this.showCount = 0;
      String json = this.storage.getString(StringDecoder.decode(new byte[]{},
              new byte[]{}), null);
      // With no saved JSON, or JSON that parses to null, the fields stay unset and the null checks
      // below give zero totals and a null lastDate, so the first update treats the day as new.
      if (!TextUtils.isEmpty(json)) {
         EcpmSource.StatsData stats = JSON.parseObject(json, EcpmSource.StatsData.class);
         if (stats != null) {
            this.showCount = stats.showCount;
            this.accumulativeEcpm = new BigDecimal(stats.accumulativeEcpm);
            this.arpu = new BigDecimal(stats.accumulativeArpu);
            this.lastDate = stats.cacheDayArpu;
         }
      }

      if (this.accumulativeEcpm == null) {
         this.accumulativeEcpm = new BigDecimal(0);
      }

      if (this.arpu == null) {
         this.arpu = new BigDecimal(0);
      }

   }

   @Override
   public void trackLoad(AdLoader loader, AdTracker.Callback2 callback) {
      long startTime = System.currentTimeMillis();
      // A null loader records nothing and the callback is not called.
      if (loader == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
         }

      } else {
         // The loader's position id is used only in a debug log line; only its eCPM changes the
         // totals.
         this.recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   @Override
   public void track(AdTracker.Callback2 callback) {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public int getType() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return 10;
   }

   private void recordEcpm(final String positionId, double ecpm, final AdTracker.Callback2 callback) {
      long startTime = System.currentTimeMillis();
      // toDecimal calls the callback right away on this thread, so updateStats has finished before
      // recordEcpm returns.
      this.toDecimal(ecpm, new EcpmSource.ResultCallback() {
         @Override
         public void result(BigDecimal decimal) {
            EcpmSource.this.updateStats(positionId, callback, decimal);
         }
      });
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   private void updateStats(String positionId, AdTracker.Callback2 callback, BigDecimal ecpm) {
      long startTime = System.currentTimeMillis();
      // Unlocked in the finally block, so an exception from logging, JSON or storage still
      // releases the lock.
      this.lock.writeLock().lock();

      try {
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                 new byte[]{}) + ecpm);
         // Totals are reset when the cached day is not today
         if (!this.isSameDay(this.lastDate)) {
            // A null or empty lastDate also counts as another day, so a fresh instance starts
            // counting from zero.
            this.showCount = 0;
            this.accumulativeEcpm = new BigDecimal(0);
            this.arpu = new BigDecimal(0);
         }

         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                 new byte[]{}) + this.accumulativeEcpm.toString());
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arpu.toString());
         ++this.showCount;
         // Totals hold only the current day's ads because of the reset above; showCount counts the
         // ads added since then.
         this.accumulativeEcpm = this.accumulativeEcpm.add(ecpm);
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                 new byte[]{}) + this.accumulativeEcpm.toString());
         // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
         BigDecimal newArpu = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                 new byte[]{}) + newArpu.toString());
         // isShownToday may write today's date under DATE_KEY as a side effect, so it runs once
         // per update.
         if (this.isShownToday()) {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // compareTo ignores scale, so 1.230 and 1.23 count as equal and do not fire the
            // callback; a repeated value also stays silent.
            if (newArpu.compareTo(this.arpu) != 0) {
               AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{},
                       new byte[]{}));
               if (callback != null) {
                  callback.onResult(newArpu.toString());
               }
            }
         } else {
            AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         AppLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // arpu and lastDate are updated whether or not the callback fired, so the next call
         // compares against this value.
         this.arpu = newArpu;
         this.lastDate = this.dateFormat.format(System.currentTimeMillis());
         // Saves the record after every update, so a restart reloads the same totals and day.
         String json = EcpmSource.StatsData.toJson(this.showCount, this.accumulativeEcpm.toString(), this.arpu.toString(), this.lastDate);
         this.storage.putString(STATS_KEY, json);
      } finally {
         this.lock.writeLock().unlock();
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
         }

      }

   }

   /**
    * Converts with BigDecimal.valueOf, which uses the double's shortest decimal string, so 12.5
    * becomes 12.5 and not a long binary expansion.
    */
   public void toDecimal(double value, EcpmSource.ResultCallback callback) {
      long startTime = System.currentTimeMillis();
      callback.result(BigDecimal.valueOf(value));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns the current ARPU reference without taking the lock; BigDecimal is immutable, so
    * callers cannot change it.
    */
   public BigDecimal getArpu() {
      long startTime = System.currentTimeMillis();
      BigDecimal result = this.arpu;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * Returns true when DATE_KEY holds today's date, or when it is empty, in which case it first
    * stores today. This class writes DATE_KEY only when it is empty, so a stored date from an
    * earlier day makes this return false.
    */
   private boolean isShownToday() {
      long startTime = System.currentTimeMillis();
      String storedDate = this.storage.getString(DATE_KEY, null);
      if (TextUtils.isEmpty(storedDate)) {
         this.storage.putString(DATE_KEY, this.dateFormat.format(System.currentTimeMillis()));
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
         }

         return true;
      } else {
         boolean isToday = storedDate.equals(this.dateFormat.format(System.currentTimeMillis()));
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return isToday;
      }
   }

   /**
    * Compares against today formatted with dateFormat, so the comparison only works if the stored
    * string was formatted with that same pattern.
    */
   private boolean isSameDay(String date) {
      long startTime = System.currentTimeMillis();
      if (TextUtils.isEmpty(date)) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
         }

         return false;
      } else {
         boolean isToday = date.equals(this.dateFormat.format(System.currentTimeMillis()));
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089437L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return isToday;
      }
   }

   /**
    * The first call loads InstanceHolder, which runs the constructor; JVM class initialisation
    * ensures a single instance even when threads race.
    */
   public static EcpmSource getInstance() {
      long startTime = System.currentTimeMillis();
      EcpmSource instance = EcpmSource.InstanceHolder.INSTANCE;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1695363089437L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return instance;
   }

   public interface ResultCallback {
      void result(BigDecimal value);
   }

   private static class InstanceHolder {
      private static final EcpmSource INSTANCE = new EcpmSource();
   }

   /**
    * The JSON shape of the persisted record; the JSONField names set the stored keys, so renaming
    * them would stop old records from loading into these fields.
    */
   private static class StatsData {
      @JSONField(
         name = "currentAdShowCount"
      )
      public int showCount;
      @JSONField(
         name = "accumulativeEcpm"
      )
      public String accumulativeEcpm;
      @JSONField(
         name = "accumulativeARPU"
      )
      public String accumulativeArpu;
      /**
       * Holds the day of the last update, as formatted by dateFormat.
       */
      @JSONField(
         name = "cacheDayARPU"
      )
      public String cacheDayArpu;

      /**
       * Builds a fresh record from the values passed in and serialises it; the numbers travel as
       * strings so BigDecimal values keep their exact digits.
       */
      public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
         long startTime = System.currentTimeMillis();
         EcpmSource.StatsData stats = new EcpmSource.StatsData();
         stats.showCount = showCount;
         stats.accumulativeEcpm = accumulativeEcpm;
         stats.accumulativeArpu = accumulativeArpu;
         stats.cacheDayArpu = cacheDayArpu;
         String json = JSON.toJSONString(stats);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1695363089436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
         }

         return json;
      }
   }
}
