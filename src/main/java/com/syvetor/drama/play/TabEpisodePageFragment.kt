/*
 * Shows one page of a drama's episodes as a three-column grid and reports taps back to the host.
 * The host sets episodes, currentIndex and onItemClickListener before the view is created.
 * onViewCreated then waits for DramaDataCenter's checkAllowed callback, and only inside it builds
 * TabEpisodePageAdapter with the membership flag, fills it and attaches it. The adapter styles
 * each cell from the current index, that flag and the episode's locked state.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    /**
     * Given to the adapter when the checkAllowed callback runs and read again by the click handler
     * at tap time, so both must see the same list for positions to match.
     */
    var episodes: List<DramaProgress.EpisodeInfo>? = null
    private var memberUserWhetherItWorks: Boolean = false
    /**
     * Compared with each item's episodeIndex, not with list positions.
     */
    var currentIndex:Int? =null

    override fun layoutResID(): Int = R.layout.gz_fragment_tab_episode_page
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    var onItemClickListener: ((DramaProgress.EpisodeInfo?) -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent: RecyclerView = view.findViewById(R.id.rv_content)
        // The whole grid setup waits for this callback, so until it runs the RecyclerView has no
        // adapter or layout manager and shows nothing.
        DramaDataCenter.getInstance().checkAllowed {
            memberUserWhetherItWorks = it
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex,memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // The first argument, 3, matches the span count given to GridLayoutManager below.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8)
                )
            )
            // The position indexes episodes directly, which works because the same list went to
            // setNewData; with episodes null the listener receives null.
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }
    }

    /**
     * Both flags are fixed per instance, so a change in membership or current episode needs a new
     * adapter.
     */
    class TabEpisodePageAdapter(currentIndex:Int?,memberUserWhetherItWorks:Boolean) :
        BaseQuickAdapter<DramaProgress.EpisodeInfo, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        val memberUserWhetherItWorks = memberUserWhetherItWorks // 会员使用状态

        val currentIndex = currentIndex
        /**
         * Branches are tried in order and the first match wins: current, then member, then locked,
         * then default. For example, with the member flag true, a locked episode that isn't
         * current gets the member text color, because its locked flag is never checked.
         */
        override fun convert(helper: BaseViewHolder, item: DramaProgress.EpisodeInfo?) {
            if (item != null) {
                item.episodeName?.let { helper.setText(R.id.tv_title, it) }

                // 检查剧集索引是否与当前索引相同
                if (item.episodeIndex == currentIndex) {
                    // 设置当前选择剧集的样式
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_select_item
                    )
                    // With currentIndex null, no item matches here unless its episodeIndex is also
                    // null.
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(73,10,-71,75,-69,90,0,4,-92,-34,20,25,-126,58,-48,78,49,87,-76,35,-11,33),
                            byteArrayOf(-1,-61,-55,63,-33,59,100,96,-37,-77,115,-68,78,95,-72,32)
                        ))
                    )

                } else if (memberUserWhetherItWorks) {
                    // 当会员使用状态为 true 时，设置已解锁剧集的样式
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(-53,-30,-23,92,-114,45,-82,60,19,-57,75,-78,78,112,84,126,27,32,-74,75,-28,41),
                            byteArrayOf(77,-85,-99,26,-6,67,-63,73))
                        )
                    )
                    // All three non-current branches use this same background and differ only in
                    // text color.
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )

                } else if (item.locked) {
                    // 检查当前剧集是否已锁定
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(-116,-92,56,-53,43,122,-22,-127,99,-68,-72,90,64,-40,-34,-49,91,-104),
                            byteArrayOf(53,64,-5,88,-117,69,-20,-68,-28)
                        ))
                    )

                    // 设置未解锁剧集的样式
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )

                } else {
                    // 对于其他情况，设置默认样式
                    helper.setTextColor(
                        R.id.tv_title,
                        Color.parseColor(StringDecoder.decode(
                            byteArrayOf(-114,122,-72,12,-85,15,41,-91,-72,-116,-24,15,-1,-100,-23,-76,106,76),
                            byteArrayOf(-6,27,-44,104,-54,108,109,-56,-33)
                        ))
                    )

                    // 设置默认解锁剧集的样式
                    helper.setBackgroundRes(
                        R.id.fl_item,
                        R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )

                }
            }
        }


    }
}
