package com.telmeno.core.adcore.core.launch;

import com.syvetor.vipgift.StringDecoder;

public interface LaunchKeys {

    String primaryKey = StringDecoder.decode(new byte[0], new byte[0]);
    String secondaryKey = StringDecoder.decode(new byte[0], new byte[0]);

    interface ReceiverKeys {
        String receiverKey = StringDecoder.decode(new byte[0], new byte[0]);
    }

    interface ExtraKeys {
        String keyA = StringDecoder.decode(new byte[0], new byte[0]);
        String keyB = StringDecoder.decode(new byte[0], new byte[0]);
        String keyC = StringDecoder.decode(new byte[0], new byte[0]);
        String keyD = StringDecoder.decode(new byte[0], new byte[0]);
        String keyE = StringDecoder.decode(new byte[0], new byte[0]);
        String keyF = StringDecoder.decode(new byte[0], new byte[0]);
        String keyG = StringDecoder.decode(new byte[0], new byte[0]);
        String keyH = StringDecoder.decode(new byte[0], new byte[0]);
        String keyI = StringDecoder.decode(new byte[0], new byte[0]);
        String keyJ = StringDecoder.decode(new byte[0], new byte[0]);
        String keyK = StringDecoder.decode(new byte[0], new byte[0]);
        String keyL = StringDecoder.decode(new byte[0], new byte[0]);
        String keyM = StringDecoder.decode(new byte[0], new byte[0]);
        String keyN = StringDecoder.decode(new byte[0], new byte[0]);
        String keyO = StringDecoder.decode(new byte[0], new byte[0]);
        String keyP = StringDecoder.decode(new byte[0], new byte[0]);
        String keyQ = StringDecoder.decode(new byte[0], new byte[0]);
        String keyR = StringDecoder.decode(new byte[0], new byte[0]);
        String keyS = StringDecoder.decode(new byte[0], new byte[0]);
        String keyT = StringDecoder.decode(new byte[0], new byte[0]);
        String keyU = StringDecoder.decode(new byte[0], new byte[0]);
        String keyV = StringDecoder.decode(new byte[0], new byte[0]);
        String keyW = StringDecoder.decode(new byte[0], new byte[0]);
        String keyX = StringDecoder.decode(new byte[0], new byte[0]);
        String keyY = StringDecoder.decode(new byte[0], new byte[0]);
        String keyZ = StringDecoder.decode(new byte[0], new byte[0]);
        String keyUpperA = StringDecoder.decode(new byte[0], new byte[0]);
        String keyUpperB = StringDecoder.decode(new byte[0], new byte[0]);
    }
}
