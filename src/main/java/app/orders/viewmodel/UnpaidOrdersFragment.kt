/*
 * Shows the unpaid orders. The order list arrives as a sticky EventBus event, and the orders with
 * status 1 and payStatus 1 are added to the list the adapter was given. UnpaidOrdersRefresher then
 * redraws the list from the view's message queue. The fragment registers with EventBus once its
 * view exists and unregisters in onDestroy; tapping a row opens OrderDetailActivity for that
 * order.
 */
package app.orders.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talradex.tuntu.R
import app.base.BaseFragment
import app.event.TypedPayload
import com.talradex.tuntu.model.OrderRecord
import com.talradex.tuntu.ui.my.orders.OrderDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnpaidOrdersFragment : BaseFragment() {
    private val unpaidOrders = mutableListOf<OrderRecord>()

    companion object {
        const val PAGE_INDEX = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first because EventBus throws when unregistering an object that was never
        // registered, as happens when the view was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sticky, so an event posted before registration is delivered as soon as register runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpdata(event: TypedPayload) {
        if (event.type == "orderlistupdataevent") {
            // From orders whose (status, payStatus) are (1,1), (1,2) and (2,1), only the first is
            // kept.
            val data = (event.data as MutableList<OrderRecord>).filter { it.status == 1 && it.payStatus == 1 }
            unpaidOrders.addAll(data)

            // Queued on the main thread rather than run at once. If the view is gone, nothing is
            // posted, but the orders have still been added.
            view?.findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list)?.post(UnpaidOrdersRefresher(this))
        }
    }
    override fun getLayoutId(): Int {
        return 2131493011
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = OrderListAdapter(unpaidOrders)

        requireView().findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list).layoutManager = LinearLayoutManager(context)

        // The index is a position in unpaidOrders. That order goes to the detail screen as the
        // "data" extra.
        adapter.onItemClick = { index ->
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("data", unpaidOrders[index])
            startActivity(intent)
        }
        // Registering only after the view exists lets the handler reach the list view. The
        // check skips EventBus's error on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
