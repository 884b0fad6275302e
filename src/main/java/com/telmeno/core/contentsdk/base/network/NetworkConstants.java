package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

public interface NetworkConstants {
    String TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    interface ErrorCodes {
        /**
         * The error code indicates a unknown error.
         */
        int ERROR_UNKNOWN = -11110001;
        /**
         * The error code indicates the error occurs when parsing to JSON.
         */
        int ERROR_PARSE = -11110002;
        /**
         * The error code indicates the error of connection.
         */
        int ERROR_CONNECT = -11110003;
        /**
         * The error code indicates the error of connection timeout.
         */
        int ERROR_TIMEOUT = -11110004;
        /**
         * The error code indicates the error of no connection.
         */
        int ERROR_NETWORK = -11110005;
    }

    interface Strings {
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
