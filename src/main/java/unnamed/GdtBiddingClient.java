/*
 * Builds a server-to-server bid request for one ad position from app, screen, network and device
 * data, and reports the outcome to a NetCallback typed on GDTS2SBiddingBean.Resp. requestBid
 * chooses between two paths. One sends a protobuf ProtoRequest. The other serializes a
 * GdtBidRequestBean with fastjson and posts it through Volley's shared request queue, then
 * rebuilds the JSON reply into the same protobuf Resp, so callers see one response type either
 * way. Both paths turn the current network type into the same connection codes, and both end in
 * exactly one listener call, onSuccess or onFail.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mContext, which the protobuf path passes to ProtoRequest.create, is inherited from
 * BaseNetController and set by the super call in the constructor.
 */
public final class GdtBiddingClient extends com.telmeno.core.base.net.BaseNetController {

	/**
	 * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHolder, and
	 * JVM class initialization makes that creation happen once even when several threads call
	 * getInstance at once.
	 */
	private static class SingletonHolder {
		private static final GdtBiddingClient INSTANCE = new GdtBiddingClient();
	}

	public static GdtBiddingClient getInstance() {
		return GdtBiddingClient.SingletonHolder.INSTANCE;
	}

	/**
	 * Private, so getInstance is the only way to get the client; the base controller receives
	 * whatever application AdCoreContext holds when the singleton is first created.
	 */
	private GdtBiddingClient() {
		super(AdCoreContext.getApplication());
	}

	/**
	 * Only the JSON path uses ip; the protobuf request has no field for it, so the value is
	 * dropped when the config disables JSON bidding.
	 */
	public void requestBid(String unitId, String positionId, String token,
						   String ip, com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener) {
		// The config decides between the JSON and the protobuf bidding request
		if (com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig.getInstance().isJsonBiddingEnabled()) {
			this.requestJsonBid(unitId, positionId, token, ip, listener);
		} else {
			this.requestProtoBid(unitId, positionId, token, listener);
		}
	}

	/**
	 * Builds Ext, App, Imp and Device messages and wraps them in one Req with a single impression.
	 * Every string is passed through nullToEmpty because protobuf builder setters throw
	 * NullPointerException on null. setMethod(1) matches Volley's Request.Method.POST value.
	 */
	private void requestProtoBid(final String unitId, final String positionId,
			final String token, final com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener) {
		final NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
		// Connection codes: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6, and any other type, including
		// no network, 0; for example a 3G phone sends 5, and code 3 is never produced.
		// requestJsonBid repeats this mapping, so the two must be changed together.
		final int networkType = currentNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET
				? 1
				: (currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI
						? 2
						: (currentNetworkType == NetworkUtils.NetworkType.NETWORK_2G
								? 4
								: (currentNetworkType == NetworkUtils.NetworkType.NETWORK_3G
										? 5
										: (currentNetworkType == NetworkUtils.NetworkType.NETWORK_4G
														? 6
														: 0))));
		// Ext
		GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(com.telmeno.core.base.utils.StringUtils.nullToEmpty(token)).build();
		// App
		final GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(com.telmeno.core.base.utils.StringUtils.nullToEmpty(unitId))
				.setBundle(com.telmeno.core.base.utils.StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
				.setName(com.telmeno.core.base.utils.StringUtils.nullToEmpty(AppUtils.getAppName())).build();
		// Imp
		final GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
				.setBidfloorcur(StringDecoder.decode(new byte[]{},
						new byte[]{}))
				.setTagid(com.telmeno.core.base.utils.StringUtils.nullToEmpty(positionId))
				.setVideo(GDTS2SBiddingBean.Video.newBuilder()
						.setH(ScreenUtils.getAppScreenHeight())
						.setW(ScreenUtils.getAppScreenWidth()).build())
				.build();
		// Device
		GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
				.setUa(com.telmeno.core.base.utils.StringUtils.nullToEmpty(DeviceInfoUtils.getWebUserAgent()))
				.setH(ScreenUtils.getScreenHeight())
				.setW(ScreenUtils.getAppScreenWidth())
				.setConnectiontype(networkType)
				.setIfa(com.telmeno.core.base.utils.StringUtils
						.nullToEmpty(DeviceInfoUtils.getImei(AdCoreContext.getApplication())))
				.setMake(com.telmeno.core.base.utils.StringUtils.nullToEmpty(Build.MANUFACTURER))
				.setModel(com.telmeno.core.base.utils.StringUtils.nullToEmpty(Build.MODEL))
				.setOsv(com.telmeno.core.base.utils.StringUtils
						.nullToEmpty(Build.VERSION.RELEASE))
				.setOs(StringDecoder.decode(new byte[]{},
						new byte[]{}))
				.setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.setLanguage(StringDecoder.decode(new byte[]{},
						new byte[]{}))
				.setGeo(GDTS2SBiddingBean.Geo.newBuilder()
						.setCountry(StringDecoder.decode(new byte[]{},
								new byte[]{}))
						.build())
				.setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
						.setOaid(com.telmeno.core.base.utils.StringUtils
								.nullToEmpty(AdCoreContext.getParams().getOaid()))
						.setAndroidId(com.telmeno.core.base.utils.StringUtils
								.nullToEmpty(com.telmeno.core.base.net.NetUtils.getAndroidId(AdCoreContext.getApplication())))
						.build())
				.build();
		// Req
		ProtoRequest r = (ProtoRequest) ProtoRequest
				.create(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
				.setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app)
						.addImp(imp).setDevice(device).build())
				.setUrl(com.telmeno.core.base.net.NetUtils.buildUrl(com.telmeno.core.base.net.NetUtils.getHost(),
						StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{},
								new byte[]{})))
				.setMethod(1)
				.setSuccessListener(new Response.Listener<GDTS2SBiddingBean.Resp>() {
					@Override
					public void onResponse(GDTS2SBiddingBean.Resp resp) {
						onProtoSuccess(listener, resp);
					}
				}).setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						onProtoFailure(listener, e);
					}
				}).build();
		// Building the request does not dispatch it; only send does, and the reply then reaches
		// the listener through onProtoSuccess or onProtoFailure.
		r.send();
	}

	/**
	 * The whole response is printed through JsonFormat only when AppLogger is enabled, so that
	 * formatting cost is skipped otherwise; resp itself is handed on unchanged.
	 */
	private static void onProtoSuccess(com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener, GDTS2SBiddingBean.Resp resp) {
		if (AppLogger.isEnabled()) {
			AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
		}
		listener.onSuccess(resp);
	}

	/**
	 * Only the message text reaches the caller, and Throwable.getMessage may return null when
	 * Volley supplies none.
	 */
	private static void onProtoFailure(com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener, VolleyError e) {
		listener.onFail(e.getMessage());
	}

	/**
	 * Unlike the protobuf path, fields are set without nullToEmpty; fastjson by default leaves
	 * null fields out of the serialized JSON. reqBean and url are captured by the response
	 * callbacks, which read them later.
	 */
	private void requestJsonBid(final String unitId, final String positionId,
			String token, String ip, final com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener) {
		// Req
		final GdtBidRequestBean reqBean = new GdtBidRequestBean();
		// The request id and the impression id below take their values from the same
		// AdStatisticsReporter.getDeviceInfo call.
		reqBean.requestId = AdStatisticsReporter.getDeviceInfo();
		// Imp
		final GdtBidRequestBean.Impression imp = new GdtBidRequestBean.Impression();
		imp.impressionId = AdStatisticsReporter.getDeviceInfo();
		imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
		final GdtBidRequestBean.Impression.Video video = new GdtBidRequestBean.Impression.Video();
		video.height = ScreenUtils.getAppScreenHeight();
		video.width = ScreenUtils.getAppScreenWidth();
		imp.video = video;
		imp.tagId = positionId;
		// The list always holds exactly one impression, mirroring the single addImp in the
		// protobuf path.
		final List<GdtBidRequestBean.Impression> imps = new ArrayList<GdtBidRequestBean.Impression>();
		imps.add(imp);
		reqBean.impressions = imps;
		// App
		final GdtBidRequestBean.App app = new GdtBidRequestBean.App();
		app.appId = unitId;
		app.bundle = AppUtils.getAppPackageName();
		app.appName = AppUtils.getAppName();
		reqBean.app = app;
		// Device
		final GdtBidRequestBean.Device device = new GdtBidRequestBean.Device();
		device.userAgent = DeviceInfoUtils.getWebUserAgent();
		device.height = ScreenUtils.getScreenHeight();
		device.width = ScreenUtils.getAppScreenWidth();
		// Same connection-code mapping as in requestProtoBid; for example Wi-Fi gives 2 and an
		// unlisted type gives 0.
		final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
		if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
			device.connectionType = 1;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
			device.connectionType = 2;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
			device.connectionType = 4;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
			device.connectionType = 5;
		} else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
			device.connectionType = 6;
		} else {
			device.connectionType = 0;
		}
		// The same getImei value is also sent as ifa in the protobuf path.
		device.advertisingId = DeviceInfoUtils
				.getImei(AdCoreContext.getApplication());
		// Computed after advertisingId is set, so didMd5 is always the HashUtils MD5 of exactly
		// the value sent beside it.
		device.didMd5 = HashUtils.md5(device.advertisingId);
		// This is the only place the caller's ip argument is used.
		device.ip = ip;
		final GdtBidRequestBean.Device.Geo geo = new GdtBidRequestBean.Device.Geo();
		geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
		device.geo = geo;
		device.make = Build.MANUFACTURER;
		device.model = Build.MODEL;
		device.os = StringDecoder.decode(new byte[]{},
				new byte[]{});
		device.osVersion = Build.VERSION.RELEASE;
		device.deviceType = StringDecoder.decode(new byte[]{},
				new byte[]{});
		device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
		final GdtBidRequestBean.Device.DeviceExt ext = new GdtBidRequestBean.Device.DeviceExt();
		ext.oaid = AdCoreContext.getParams().getOaid();
		ext.androidId = com.telmeno.core.base.net.NetUtils.getAndroidId(AdCoreContext.getApplication());
		device.ext = ext;
		reqBean.device = device;
		// Ext
		final GdtBidRequestBean.ExtInfo extInfo = new GdtBidRequestBean.ExtInfo();
		extInfo.buyerId = token;
		reqBean.ext = extInfo;
		// Url
		final String url = StringDecoder.decode(new byte[]{},
				new byte[]{});
		try {
			// Volley's JsonObjectRequest needs an org.json body, so fastjson output is parsed back
			// into a JSONObject. A failure here, in logging or in queue.add lands in the catch,
			// and the caller gets onFail with the exception message instead of a request.
			JSONObject body = new JSONObject(JSON.toJSONString(reqBean));
			AppLogger.logVerbose(
					StringDecoder.decode(new byte[]{},
							new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logInfo(StringDecoder.decode(new byte[]{},
					new byte[]{}), StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + url);
			AppLogger.logInfo(StringDecoder.decode(new byte[]{},
					new byte[]{}), StringDecoder.decode(
							new byte[]{}, new byte[]{})
							+ body.toString());
			AppLogger.logVerbose(
					StringDecoder.decode(new byte[]{},
							new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			// The queue comes from RequestQueueManager for the application context; adding the
			// request starts it, and the reply arrives through onJsonSuccess or onJsonFailure.
			com.telmeno.core.base.net.RequestQueueManager.getRequestQueue(AdCoreContext.getApplication())
					.add(new JsonObjectRequest(
							com.android.volley.Request.Method.POST, url,
							body, new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject json) {
									onJsonSuccess(url, reqBean, listener, json);
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError e) {
									onJsonFailure(url, listener, e);
								}

							}));
		} catch (Exception e) {
			listener.onFail(e.getMessage());
		}
	}

	/**
	 * Rebuilds a protobuf Resp from the JSON reply. Top-level string fields fall back to "" when
	 * missing. The code then walks the seat array and, inside each seat, its bid array, skipping
	 * entries that are not JSON objects. optString also turns numbers into text, so a numeric id
	 * such as 42 becomes "42".
	 */
	private static void onJsonSuccess(String url, GdtBidRequestBean reqBean, com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener, JSONObject json) {
		AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(
						new byte[]{}, new byte[]{}));
		AppLogger.logInfo(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}) + url);
		AppLogger.logInfo(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}) + json.toString());
		AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}));
		try {
			final GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder()
					.setId(json.optString(StringDecoder.decode(new byte[]{},
							new byte[]{}), ""))
					.setBidid(json.optString(
							StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
					.setCur(json.optString(
							StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
					.setToken(json.optString(
							StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
					.setNbr(json.optString(StringDecoder.decode(new byte[]{},
							new byte[]{}), ""));
			JSONArray jsonSeat = json.optJSONArray(StringDecoder.decode(new byte[]{},
					new byte[]{}));
			// A reply with no seat array, or an empty one, still yields onSuccess with a Resp that
			// holds no seatbids.
			if (jsonSeat != null && jsonSeat.length() > 0) {
				for (int i = 0; i < jsonSeat.length(); i++) {
					JSONObject jsonSeatbid = jsonSeat.optJSONObject(i);
					if (jsonSeatbid != null) {
						GDTS2SBiddingBean.SeatBid.Builder seatbid = GDTS2SBiddingBean.SeatBid.newBuilder()
								.setSeat(jsonSeatbid.optString(
										StringDecoder.decode(new byte[]{}, new byte[]{}),
										""));
						JSONArray jsonBid = jsonSeatbid.optJSONArray(
								StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (jsonBid != null && jsonBid.length() > 0) {
							for (int j = 0; j < jsonBid.length(); j++) {
								JSONObject bidjs = jsonBid.optJSONObject(j);
								if (bidjs != null) {
									// Price is parsed with Double.parseDouble, so a value that is
									// not numeric, such as "abc", throws NumberFormatException.
									// The catch below then fails the whole response rather than
									// skipping that bid. Missing h or w fall back to the device
									// size captured in reqBean; for example, a bid without h gets
									// the ScreenUtils.getScreenHeight value from request time.
									final GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
											.setPrice(Double.parseDouble(
													bidjs.optString(StringDecoder.decode(
															new byte[]{}, new byte[]{}),
															StringDecoder.decode(
																	new byte[]{},
																	new byte[]{}))))
											.setLurl(bidjs.optString(
													StringDecoder.decode(new byte[]{},
															new byte[]{}), ""))
											.setNurl(bidjs.optString(
													StringDecoder.decode(new byte[]{},
															new byte[]{}), ""))
											.setId(bidjs.optString(
													StringDecoder.decode(new byte[]{},
															new byte[]{}), ""))
											.setImpid(bidjs.optString(StringDecoder
													.decode(new byte[]{}, new byte[]{}), ""))
											.setCid(bidjs.optString(
													StringDecoder
															.decode(new byte[]{}, new byte[]{}),
													""))
											.setCrid(bidjs.optString(StringDecoder
															.decode(new byte[]{}, new byte[]{}), ""))
											.setBundle(bidjs.optString(StringDecoder
															.decode(new byte[]{}, new byte[]{}), ""))
											.setH(bidjs.optInt(
													StringDecoder
															.decode(new byte[]{},
																	new byte[]{}),
													reqBean.device.height))
											.setW(bidjs.optInt(
													StringDecoder
															.decode(new byte[]{},
																	new byte[]{}),
													reqBean.device.width))
											.build();
									seatbid.addBid(bid);
								}
							}
						}
						// A seat is added after its bids are collected, even when its bid array
						// was missing or every entry was skipped, so a Resp can contain seats with
						// zero bids.
						resp.addSeatbid(seatbid.build());
					}
				}
			}
			// Exactly one callback per reply: onSuccess here, or onFail from the catch if any step
			// of the conversion threw.
			listener.onSuccess(resp.build());
		} catch (Exception e) {
			listener.onFail(e.getMessage());
		}
	}

	/**
	 * The error text starts from a fixed StringDecoder value and is replaced by the VolleyError
	 * message only when e is non-null. It is logged together with the request url before onFail
	 * receives it.
	 */
	private static void onJsonFailure(String url, com.telmeno.core.base.net.NetCallback<GDTS2SBiddingBean.Resp> listener, VolleyError e) {
		String error = StringDecoder.decode(new byte[]{},
				new byte[]{});
		if (e != null) {
			error = e.getMessage();
		}
		AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
				new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		AppLogger.logInfo(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}) + url);
		AppLogger.logInfo(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}) + error);
		AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
				new byte[]{}), StringDecoder.decode(new byte[]{},
						new byte[]{}));
		listener.onFail(error);
	}

	@Override
	protected String getFunName() {
		return null;
	}
}
