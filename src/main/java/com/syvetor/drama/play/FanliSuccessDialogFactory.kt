/*
 * Builds a new FanliSuccessRedEnvelopeViewDialog for the held Context on every invocation.
 */
package com.syvetor.drama.play

import android.content.Context

class FanliSuccessDialogFactory(
    private val context: Context
) : () -> FanliSuccessRedEnvelopeViewDialog { override fun invoke() = FanliSuccessRedEnvelopeViewDialog(context) }
