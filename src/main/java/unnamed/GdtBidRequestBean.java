/*
 * Nested public beans whose JSONField names give the OpenRTB-style keys fastjson writes: request
 * id, impressions, app, device, currencies and ext. With fastjson's default settings null fields
 * are left out, while primitive ints are always written, 0 included.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Bid request model serialized with fastjson
 */
public class GdtBidRequestBean {

    /**
     * Written as id; each impression has its own id under the same key inside imp.
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * One entry per ad slot requested, each with its tag id and an optional video size.
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public ExtInfo ext;

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * Preset from StringDecoder when a Device is built, so every instance starts with this
         * value until a caller overwrites it.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            @JSONField(name = "lat")
            public String lat;

            /**
             * The field is named lon because long is a Java keyword; JSONField maps it back to the
             * key long.
             */
            @JSONField(name = "long")
            public String lon;
        }

        /**
         * Extra Android device ids and the time zone, written under device.ext, apart from the
         * top-level ext.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String appName;
    }

    public static class Impression {
        @JSONField(name = "id")
        public String impressionId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        public Video video;

        @JSONField(name = "tagid")
        public String tagId;

        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * Integer rather than int, so an unset duration stays null and is left out instead of
             * being written as 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;

            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class ExtInfo {
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Boxed Booleans, so each flag can be absent instead of false.
         */
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
