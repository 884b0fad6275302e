/*
 * Splits a list into consecutive fixed-size chunks through the companion function chunk.
 */
package com.syvetor.drama.util

import kotlin.math.min

class ListUtils {

    companion object {

        /**
         * 将列表分割成指定大小的子列表
         *
         * @param list 原始列表
         * @param size 每个子列表的大小
         * @return 分割后的列表集合
         */
        fun <T> chunk(list: List<T>, size: Int): List<List<T>> {
            val listSize = list.size
            // Ceiling division: 5 items with size 2 give (5 + 1) / 2 = 3 chunks, and an empty list
            // gives 0. A size of 0 throws ArithmeticException.
            val chunkCount = (listSize + size - 1) / size // 向上取整
            return (0 until chunkCount).map { i ->
                val start = i * size
                val end = min(start + size, listSize)
                // Chunks [0,2), [2,4), [4,5): only the last may be shorter. subList returns views
                // backed by list, so a structural change to list invalidates them.
                list.subList(start, end)
            }
        }
    }
}
