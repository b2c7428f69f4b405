package app.net.api

import app.network.HttpClientFactory
import app.util.PasswordEncryptor
import com.talradex.tuntu.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AccountSupport.freshInstall
import support.ApiServerRule

/**
 * ApiService as the app builds it (ApiServiceFactory, the app's Gson converter, the headers of UserAgentInterceptor)
 * against the stand-in. A member call without a token (HTTP 443) is LaunchCoroutineTest's.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    @get:Rule
    val api = ApiServerRule()

    private val service get() = ApiService.holder.api

    @Test
    fun registerWithTheIssuedCodeThenLoginAnswersATokenThatReadsTheMember() = runBlocking {
        freshInstall()
        val mobile = "13900000201"
        val codeOf = { type: String ->
            runBlocking { assertEquals(0, service.getMobileCode(mapOf("mobile" to mobile, "type" to type, "country_code" to "+86")).code) }
            api.server().smsCode(mobile, type)!!
        }
        val registered = service.register(mapOf("country_code" to "+86", "mobile" to mobile,
            "password" to PasswordEncryptor.encrypt("secret-9"), "mobile_code" to codeOf("1"), "org_id" to null, "invite_code" to null))
        assertEquals(0, registered.code)

        val login = service.login(mapOf("type" to "2", "country_code" to "+86", "mobile" to mobile, "mobile_code" to codeOf("2")))
        assertEquals(0, login.code)
        assertTrue(login.data!!.token!!.isNotEmpty())
        assertEquals("5", login.data!!.user!!.org_id) // the org-id header the app sends

        User.setLoginToken(login.data!!.token!!)
        assertEquals(mobile, service.getUserInfo("imei-1").data!!.mobile)
    }

    @Test
    fun aWrongPasswordIsTheServersRefusalHandedToTheCaller() = runBlocking {
        api.server().addMember("13900000202", "secret-1")
        val model = service.login(mapOf("type" to "1", "country_code" to "+86", "mobile" to "13900000202",
            "password" to PasswordEncryptor.encrypt("secret-2")))
        // code 10001 is not an ApiException: LoginPsdFragment.showLoginError shows the message (LoginActivityTest)
        assertEquals(10001, model.code)
        assertEquals("Wrong mobile number or password", model.message)
        assertNull(model.data)
    }

    /** A server that stops answering is given up on after 20 seconds, at each stage of a call. */
    @Test
    fun theAppsClientGivesUpAfterTwentySeconds() {
        val client = HttpClientFactory.createOkHttpClient()
        assertEquals(listOf(20_000, 20_000, 20_000), listOf(client.connectTimeoutMillis, client.readTimeoutMillis, client.writeTimeoutMillis))
    }
}
