/*
 * Shows DramaProgress search results in a RecyclerView, each row with cover, title, description
 * and episode text, and opens the play screen when a row is tapped. setNewData replaces the
 * backing list and clearData empties it, and both redraw every row. The adapter keeps
 * pageItemViewHolder, a list of the holders in use, so the hosting page can forward onScrollStop
 * and onResume to them. Holders read the adapter's mSearchKey, needSpannableString and
 * adapterModuleName only while binding, so changes to these show only after rows are bound again.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DramaTracker

class DramaSearchAdapter :
    RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    private val mList = ArrayList<DramaProgress>()
    var mSearchKey: String = ""
        set(value) {
            field = value
        }
    var adapterModuleName: String = ""
    var recyclerView: RecyclerView? = null

    //页面当前存在的ViewHolder，用于分发onScrollStop和onResume
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    var recyclerViewOnScrollStateChangedLastState = -1
    var needSpannableString : Boolean = false
    /**
     * An empty newList leaves the adapter empty, but the redraw still runs.
     */
    fun setNewData(newList: List<DramaProgress>) {
        if (!mList.isNullOrEmpty()) {
            mList.clear()
        }
        if (!newList.isNullOrEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * The redraw runs only if there was something to remove.
     */
    fun clearData(){
        if (!mList.isNullOrEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    fun onScrollStop(){
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    fun onResume() {
        pageItemViewHolder.forEach{
            it.onResume()
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchHolder {
        val vh = SearchHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gz_drama_search_holder,
                parent, false
            )
        )
        pageItemViewHolder.add(vh)
        // The holder gets the RecyclerView only when it is created, so holders that already exist
        // keep the old value if this field changes later.
        vh.recyclerView = recyclerView
        return vh
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // Recycled holders stop getting onScrollStop and onResume calls.
        pageItemViewHolder.remove(holder)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = mList[position]
        holder.onBind(item, position)
        // Removing the holder first keeps it in the list only once when it is bound again, and
        // moves it to the end.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: RoundImageView by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv: TextView by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val descTv: TextView by lazy {
            itemView.findViewById(R.id.desc_tv)
        }
        val totalNoTv: TextView by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }
        val goToWatchTv: TextView by lazy {
            itemView.findViewById(R.id.go_to_watch_tv)
        }

        override fun onBind(progress: DramaProgress, position: Int) {
            super.onBind(progress, position)
            moduleName = adapterModuleName
            // The order starts at 1, so position 0 becomes module order 1.
            moduleOrder = position + 1
            ImageLoader.load(itemView.context, coverRiv, progress.dpDrama.coverImage)
            val title = progress.dpDrama.dramaTitle
            if(needSpannableString){
                val searchTitle = title
                // Only the first match is coloured; for title "abcdef" and key "cd", startInd is 2
                // and the span covers 2 to 4. An empty key gives index 0 and a span of zero
                // length.
                val startInd = searchTitle.indexOf(mSearchKey)
                if(startInd == -1){
                    titleTv.text = searchTitle
                }else{
                    val spannableString = SpannableString(searchTitle)
                    val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    spannableString.setSpan(colorSpan, startInd, startInd + mSearchKey.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    titleTv.text = spannableString
                }
            }else{
                titleTv.text = title
            }
            descTv.text = progress.dpDrama.description
            // A status of 0 uses a fixed decoded label; any other status adds the totalEpisodes
            // count after a decoded prefix.
            val status = if (progress.dpDrama.status==0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${progress.dpDrama.totalEpisodes}"
            totalNoTv.text = "${progress.dpDrama.totalEpisodes}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${status}"

            itemView.setOnClickListener { v ->
                DramaTracker.trackExit(progress,adapterModuleName, position + 1)
                // The launch needs the view's context, so it is skipped when the view is null.
                v?.run {
                    DramaPlayActivity.launchDrama(progress.dpDrama.dramaId.toString(),adapterModuleName, position + 1, mSearchKey, context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }

    companion object


}
