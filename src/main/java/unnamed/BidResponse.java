/*
 * Fastjson binding for a bid reply: a token, seat bids that each hold bids with a price, notify
 * URL and loss URL, plus a no-bid reason.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Response model for ad bidding
 */
public class BidResponse {
    @JSONField(name = "token")
    public String token;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    @JSONField(name = "nbr")
    public String noBidReason;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String notifyUrl;

            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
