/*
 * Pager adapter that serves a fixed list of fragments through FragmentStatePagerAdapter, with the
 * page count taken from the fragment list and titles looked up by the same position.
 */
package com.teldavia.colorpaper.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomeTypeTabAdapter (
    var fmList: List<Fragment>,
    fragmentManager: FragmentManager,
    var tabTitList: ArrayList<String>
) :
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return fmList[position]
    }

    override fun getCount(): Int {
        return fmList.size
    }

    /**
     * Titles share their indexes with fmList, so tabTitList needs at least as many entries as
     * there are fragments.
     */
    override fun getPageTitle(position: Int): String {
        return tabTitList[position]
    }
}
