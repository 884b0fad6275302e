package com.syvetor.drama.play.ks

internal interface KsPlayCallback {
}
