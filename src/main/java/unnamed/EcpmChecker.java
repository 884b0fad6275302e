/*
 * Decides whether a bid string qualifies under two optional rules read from the current SyhInfo.
 * It first checks the bid against the ecpm of the first range that holds the current video count.
 * It then checks it against a scaled average of recent ecpm values. Either rule passing returns
 * true. A null info, null rules or no match return false, and debug builds log each step.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.SyhInfo;
import com.syvetor.basis.componentprovider.syh.SyhInfoProvider;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EcpmChecker {
    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 作用：判断出价是否达到配置的指标
     */
    public static boolean isEligible(List<VideoEcpmRange> videoEcpmRanges, RecentThreshold recentThreshold, String bid) {
        if (DebugUtils.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (videoEcpmRanges != null) {
                LogUtils.log(TAG, videoEcpmRanges.toString());
            }

            if (recentThreshold != null) {
                LogUtils.log(TAG, recentThreshold.toString());
            }

            LogUtils.log(TAG, bid);
        }

        // With no info, both rules are skipped and the method returns false.
        SyhInfo info = SyhInfoProvider.getInfo();
        if (info != null) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
            long vTime;
            if (videoEcpmRanges != null) {
                vTime = info.videoTimes;
                Iterator<VideoEcpmRange> it = videoEcpmRanges.iterator();

                // 只检查第一个包含当前视频次数的区间
                while(true) {
                    while(it.hasNext()) {
                        VideoEcpmRange range = it.next();
                        // Bounds are inclusive: with ranges 1-5 and 6-10, a videoTimes of 7
                        // selects the second.
                        if (range.startVideoTimes <= vTime && vTime <= range.endVideoTimes) {
                            if (DebugUtils.isDebug()) {
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + range.toString());
                            }

                            try {
                                // BigDecimal compares by value, so "20" and "20.0" are equal. An
                                // unparsable bid or ecpm is caught and treated as not passing.
                                if ((new BigDecimal(bid)).compareTo(new BigDecimal(range.ecpm)) >= 0) {
                                    if (DebugUtils.isDebug()) {
                                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return true;
                                }
                            } catch (Exception e) {}

                            // Only the first matching range is checked. A failed comparison leaves
                            // the loop and falls through to the recent-average rule instead of
                            // trying later ranges.
                            break;
                        }
                    }
                    break;
                }
            }

            if (DebugUtils.isDebug()) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (recentThreshold != null) {
                String ecpms = info.recentEcpms;
                if (ecpms != null) {
                    String[] idx = ecpms.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List<String> ecpmList = Arrays.asList(idx);
                    int abTestTimes = recentThreshold.recentTimes;
                    if (DebugUtils.isDebug()) {
                        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size());
                    }

                    // With fewer recorded values than recentTimes, the rule is skipped.
                    if (ecpmList.size() >= abTestTimes) {
                        if (DebugUtils.isDebug()) {
                            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // 只取最近的 recentTimes 条记录
                        int listSize = ecpmList.size();
                        if (listSize > abTestTimes) {
                            // Keeps the newest entries, which are at the end: values
                            // 10,20,30,40,50 with recentTimes 3 leave 30,40,50.
                            ecpmList = ecpmList.subList(listSize - abTestTimes, ecpmList.size());
                        }

                        BigDecimal sum = new BigDecimal(0);
                        String str;
                        // The sum is built outside the try, so a non-numeric entry throws
                        // NumberFormatException out of the method.
                        for(Iterator<String> it = ecpmList.iterator(); it.hasNext(); sum = sum.add(new BigDecimal(str))) {
                            str = it.next();
                        }

                        try {
                            // divide keeps the scale of the sum, so an integer sum of 100 over 3
                            // values gives 33 under HALF_UP. That average is then multiplied by
                            // beyondPercent and a decoded factor. A zero count throws
                            // ArithmeticException, which is caught below as a failure.
                            BigDecimal averageAndBeyondPercent = sum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP).multiply(new BigDecimal(recentThreshold.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                            if (DebugUtils.isDebug()) {
                                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + averageAndBeyondPercent.toString());
                            }

                            if ((new BigDecimal(bid)).compareTo(averageAndBeyondPercent) >= 0) {
                                if (DebugUtils.isDebug()) {
                                    LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return true;
                            }
                        } catch (Exception e) {}
                    }
                }
            }
        }

        if (DebugUtils.isDebug()) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }
}
