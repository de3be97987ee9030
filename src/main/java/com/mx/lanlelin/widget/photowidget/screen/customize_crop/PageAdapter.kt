/*
 * Serves a fixed list of fragments to ViewPager2, one page per entry in list order, returning the
 * stored instances rather than new ones.
 */
package com.mx.lanlelin.widget.photowidget.screen.customize_crop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageAdapter(val fragments: ArrayList<Fragment>, fa: FragmentActivity) :
    FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
