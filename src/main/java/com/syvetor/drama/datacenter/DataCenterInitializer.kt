/*
 * Builds a data center and immediately starts a load whose completion result is discarded.
 */
package com.syvetor.drama.datacenter

internal object DataCenterInitializer : () -> DramaDataCenter {
    override fun invoke(): DramaDataCenter {
        return DramaDataCenter().apply { requestLoad(Long.MIN_VALUE, BooleanNoOp) }
    }
}
