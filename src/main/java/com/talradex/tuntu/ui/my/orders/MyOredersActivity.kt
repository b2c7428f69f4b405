/*
 * Shows the user's orders in two tabs backed by a ViewPager. It then fetches the package list and
 * posts it as a sticky EventBus event tagged "orderlistupdataevent", so the tab fragments receive
 * it whenever they subscribe. The sticky event is removed again in onDestroy.
 */
package com.talradex.tuntu.ui.my.orders

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.event.TypedPayload
import app.net.api.ApiService
import app.orders.viewmodel.UnpaidOrdersFragment
import app.orders.viewmodel.PaidOrdersFragment
import app.orders.viewmodel.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseActivity
import com.talradex.tuntu.util.launch
import org.greenrobot.eventbus.EventBus

class MyOredersActivity : BaseActivity() {

    /**
     * Titles pair with fragments by index, so both lists must keep the same order and length.
     */
    private val tabTitles = listOf("已支付", "未支付")

    private val fragments: List<BaseFragment> =
        listOf(PaidOrdersFragment(), UnpaidOrdersFragment())

    lateinit var mytab: TabLayout
    override fun getLayoutId(): Int = 2131492923

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mytab =  findViewById<TabLayout>(R.id.my_orders_tab)

        val tabPagerAdapter = TabPagerAdapter(
            this,
            tabTitles,
            fragments,
            supportFragmentManager
        ).also { findViewById<ViewPager>(R.id.my_orders_viewpager).adapter = it }

        mytab.setupWithViewPager(findViewById(R.id.my_orders_viewpager))


        launch({
            val response = ApiService.holder.api.getPackages()
            // If data or items is null, the !! throws and nothing is posted for that load.
            val orders = ArrayList(response.data?.items!!)
            EventBus.getDefault().postSticky(TypedPayload("orderlistupdataevent", orders))
        }, { "gitOrderList() ${it.message}" })


    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().removeStickyEvent(TypedPayload::class.java)
    }
}
