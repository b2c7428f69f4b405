/*
 * Shows paid orders in a list that is filled from a sticky EventBus TypedPayload. The fragment
 * registers on the default bus once its view exists and unregisters in onDestroy. Each
 * "orderlistupdataevent" appends the records with status 1 and payStatus 2 to paidOrders.
 * OrderRecordAdapter reads paidOrders directly, and a posted notifyDataSetChanged redraws the
 * rows. Tapping a row opens OrderDetailActivity with that record.
 */
package app.orders.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.event.TypedPayload
import com.talradex.tuntu.R
import com.talradex.tuntu.model.OrderRecord
import com.talradex.tuntu.model.PackageInfo
import com.talradex.tuntu.ui.my.orders.OrderDetailActivity
import com.talradex.tuntu.widget.MediumBoldTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaidOrdersFragment : BaseFragment() {

    // Views of the layout, looked up by id where they are used.
    private val fragment_my_orders_paid_list get() = requireView().findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list)


    /**
     * Shared by the event handler and OrderRecordAdapter, which holds this same list, so rows
     * change only after a notify call.
     */
    private val paidOrders = mutableListOf<OrderRecord>()


    // paid orders page layout
    override fun getLayoutId(): Int = 2131493011

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Registration lasts past onDestroyView, so events still arrive while the view is gone; the
     * isRegistered check lets this run even if onViewCreated never did.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With sticky delivery, the last TypedPayload posted as sticky arrives as soon as the fragment
     * registers, so a list posted before this view existed still fills it. The cast throws
     * ClassCastException if data is not a List.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpData(typedPayload: TypedPayload) {
        // Example: a record with status 1 and payStatus 2 is kept, while one with status 1 and
        // payStatus 1 is dropped; kept records are added after the earlier ones.
        when (typedPayload.type) {
            "orderlistupdataevent" -> {
                // keep only the paid orders
                paidOrders.addAll((typedPayload.data as List<OrderRecord>).filter { it.status == 1 && it.payStatus == 2 })
                // With no view, only the refresh is skipped and the records wait in paidOrders for
                // the next adapter; post defers the notify to a later main-loop turn.
                view?.findViewById<RecyclerView>(R.id.fragment_my_orders_paid_list)?.let { list ->
                    list.post { list.adapter?.notifyDataSetChanged() }
                }
            }
            else -> {
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view but wraps the same paidOrders, so records gathered
        // earlier show at once.
        val adapter = OrderRecordAdapter(paidOrders)
        fragment_my_orders_paid_list.adapter = adapter
        fragment_my_orders_paid_list.layoutManager = LinearLayoutManager(context)
        // pos is the position captured when the row was bound, and it indexes paidOrders directly.
        adapter.itemClickListener = { pos ->
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("data", paidOrders.get(pos))
            startActivity(intent)
        }
        // The guard stops a second register call when the view is recreated while still
        // registered, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }





    class PackageInfoAdapter(private var records: List<PackageInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class PackageInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // package item layout
            val itemView = layoutInflater.inflate(2131493040, parent, false)
            return PackageInfoViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val packageInfo = records[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_name).text = packageInfo.title
        }

        override fun getItemCount(): Int = records.size
    }

    /**
     * Reads orders by index from the list it was given, so its rows follow whatever the fragment
     * adds; a null itemClickListener makes taps do nothing.
     */
    class OrderRecordAdapter(private val orders: List<OrderRecord>) :
        RecyclerView.Adapter<OrderRecordAdapter.OrderRecordViewHolder>() {

        var itemClickListener: ((Int) -> Unit)? = null

        inner class OrderRecordViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val packages: MutableList<PackageInfo> = mutableListOf()
            private val adapter: PackageInfoAdapter

            init {
                adapter = PackageInfoAdapter(mutableListOf())
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecordViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // order record item layout
            val itemView = layoutInflater.inflate(2131493031, parent, false)
            return OrderRecordViewHolder(itemView)
        }

        /**
         * Fills the order number, the creation time and the type tag, then sets the click listener
         * again so a recycled row reports its new position.
         */
        override fun onBindViewHolder(holder: OrderRecordViewHolder, position: Int) {
            val orderRecord = orders[position]
            val view = holder.itemView
            holder.itemView.apply {
                findViewById<TextView>(R.id.tv_orders_id).text = "订单编号 ${orderRecord.orderNo}"
                findViewById<TextView>(R.id.tv_my_order_create).text = orderRecord.createdAt
                // Types outside 1 to 6 clear tv_order_tag, so a recycled row shows no earlier
                // text.
                when(orderRecord.type){
                     1 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加基础服务"
                    }
                    2 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加服务"
                    }
                    3 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加设备"
                    }
                    4 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加时间"
                    }
                    5 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加服务和时长"
                    }
                    6 ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = "添加设备和时长"

                    }
                    else ->{
                        view.findViewById<MediumBoldTextView>(R.id.tv_order_tag).text = ""
                    }
                }

            }
            holder.itemView.setOnClickListener {
                itemClickListener?.invoke(position)
            }
        }

        override fun getItemCount(): Int = orders.size
    }

}
