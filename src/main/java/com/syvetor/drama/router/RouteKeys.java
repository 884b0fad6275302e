/*
 * Holds thirteen string constants, ROUTE_KEY_A through ROUTE_KEY_M, each produced by
 * StringDecoder.decode from a pair of byte arrays. As interface fields they are implicitly public,
 * static and final, so each is decoded once, when the interface is first initialized, and callers
 * then read them directly.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

/**
 * 路由常量接口
 */
public interface RouteKeys {

    /**
     * Every key follows the same pattern of two arrays passed together to StringDecoder.decode, so
     * changing a key means supplying both arrays.
     */
    String ROUTE_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_F = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String ROUTE_KEY_G = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String ROUTE_KEY_H = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String ROUTE_KEY_I = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String ROUTE_KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_L = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ROUTE_KEY_M = StringDecoder.decode(new byte[]{}, new byte[]{});
}
