/*
 * Feeds JSON text straight into the response body converter that GsonConverterFactory gives for
 * BaseModel<User>, with no HTTP call, and checks both outcomes: a model returned or an
 * ApiException thrown. Codes 0 and 10001 come back as models. Code 443 is thrown with the server's
 * message, and a body that is not JSON is thrown with code -1 and an empty message.
 */
package app.network

import app.net.api.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.User
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The converter ApiServiceFactory gives Retrofit: the envelope's code decides between a model and an ApiException. */
@RunWith(RobolectricTestRunner::class)
class GsonResponseBodyConverterTest {

    /**
     * Retrofit needs a base URL to build. No request is made; the instance only fills the retrofit
     * argument of responseBodyConverter.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()

    @Suppress("UNCHECKED_CAST")
    private fun parse(json: String): BaseModel<User> {
        // The anonymous TypeToken subclass keeps the generic argument User, so the converter
        // builds a User for data.
        val type = object : TypeToken<BaseModel<User>>() {}.type
        val converter = GsonConverterFactory(Gson()).responseBodyConverter(type, arrayOf(), retrofit)
        return converter!!.convert(json.toResponseBody()) as BaseModel<User>
    }

    @Test
    fun aUserIsReadUnderItsJsonNamesAndAServiceCodeFrom10000IsHandedToTheCaller() {
        val model = parse(
            """{"code":0,"message":"ok","data":{"id":7,"mobile":"13800000001","expired_time":1700000000,"is_vip":1,
              |"auth_code_id":"42","org":{"id":"5"},"user_resource":{"coin":"12.50","expired_at":"2030-01-01"}}}""".trimMargin()
        )
        val user = model.data!!
        assertEquals(7, user.id)
        assertEquals("13800000001", user.mobile)
        assertEquals(1700000000L, user.expired_time)
        assertEquals(1, user.isVip)
        assertEquals("42", user.authCodeId)
        assertEquals("5", user.org!!.id)
        assertEquals("12.50", user.user_resource!!.coin)
        assertTrue(user.isPersonal) // absent: the class's own default stays

        // 10001 returns as a model with null data, leaving the caller to read code and message
        // itself.
        val refused = parse("""{"code":10001,"message":"Not enough coins","data":null}""")
        assertEquals(10001, refused.code)
        assertEquals("Not enough coins", refused.message)
        assertNull(refused.data)
    }

    @Test
    fun aCodeBelow10000IsAnApiExceptionAndABodyThatIsNoEnvelopeIsCodeMinusOne() {
        for ((json, code, message) in listOf(
            Triple("""{"code":443,"message":"Your login has expired"}""", 443, "Your login has expired"),
            Triple("<html>bad gateway</html>", -1, "")
        )) {
            try {
                parse(json)
                // This line is reached only if parse returns. A body that converts without
                // throwing therefore fails the test instead of passing it.
                fail("no ApiException for $json")
            } catch (e: ApiException) {
                assertEquals(code, e.errorCode)
                assertEquals(message, e.message)
            }
        }
    }
}
