/*
 * Holds a configuration key and fixed size values shared within this package.
 */
package com.telmeno.core.contentsdk.baidu;

import com.syvetor.vipgift.StringDecoder;

interface BaiduAdConstants {
    String CONFIG_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    int WIDTH = 1090;
    int MIN_HEIGHT = 1080;
    int HEIGHT = 1090;
}
