/*
 * Supplies the asset urls of the three web tabs and the tab titles and icons in parallel lists.
 * Index i of each list describes the tab at position i, with home fourth.
 */
package com.troll.net

import com.zalnovan.assistance.R

/**
 * The bottom tabs: three web pages, then home. Titles and icons go by tab position.
 */
object TabConfig {

    fun firstTabPage(): String = "file:///android_asset/tab_first.html"

    fun secondTabPage(): String = "file:///android_asset/tab_second.html"

    fun thirdTabPage(): String = "file:///android_asset/tab_third.html"

    /**
     * Four titles, in the same order as both icon lists; changing a tab means changing all three
     * lists at the same index.
     */
    fun tabTitles(): List<String> = listOf("推荐", "工具", "技巧", "我的")

    /**
     * Unselected icons; selectedTabIcons() gives the icon for the same position when that tab is
     * chosen.
     */
    fun normalTabIcons(): List<Int> = listOf(
        R.drawable.tab_first_normal, R.drawable.tab_second_normal,
        R.drawable.tab_third_normal, R.drawable.tab_home_normal
    )

    fun selectedTabIcons(): List<Int> = listOf(
        R.drawable.tab_first_selected, R.drawable.tab_second_selected,
        R.drawable.tab_third_selected, R.drawable.tab_home_selected
    )
}
