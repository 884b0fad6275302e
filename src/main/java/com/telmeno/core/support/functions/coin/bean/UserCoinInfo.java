package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coins as the server answers them (parsed from its JSON).
 */
public class UserCoinInfo {
}
