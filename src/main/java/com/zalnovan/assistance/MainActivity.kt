/*
 * Hosts four fragments in a ViewPager2 that is driven only by a TabLayout, and starts a network
 * request once on creation. TabLayoutMediator builds a custom view for each tab through
 * bindTabView. The selection listener then recolors that view's text and swaps its icon between
 * TabConfig's normal and selected icon lists. The fragment list and TabConfig's titles and icons
 * are all indexed by the same tab position, so they must stay in the same order.
 */
package com.zalnovan.assistance

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalnovan.assistance.module.provider.ProviderManager
import com.troll.net.NetRepository
import com.troll.net.TabConfig
import com.velratix.oubin.web.CommonFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Each fragment is created once, when the activity is built, and createFragment returns these
     * same instances by position. Index 3 is always HomeFragment; the first three pages come from
     * TabConfig.
     */
    private val fragments: List<Fragment> = listOf(
        CommonFragment(TabConfig.firstTabPage()),
        CommonFragment(TabConfig.secondTabPage()),
        CommonFragment(TabConfig.thirdTabPage()),
        HomeFragment()
    )
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_main)
        // The activity provider is attached only when one is registered, so the screen still opens
        // if none is registered.
        if (ProviderManager.getInstance().getActivityProvider() != null) ProviderManager.getInstance()
            .getActivityProvider().attach(this)
        // Starts the background request before the views are looked up; it runs in lifecycleScope,
        // so it is cancelled if the activity is destroyed.
        initData()
        tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // Swiping is turned off, so the page changes only when a tab is tapped.
        viewPager?.isUserInputEnabled = false;
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT;
        viewPager?.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // The page count comes from tabTitles and not from the fragment list. Because
                // createFragment indexes the fragment list directly, tabTitles must not have more
                // entries than that list, which holds four.
                return TabConfig.tabTitles().size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, but the customView block below is skipped
                // in that case anyway.
                val position = tab?.position ?: 0
                tab?.customView?.apply {
                    val tv = findViewById<TextView>(R.id.tv_tab)
                    val iv = findViewById<ImageView>(R.id.iv_tab)
                    // The custom view is the one inflated in bindTabView, so tv_tab and iv_tab are
                    // looked up inside that tab's own layout.
                    tv.setTextColor(getColor(R.color.black_sub2))
                    iv.setImageDrawable(
                        getDrawable(
                            TabConfig.normalTabIcons()[position]
                        )
                    )
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                tab?.customView?.apply {
                    val tv = findViewById<TextView>(R.id.tv_tab)
                    val iv = findViewById<ImageView>(R.id.iv_tab)
                    tv.setTextColor(getColor(R.color.theme))
                    iv.setImageDrawable(
                        getDrawable(
                            TabConfig.selectedTabIcons()[position]
                        )
                    )
                }
            }
        })
        // The mediator is attached only when both views were found. Attaching it creates one tab
        // per page and calls bindTabView for each position.
        tabLayout?.let {
            viewPager?.let { it1 ->
                TabLayoutMediator(it, it1) {
                        tab, position -> bindTabView(this, tab, position)
                }.attach()
            }
        }
    }

    private fun bindTabView(
        activity: MainActivity,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The view is inflated without a parent because the tab takes it as its custom view at the
        // end of this method.
        val tabView = activity.layoutInflater.inflate(R.layout.item_tab, null)
        val tabTV = tabView.findViewById<TextView>(R.id.tv_tab)
        val tabIV = tabView.findViewById<ImageView>(R.id.iv_tab)
        tabTV.text = TabConfig.tabTitles()[position]
        // Every tab starts with its normal icon; only the selection listener switches a tab to its
        // selected icon.
        tabIV.setImageDrawable(
            activity.getDrawable(
                TabConfig.normalTabIcons()[position]
            )
        )
        tab.customView = tabView
    }

    fun initData() {
        lifecycleScope.launch {
            try {
                // The result is only logged, with its data field. Any exception is caught and
                // dropped, so a failed request leaves no trace and does not affect the screen.
                val response = NetRepository().request("166238")
                Log.e("网络请求","网络请求成功"+response.data);
            } catch (e: Exception) {
            }
        }
    }
}
