package support

import android.os.Looper
import app.event.TypedPayload
import app.net.api.ApiService
import app.util.DeviceManager
import com.talradex.tuntu.model.User
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration

/**
 * Shared steps of the pay tests: a member signed in as the login screen leaves the app (token and user
 * stored), coins bought on the stand-in, and a bounded wait that keeps the main looper running.
 */
object PaySupport {
    /** Records the TypedPayload events posted while registered on EventBus. */
    class Events {
        val types = mutableListOf<String>()

        @Subscribe
        fun on(event: TypedPayload) {
            types += event.type
        }
    }


    /** Registers the member on the stand-in, logs in (type 1) and stores the token and the user. */
    @JvmStatic
    fun signIn(server: ApiServer, mobile: String): User {
        server.addMember(mobile, "secret-1")
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("secret-1".toByteArray())).toString(16).padStart(32, '0')
        return runBlocking {
            User.setLoginToken("")
            val login = ApiService.holder.api.login(mapOf("type" to "1", "mobile" to mobile, "password" to md5, "country_code" to "+86"))
            User.setLoginToken(login.data!!.token!!)
            refreshUser()
        }
    }

    /** Reads the member from the server and stores it, as the "my" tab does. */
    @JvmStatic
    fun refreshUser(): User = runBlocking {
        val user = ApiService.holder.api.getUserInfo(DeviceManager.getImei()).data!!
        User.setUser(user)
        user
    }

    /** Buys coins on the stand-in (a recharge of the pay package, marked paid) and stores the new user. */
    @JvmStatic
    fun giveCoins(server: ApiServer, payPackageId: Int): User {
        val id = runBlocking { ApiService.holder.api.createRecharge(mapOf("pay_type" to 1, "pay_package_id" to payPackageId)).data!!.id }
        server.markRechargePaid(id)
        return refreshUser()
    }

    /** Runs the main looper (and real time, for IO coroutines and timers) until the condition holds, 15 s at most. */
    @JvmStatic
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The member's coins on the server. */
    @JvmStatic
    fun serverCoins(server: ApiServer, mobile: String): String =
        (server.userInfo(mobile)!!["user_resource"] as Map<*, *>)["coin"].toString()
}
