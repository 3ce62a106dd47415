/*
 * Gives ViewPager2 a fragment-backed adapter and a swipe toggle, then returns the same pager so
 * calls can chain.
 */
package com.teldavia.colorpaper.utils.extkt

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.base.BaseFragment

fun ViewPager2.initInActivity(
    activity: BaseActivity,
    fragments: ArrayList<BaseFragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    this.adapter =
        object : FragmentStateAdapter(activity) {
            override fun createFragment(position: Int): BaseFragment {
                // Returns the list's stored object for a position, and getItemCount reads the
                // list's current size, so the adapter works directly on the caller's list.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

    return this
}
