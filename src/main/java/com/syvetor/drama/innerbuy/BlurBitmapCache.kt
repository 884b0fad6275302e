/*
 * Loads an image from a URL into an ImageView with Glide, and once the bitmap is ready it builds a
 * downscaled, blurred copy on a background thread and keeps that copy in memory under the hash
 * code of the URL. loadBlurred feeds processAndCache through Glide's listener. showCached later
 * reads the stored copy back, and clear empties the store. pendingKeys marks keys whose blur job
 * is still running, so repeat arrivals for the same key are skipped.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.roundToInt
import unnamed.ThreadUtils2

class BlurBitmapCache(radius: Float, scale: Float) {

    val blurRadius = radius
    val downScale = scale
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Blurred results keyed by String.hashCode() of the key, so two keys with equal hash codes
     * share one slot; it is written from the background job and read in showCached.
     */
    private val bitmaps = mutableMapOf<Int,Bitmap>()
    /**
     * Hash codes of keys whose blur job has started but not finished; the entry is removed at the
     * end of the job whether or not the blur produced a bitmap.
     */
    private val pendingKeys = mutableSetOf<Int>()


    fun loadBlurred(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    resource?.let{it ->
                        processAndCache(it, url)
                    }
                    // Returning false lets Glide go on to set the loaded bitmap into the view
                    // itself; the listener only observes it.
                    return false
                }
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean,
                ): Boolean{
                    return false
                }
            })
            .into(view)
    }


    fun showCached(view: ImageView, key: String) {
        // Nothing is shown when no blurred copy exists yet for this key, for example before the
        // background job has finished.
        bitmaps[key.hashCode()]?.let{
            view.setImageBitmap(it)
        }
    }

    fun processAndCache(bitmap: Bitmap,key: String){
        if(pendingKeys.contains(key.hashCode())){
            LogUtils.a(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            return
        }
        // A key that already has a blurred copy is not blurred again until clear() runs.
        if(!bitmaps.containsKey(key.hashCode())){
            LogUtils.a(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            pendingKeys.add(key.hashCode())
            ThreadUtils2.runOnBackground(Runnable {
                // Starts as the full-size bitmap and stays so if scaling throws or returns null,
                // so the blur still runs; for example an 800x1200 bitmap becomes 100x150 before
                // blurring.
                var scaledBitmap = bitmap
                try {
                    // 先缩小到 1/8 再模糊
                    Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.125f).roundToInt(), (bitmap.height * 0.125f).roundToInt(), false)?.let {
                        scaledBitmap = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When the blur returns null nothing is cached, but the pending mark is still
                // cleared below, so a later call can try again.
                val blurBitmap = ImageUtils.renderScriptBlur(scaledBitmap, blurRadius)
                blurBitmap?.let{
                    bitmaps[key.hashCode()] = it
                }
                LogUtils.a(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
                pendingKeys.remove(key.hashCode())
            })
        }
    }

    fun clear(){
        // Only finished bitmaps are dropped; pending keys stay, so a job still running stores its
        // result after this call.
        bitmaps.clear()
    }

}
