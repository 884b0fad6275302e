/*
 * Builds a new DoubleItRedEnvelopeView2Dialog for the held Context on every invocation.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItDialogFactory(
    private val context: Context,
) : () ->  DoubleItRedEnvelopeView2Dialog { override fun invoke() =  DoubleItRedEnvelopeView2Dialog(context) }
