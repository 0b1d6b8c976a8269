/*
 * Gives RecyclerView items vertical gaps. Every item gets bottom spacing, and only position 0 also
 * gets top spacing, so a single gap separates neighbours.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    var spacing = dpToPx(20f) // 间距为20dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 设置第一项在顶部的间距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing
        }
        // 设置每一项在底部的间距
        outRect.bottom = spacing
    }

    // dp转换为px
    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, density 2.625
        // gives 52.5 + 0.5 = 53.
        return (dp * metrics.density + 0.5f).toInt()
    }
}
