package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin rule of the server (parsed from its JSON).
 */
public class CoinConfig {
}
