/*
 * Carries the identifiers, ecpm, priority and status flags of one ad source as private fields
 * behind plain getters and setters. No setter validates or converts its input, so nulls, negative
 * ecpm and duplicate ids are stored as given. Each getter hands back the last value set or the
 * field's default. The nested SortOrder constants name the three results a comparison can give.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 广告平台的id，类型等等
 */
public class AdInfo2 {

	//请求标识
	private String requestId;
	//广告位id
	private String adId;
	//广告的聚合类型
	private AdSourceType sourceType;
	//广告platform
	private String platform;
	//广告的ecpm
	private double ecpm;
	//codeId
	private String codeId;
	//单元名称
	private String unitName;
	//优先级
	private int priority;
	//是否是启用状态
	private boolean enabled = true;

	//请求次数
	private int retryCount = 0;
	/**
	 * Boxed rather than primitive so it can be null, which is its value until setAvailable runs;
	 * unlike enabled it has no default.
	 */
	private Boolean available;

	/**
	 * Returns null until setAdId is called.
	 */
	public String getAdId() {
		long t1= System.currentTimeMillis();
		String s = adId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public void setAdId(String adId) {
		long t1= System.currentTimeMillis();
		this.adId = adId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns null until a source type is set, and a switch on a null enum value throws
	 * NullPointerException.
	 */
	public AdSourceType getSourceType() {
		long t1= System.currentTimeMillis();
		AdSourceType a = sourceType;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return a;
	}

	/**
	 * Accepts null, which clears the source type.
	 */
	public void setSourceType(AdSourceType sourceType) {
		long t1= System.currentTimeMillis();
		this.sourceType = sourceType;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getPlatform() {
		long t1= System.currentTimeMillis();
		String s = platform;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * The platform string is stored as given, with no trimming or case change.
	 */
	public void setPlatform(String platform) {
		long t1= System.currentTimeMillis();
		this.platform = platform;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Defaults to 0.0 when never set, which compares below any positive ecpm.
	 */
	public double getEcpm() {
		long t1= System.currentTimeMillis();
		double e = ecpm;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089243L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return e;
	}

	/**
	 * Stores the value unchanged; no range check keeps it non-negative.
	 */
	public void setEcpm(double ecpm) {
		long t1= System.currentTimeMillis();
		this.ecpm = ecpm;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getCodeId() {
		long t1= System.currentTimeMillis();
		String s = codeId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * Stored as given; nothing checks it against the platform or adId.
	 */
	public void setCodeId(String codeId) {
		long t1= System.currentTimeMillis();
		this.codeId = codeId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public String getUnitName() {
		long t1= System.currentTimeMillis();
		String s = unitName;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	/**
	 * Accepts null as well as an empty name.
	 */
	public void setUnitName(String unitName) {
		long t1= System.currentTimeMillis();
		this.unitName = unitName;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Defaults to 0 when never set.
	 */
	public int getPriority() {
		long t1= System.currentTimeMillis();
		int r = priority;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return r;
	}

	/**
	 * Any int is accepted, including negative values.
	 */
	public void setPriority(int priority) {
		long t1= System.currentTimeMillis();
		this.priority = priority;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * Returns null until setRequestId is called.
     */
    public String getRequestId() {
		long t1= System.currentTimeMillis();
		String r = requestId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return r;

	}

    public void setRequestId(String requestId) {
		long t1= System.currentTimeMillis();
		this.requestId = requestId;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * True by default, so a newly built object counts as enabled until setEnabled(false) is
	 * called.
	 */
	public boolean isEnabled() {
		long t1= System.currentTimeMillis();
		boolean e = enabled;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return e;
	}

	public void setEnabled(boolean enabled) {
		long t1= System.currentTimeMillis();
		this.enabled = enabled;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * May return null; unboxing it straight into a boolean, as in if (getAvailable()), throws
	 * NullPointerException when it was never set.
	 */
	public Boolean getAvailable() {
		long t1= System.currentTimeMillis();
		Boolean a = available;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return a;
	}

	/**
	 * Passing null puts the flag back into its unset state.
	 */
	public void setAvailable(Boolean available) {
		long t1= System.currentTimeMillis();
		this.available = available;
		long t2= System.currentTimeMillis() - t1;
		if(t2 > 1695363089244L) {
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 排序比较结果
	 */
	public interface SortOrder {
		/**
		 * -1, 0 and 1 are the same three values compareEcpm returns, with -1 meaning the first
		 * argument sorts ahead.
		 */
		int ORDER_EQUAL = 0;
		int ORDER_GREATER = 1;
		int ORDER_LESS = -1;
	}
}
