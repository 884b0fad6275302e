package com.syvetor.basis.componentprovider.push;

/** The push service the account keeps; the project registers none. */
public interface IPushService {
}
