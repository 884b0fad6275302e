/*
 * Decides whether this device qualifies for a reward. It reads a stored day count, a stored
 * sign-in count, a last sign-in date and a JSON rule list from preferences. It then picks the rule
 * whose suffix matches the last character of the Android ID and tests the counts against that
 * rule's day and count codes. With isSigned true it first updates the stored counts, so the test
 * includes the current sign-in. A missing value, unparsable rules, an empty ID, an unmatched
 * suffix, a date failure or an exception in the rule steps gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

public class SignInChecker {
	
	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	/**
	 * @param isSigned 为 true 时更新本地计数
	 */
	public static boolean checkSignIn(boolean isSigned) {

		PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContextHolder.getContext());

		// -1 is the default for an unset value and is rejected below, so an unset count never
		// reaches the rule table.
		int dayCount = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
		int signInCount = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

		String lastSignInDate = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		String signInRulesJson = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + signInCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate);
		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signInRulesJson);
		// This method only updates counts that already exist and never stores the first values, so
		// until they are present it always returns false.
		if (TextUtils.isEmpty(lastSignInDate) || dayCount == -1 || signInCount == -1 || TextUtils.isEmpty(signInRulesJson)) {
			LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}

		try {

			List<LetterStats> list = JSON.parseArray(signInRulesJson, LetterStats.class);

			if (list == null) {
				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return false;
			}

			String androidId = RequestUtils.getAndroidId(AppContextHolder.getContext());

			if (TextUtils.isEmpty(androidId)) {
				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return false;
			}

			// 按设备标识的最后一位匹配规则
			String idSuffix = androidId.substring(androidId.length() - 1);

			Integer dayRule = null;
			Integer countRule = null;
			// The first rule with a matching suffix wins and later duplicates are ignored. If none
			// matches, both codes stay null and the check returns false.
			for (LetterStats model : list) {
				if (idSuffix.equals(model.idSuffix)) {
					dayRule = model.dayRule;
					countRule = model.countRule;
					LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + model.idSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayRule + StringDecoder.decode(new byte[]{}, new byte[]{}) + countRule);
					break;
				}
			}
			if (dayRule == null || countRule == null) {
				return false;
			}
			String sessionDate = DateUtils.formatDate(new Date());
			int daysSinceLastSignIn = DateUtils.daysBetween(sessionDate, lastSignInDate);
			LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysSinceLastSignIn);
			// The code treats -1 from daysBetween as a failure and stops before touching the
			// counts.
			if (daysSinceLastSignIn == -1) {
				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return false;
			}

			if (isSigned) {
				// 同一天则累加次数，否则记录新的天数并重置次数
				int currentDayCount = daysSinceLastSignIn + 1;
				if (dayCount == currentDayCount) {
					signInCount++;
				} else {
					prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), currentDayCount);
					// The local copies are updated as well, so the eligibility test below sees the
					// new values and not those read at the start.
					dayCount = currentDayCount;
					signInCount = 1;
				}

				prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), signInCount);
				// lastSignInDate is never written here, so day numbers keep counting from the same
				// stored date.
				prefsHelper.apply();

				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signInCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount);
			}

			// When isSigned is false, the stored counts are tested unchanged.
			boolean eligible = isRewardEligible(dayRule, countRule, dayCount, signInCount);

			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eligible);

			return eligible;
		} catch (Exception e) {
			// A parse failure or any other exception in the rule steps is printed and falls
			// through to false.
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Day code 0 needs dayCount above 1, code 1 needs exactly 1, and code 2 ignores the day. Count
	 * codes work the same way on signInCount. Both conditions must hold. For example, dayRule 1
	 * and countRule 0 with dayCount 1 and signInCount 3 gives true, but with dayCount 2 it gives
	 * false.
	 */
	public static boolean isRewardEligible(int dayRule, int countRule, int dayCount, int signInCount) {
		if (dayRule == 0 && countRule == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount > 1 && signInCount > 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 0 && countRule == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount > 1 && signInCount == 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 0 && countRule == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount > 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 1 && countRule == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount == 1 && signInCount > 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 1 && countRule == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount == 1 && signInCount == 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 1 && countRule == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (dayCount == 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 2 && countRule == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInCount > 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 2 && countRule == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInCount == 1) {
				return true;
			} else {
				return false;
			}
		} else if (dayRule == 2 && countRule == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Both codes set to 2 accept any counts, including zero or negative ones.
			return true;
		}
		// Codes outside 0 to 2, such as 3 or -1, match no branch and give false.
		return false;
	}
}
