/*
 * Keeps a last-seen timestamp in a PrefsStore and in an in-memory field. Setting writes through to
 * both; getting rereads the store only when the cached value lags the clock by more than TIMEOUT.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 时间戳存储类
 */
public class ExpiringTimestamp {

	/**
	 * 当前时间距时间戳超过此值时，重新从持久层读取时间戳
	 */
	private static final int TIMEOUT = 1000 * 30;

	private final PrefsStore store;
	/**
	 * Starts at 0, so on any real clock the first getLastTime call is past the timeout and loads
	 * from the store.
	 */
	private long lastTime = 0;
	
	/**
	 * @return 获取默认超时时间
	 */
	public long getTimeout() {
		 long startTime = System.currentTimeMillis();

		 long endTime = System.currentTimeMillis(); 
			long datetime = endTime - startTime;
			if(datetime > 1695363089529L){
				System.out.println(datetime+ StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return TIMEOUT;
		
	}
	
	public ExpiringTimestamp() {
		this.store = new PrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * 设置最后的时间戳
	 * @param value 时间戳
	 */
	public void setLastTime(long value) {
		 long startTime = System.currentTimeMillis();

		store.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
		lastTime = value;

		 long endTime = System.currentTimeMillis(); 
			long datetime = endTime - startTime;
			if(datetime > 1695363089529L){
				System.out.println(datetime+ StringDecoder.decode(new byte[]{},new byte[]{}));
			}
	}
	
	/**
	 * @return 获取最后的时间戳
	 */
	public long getLastTime() {
		 long startTime = System.currentTimeMillis();

		// Age is measured from the timestamp value itself, not from the last read: with TIMEOUT at
		// 30000, a value 10000 ms old comes from memory, while one 40000 ms old triggers a reload.
		if (System.currentTimeMillis() - lastTime > TIMEOUT) {
			lastTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		 long endTime = System.currentTimeMillis(); 
			long datetime = endTime - startTime;
			if(datetime > 1695363089529L){
				System.out.println(datetime+ StringDecoder.decode(new byte[]{},new byte[]{}));
			}
		return lastTime;
	}
}
