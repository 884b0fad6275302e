package com.syvetor.drama.util

/** A heat number as the lists show it */
fun Long.formatNumberSafe(): String = NumberUtils.formatCount(this)
