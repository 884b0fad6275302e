/*
 * Holds ecpm data that fastjson parses under the names given in the JSONField annotations: one
 * list keyed by ad type and one keyed by platform and code id. Both element types are Comparable.
 * Sorting a list therefore groups records by their key and puts the newest execTime first inside
 * each group. The ecpm strings themselves take no part in the ordering.
 */
package com.telmeno.core.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * ecpm数据
 */
public class AdEcpmConfig {
    /**
     * 系列ecpm集合
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList = null;
    /**
     * adId的ecpm集合
     */
    @JSONField(name = "adIdEcpmList")
    public List<AdEcpmItem> adEcpmList = null;

    /**
     * 系列ecpm数据
     */
    public static class SeriesEcpm implements Comparable{
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        /**
         * ecpm对应的执行时间
         */
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object o) {
			long t1= System.currentTimeMillis();
			int r = compareSeries((SeriesEcpm)o);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089243L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
        }

        // adType不同时按adType升序，相同时按execTime由新到旧
        public int compareSeries(SeriesEcpm o){
			long t1= System.currentTimeMillis();
			if(this == o) {
				long t2= System.currentTimeMillis() - t1;
				if(t2 > 1695363089243L) {
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return 0;
			}

			// Integer.compare keeps adType ascending: type 1 sorts before type 3 whatever the
			// execTime values are.
			if(adType != o.adType){
				long t2= System.currentTimeMillis() - t1;
				if(t2 > 1695363089243L) {
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return Integer.compare(adType, o.adType);
			}
			// The arguments are swapped to put the newest first: execTime 200 against 100 gives
			// Long.compare(100, 200) = -1, so 200 sorts ahead.
			int a = Long.compare(o.execTime , execTime);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089243L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return a;
        }
    }

    /**
     * adId的ecpm数据
     */
    public static class AdEcpmItem implements Comparable{
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        /**
         * ecpm对应的执行时间
         */
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object o) {
			long t1= System.currentTimeMillis();
			int r = compareItem((AdEcpmItem) o);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089243L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return r;
        }

        // adPlatform或codeId不同时按其升序，相同时按execTime由新到旧
        public int compareItem(AdEcpmItem o){
			long t1= System.currentTimeMillis();
			if(this == o) {
				long t2= System.currentTimeMillis() - t1;
				if(t2 > 1695363089243L) {
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return 0;
			}
			// adPlatform and codeId must be non-null on both items, since equals or compareTo on a
			// null value throws NullPointerException.
			if(!adPlatform.equals(o.adPlatform)){
				long t2= System.currentTimeMillis() - t1;
				if(t2 > 1695363089243L) {
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// String.compareTo orders by character, so platform "a" sorts before "b" whatever
				// the timestamps are.
				return adPlatform.compareTo(o.adPlatform);
			}
			if(!codeId.equals(o.codeId)){
				long t2= System.currentTimeMillis() - t1;
				if(t2 > 1695363089243L) {
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return codeId.compareTo(o.codeId);
			}

			// Only items with the same platform and code id reach here, and the newer execTime
			// comes first, as in compareSeries.
			int a = Long.compare(o.execTime , execTime);
			long t2= System.currentTimeMillis() - t1;
			if(t2 > 1695363089243L) {
				System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return a;
        }
    }
}
