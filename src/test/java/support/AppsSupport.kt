package support

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.channel.ChannelConfig.dataStore
import app.event.PackageList2
import app.net.api.ApiService
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.model.PackageX
import com.talradex.tuntu.model.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import stub.api.ApiServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared steps of the add-app / search-service tests: a member who bought packages (and a month card) on the
 * stand-in, the package list as the screens receive it, the stored sets, and the PackageList2 the screens post.
 */
object AppsSupport {

    /** Signs the member in, buys [packIds] with a month card from coins and stores the user as the app does. */
    @JvmStatic
    fun memberWithPackages(server: ApiServer, mobile: String, vararg packIds: Int): User {
        PaySupport.signIn(server, mobile)
        PaySupport.giveCoins(server, 5)
        runBlocking {
            val order = ApiService.holder.api.createOrder(mapOf("type" to "5", "app_packages" to packIds.toList(), "card_type_id" to 1)).data!!
            ApiService.holder.api.getPaymentStatus(order.id!!)
        }
        return PaySupport.refreshUser()
    }

    /** The packages as getAppPackages answers them (is_bought per member). */
    @JvmStatic
    fun packages(): ArrayList<PackageX> = runBlocking { ArrayList(ApiService.holder.api.getAppPackages("1", "9999999").data!!.items) }

    @JvmStatic
    fun storedSet(key: String): Set<String>? = runBlocking { MyApplication.context.dataStore.data.first()[stringSetPreferencesKey(key)] }

    @JvmStatic
    fun storeSet(key: String, value: Set<String>?) = runBlocking {
        MyApplication.context.dataStore.edit { if (value == null) it.remove(stringSetPreferencesKey(key)) else it[stringSetPreferencesKey(key)] = value }
    }

    /** Collects the PackageList2 events posted while registered. */
    class Posted {
        val lists = CopyOnWriteArrayList<List<PackageX>>()

        @Subscribe
        fun onPackages(event: PackageList2) {
            lists += event.packages
        }

        fun register() = apply { EventBus.getDefault().register(this) }

        fun unregister() = EventBus.getDefault().unregister(this)

        /** The last posted list as package id to app ids. */
        fun lastApps(): Map<Int, List<Int>> = lists.last().associate { p -> p.id to p.apps.map { it.id } }
    }
}
