/*
 * A plain data holder for the bid request body. fastjson serializes its public fields under the
 * @JSONField names, nesting App, Device (with an optional Geo) and a list of Impression. BidClient
 * fills most of the fields. requestId, auctionType, test, ifa, timezone, geo, ip, ipv6 and the
 * impression id are never set there, so the unset strings are omitted from the JSON, while the
 * unset ints serialize as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest2 {

    public static class Device {

        /**
         * Latitude, longitude and accuracy are strings, so they serialize as JSON strings rather
         * than numbers.
         */
        public static class Geo {

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;
        }

        @JSONField(name = "ua")
        public String userAgent;
        
        @JSONField(name = "devicetype")
        public int deviceType;
        
        @JSONField(name = "brand")
        public String brand;
        
        /**
         * The decoded default applies only to instances built elsewhere, because BidClient always
         * overwrites this field.
         */
        @JSONField(name = "os")
        public String operatingSystem = StringDecoder.decode(new byte[]{},
                new byte[]{});
        
        @JSONField(name = "make")
        public String make;
        
        @JSONField(name = "model")
        public String model;
        
        @JSONField(name = "language")
        public String language;
        
        @JSONField(name = "osv")
        public String osVersion;
        
        /**
         * Serialized as w and h, which are separate from the screenheight and scrennwidth keys
         * further down.
         */
        @JSONField(name = "w")
        public int pixelWidth;

        @JSONField(name = "h")
        public int pixelHeight;

        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * Stays null, and is left out of the JSON, when the SIM operator matches none of
         * BidClient's comparisons.
         */
        @JSONField(name = "mccmnc")
        public String mccMnc;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        
        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "screenheight")
        public int displayHeight;

        @JSONField(name = "scrennwidth")
        public int displayWidth;
        
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "ip")
        public String ipAddress;

        @JSONField(name = "ipv6")
        public String ipv6Address;
    }

    /**
     * One entry per placement. BidClient sets placementid and the display-manager fields but
     * leaves id unset.
     */
    public static class Impression {

        @JSONField(name = "id")
        public String impressionId;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;
        
        @JSONField(name = "name")
        public String appName;

        @JSONField(name = "bundle")
        public String bundle;
        
        @JSONField(name = "ver")
        public String appVersion;
        
        @JSONField(name = "orientation")
        public int orientation;
    }

    /**
     * at and test are primitive ints, so they always appear in the JSON with the default 0, unlike
     * unset strings.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "test")
    public int test;

    /**
     * Passed through unchanged from requestBid's sdkToken argument.
     */
    @JSONField(name = "sdktoken")
    public String sdkToken;

}
