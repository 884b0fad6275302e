/*
 * When invoked, sets the radar view's red pocket image to the big red pocket drawable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class ShowRedPocketImageCallback(
    private val radarView: RadarRedPacketsView
) : () -> Unit {

    override fun invoke() {
        radarView.redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
    }
}
