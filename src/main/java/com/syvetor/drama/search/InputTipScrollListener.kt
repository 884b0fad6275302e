/*
 * Calls onScrollStop on the attached DramaSearchAdapter when the list settles to idle from any
 * other state, keeping the previous state on the adapter itself.
 */
package com.syvetor.drama.search

import androidx.recyclerview.widget.RecyclerView

class InputTipScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val adapter = recyclerView.adapter

        if (adapter is DramaSearchAdapter) {
            //判断最后一次的状态，在最后一次非停止状态
            val lastState = adapter.recyclerViewOnScrollStateChangedLastState
            // An idle report that follows another idle report triggers nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                //表示滑动停止
                adapter.onScrollStop()
            }

            // The state is recorded on every change, whether or not a stop fired.
            adapter.recyclerViewOnScrollStateChangedLastState = newState
        }

    }
}
