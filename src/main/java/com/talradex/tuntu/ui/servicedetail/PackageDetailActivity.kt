package com.talradex.tuntu.ui.servicedetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.servicedetail.AppListAdapter
import app.servicedetail.PurchaseClickListener
import com.talradex.tuntu.R
import com.talradex.tuntu.model.PackageX

/**
 * The detail of one package ("packageX") with its buy / add button: the service detail screen, its apps
 * listed with their intro, and PurchaseClickListener deciding where the button leads. The order flow
 * (PayResultObserver) and the add-app screens close it.
 */
class PackageDetailActivity : ServiceDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageX = intent?.getSerializableExtra("packageX") as PackageX?
        findViewById<RecyclerView>(R.id.rv_app_list).apply {
            layoutManager = LinearLayoutManager(this@PackageDetailActivity)
            adapter = AppListAdapter(packageX)
        }
        findViewById<TextView>(R.id.btn_buy).apply {
            visibility = View.VISIBLE
            // a bought package leads to adding its apps
            if (packageX?.is_bought == "1") text = getString(R.string.title_add_app_service)
            setOnClickListener(PurchaseClickListener(this@PackageDetailActivity, packageX))
        }
    }
}
