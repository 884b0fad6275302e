package com.syvetor.drama.model

import androidx.annotation.DrawableRes

/** A user comment shown on the purchase page. */
class InnerBuyCommentBean(@DrawableRes val headResId: Int, val name: String, val comment: String, val time: String)
