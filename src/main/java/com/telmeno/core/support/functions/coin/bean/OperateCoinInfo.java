/*
 * A mutable holder of one double, the coin amount actually applied, with a plain getter and
 * setter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * The result of adding or spending coins.
 */
public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
