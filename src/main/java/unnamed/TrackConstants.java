package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TrackConstants {
    public static final String GOODS_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
