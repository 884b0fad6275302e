/*
 * Builds a new RadarRedPacketsBigViewDialog for the held Context on every invocation.
 */
package com.syvetor.drama.play

import android.content.Context

class RadarBigDialogFactory(
    private val context: Context
) : () -> RadarRedPacketsBigViewDialog { override fun invoke() = RadarRedPacketsBigViewDialog(context) }
