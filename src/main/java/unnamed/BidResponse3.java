/*
 * Target of the fastjson parse in BidClient.onBidSuccess. A reply carries a bid id, a no-bid
 * reason and seat bids, each listing bids with a string price and win and loss notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse3 {

    public static class SeatBid {

        public static class Bid {

            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String winNoticeUrl;

            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }

        @JSONField(name = "bid")
        public List<Bid> bids;
    }

    @JSONField(name = "nbr")
    public String noBidReason;

    @JSONField(name = "bidid")
    public String bidId;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
}
