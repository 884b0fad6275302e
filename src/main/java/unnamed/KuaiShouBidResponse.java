/*
 * Plain fastjson-mapped model of a bid reply: a request id plus a nested origin response carrying
 * status, error text, ids, cookie, impression info, extra data and a list of per-creative bids.
 * Every value is a String, including ecpm and bid prices, so any numeric use needs parsing by the
 * caller. Each JSONField name matches its Java field name.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KuaiShouBidResponse {
    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "extra")
        public String extra;
        /**
         * One bid entry; both notice URLs stay as raw text and are not called here.
         */
        public static class AdBid {
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
        }
    }
}
