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

		int superQuantity = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
		int signInQuantity = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

		String lastSignInDate = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		String signInSuperData = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + superQuantity + StringDecoder.decode(new byte[]{}, new byte[]{}) + signInQuantity + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate);
		LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signInSuperData);
		if (TextUtils.isEmpty(lastSignInDate) || superQuantity == -1 || signInQuantity == -1 || TextUtils.isEmpty(signInSuperData)) {
			LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}

		try {

			List<LetterStats> list = JSON.parseArray(signInSuperData, LetterStats.class);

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
			String superStr = androidId.substring(androidId.length() - 1);

			Integer superDepth = null;
			Integer superWidth = null;
			for (LetterStats model : list) {
				if (superStr.equals(model.idSuffix)) {
					superDepth = model.dayRule;
					superWidth = model.countRule;
					LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + model.idSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + superDepth + StringDecoder.decode(new byte[]{}, new byte[]{}) + superWidth);
					break;
				}
			}
			if (superDepth == null || superWidth == null) {
				return false;
			}
			String sessionDate = DateUtils.formatDate(new Date());
			int betwwen = DateUtils.daysBetween(sessionDate, lastSignInDate);
			LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSignInDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + betwwen);
			if (betwwen == -1) {
				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return false;
			}

			if (isSigned) {
				// 同一天则累加次数，否则记录新的天数并重置次数
				int nextResearchQuantity = betwwen + 1;
				if (superQuantity == nextResearchQuantity) {
					signInQuantity++;
				} else {
					prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), nextResearchQuantity);
					superQuantity = nextResearchQuantity;
					signInQuantity = 1;
				}

				prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), signInQuantity);
				prefsHelper.apply();

				LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + signInQuantity + StringDecoder.decode(new byte[]{}, new byte[]{}) + superQuantity);
			}

			boolean superFlow = isRewardEligible(superDepth, superWidth, superQuantity, signInQuantity);

			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + superFlow);

			return superFlow;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean isRewardEligible(int superDepth, int superWidth, int signInQuantity, int superQuantity) {
		if (superDepth == 0 && superWidth == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity > 1 && superQuantity > 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 0 && superWidth == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity > 1 && superQuantity == 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 0 && superWidth == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity > 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 1 && superWidth == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity == 1 && superQuantity > 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 1 && superWidth == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity == 1 && superQuantity == 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 1 && superWidth == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (signInQuantity == 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 2 && superWidth == 0) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (superQuantity > 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 2 && superWidth == 1) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (superQuantity == 1) {
				return true;
			} else {
				return false;
			}
		} else if (superDepth == 2 && superWidth == 2) {
			LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return true;
		}
		return false;
	}
}
