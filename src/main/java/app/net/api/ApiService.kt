/*
 * Declares the app's HTTP endpoints as a Retrofit service interface and holds the state that
 * decides where they go. Callers reach the service through ApiHolder.api or the companion's holder
 * field. The getter builds the service with ApiServiceFactory on first use, and builds it again
 * whenever baseUrl has changed since the last build. The companion's setters only write
 * ApiHolder's fields, so a new base URL takes effect on the next read of api, not in a service
 * already obtained. Most endpoints are suspend functions answering a BaseModel wrapper; fetchUrl
 * and getExpirationTime instead return a raw Call.
 */
package app.net.api

import com.talradex.tuntu.model.AdsBean
import com.talradex.tuntu.model.AdsItem
import com.talradex.tuntu.model.AppBean
import com.talradex.tuntu.model.AreaIP
import com.talradex.tuntu.model.BaseModel
import com.talradex.tuntu.model.PagedModel
import com.talradex.tuntu.model.CardTypeList
import com.talradex.tuntu.model.Device
import com.talradex.tuntu.model.DeviceTypeList
import com.talradex.tuntu.model.EnterPriseSize
import com.talradex.tuntu.model.IndustryBean
import com.talradex.tuntu.model.Interest
import com.talradex.tuntu.model.Invite
import com.talradex.tuntu.model.InviteUser
import com.talradex.tuntu.model.LoginBean
import com.talradex.tuntu.model.MessageBean
import com.talradex.tuntu.model.OrderPayResult
import com.talradex.tuntu.model.OrderRecord
import com.talradex.tuntu.model.OrderRecordBean
import com.talradex.tuntu.model.PackageBean
import com.talradex.tuntu.model.PackageList
import com.talradex.tuntu.model.PayPackageList
import com.talradex.tuntu.model.PayParams
import com.talradex.tuntu.model.PersonDetails
import com.talradex.tuntu.model.ProbeBean
import com.talradex.tuntu.model.ProbeResult
import com.talradex.tuntu.model.Profession
import com.talradex.tuntu.model.ResourcePrice
import com.talradex.tuntu.model.ShareInfo
import com.talradex.tuntu.model.SystemConfigBean
import com.talradex.tuntu.model.UpLoadFileBean
import com.talradex.tuntu.model.UpgradeResult
import com.talradex.tuntu.model.User
import com.talradex.tuntu.model.UserResources
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 类介绍: Api请求地址<br>
 * Wildcards are suppressed because Retrofit rejects parameter types that contain them.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * Suspend functions; Java callers pass their Continuation as the last argument. Bodies go
     * through the Gson converter into the declared BaseModel type.
     */
    @POST("api/app/members/login")
    suspend fun login(@Body content: Map<String, Any?>): BaseModel<LoginBean>

    /**
     * The map becomes the JSON request body, and the answer's data decodes as a string-to-string
     * map.
     */
    @POST("api/app/members/register")
    suspend fun register(@Body content: Map<String, Any?>): BaseModel<HashMap<String, String>>

    @GET("api/app/members/jobs")
    suspend fun getJobs(): BaseModel<List<Profession>>


    /**
     * Sent as form fields rather than a JSON body. Retrofit rejects a null value in a FieldMap, so
     * every entry needs a value even though the map type allows null.
     */
    @FormUrlEncoded
    @POST("api/app/users/forgetpwd")
    suspend fun forgetPassword(@FieldMap map: Map<String, String?>): BaseModel<Any>

    /**
     * The id is URL-encoded into the path, so getProbe("42") requests
     * api/app/connections/probe/42.
     */
    @GET("api/app/connections/probe/{id}")
    suspend fun getProbe(@Path("id") id: String): BaseModel<ProbeBean>

    @GET("api/app/user-apps")
    suspend fun getUserApps(): BaseModel<List<AppBean>>

    /**
     * Despite its name, offset is sent as the page number: getMessages(2, 20) adds
     * ?page=2&per_page=20.
     */
    @GET("api/app/messages")
    suspend fun getMessages(@Query("page") offset: Int, @Query("per_page") perPage: Int): BaseModel<MessageBean>

    /**
     * A null imei drops the parameter from the URL instead of sending an empty value.
     */
    @GET("api/app/users/info")
    suspend fun getUserInfo(@Query("imei") imei: String?): BaseModel<User>

    @GET("api/app/user-orders/payment/{id}")
    suspend fun getPaymentStatus(@Path("id") orderNo: Int): BaseModel<OrderPayResult>

    @POST("api/app/user-orders")
    suspend fun createOrder(@Body map: Map<String, Any?>): BaseModel<OrderRecord>

    @GET("api/app/messages/mark-as-read")
    suspend fun markMessagesAsRead(): BaseModel<Any>

    @GET("api/app/messages/unread-notification-count")
    suspend fun getUnreadCount(): BaseModel<Any>

    @POST("api/app/exception-logs")
    suspend fun uploadExceptionLogs(@Body content: Map<String, String?>): BaseModel<Any>

    @GET("api/app/versions/upgrade")
    suspend fun checkUpgrade(): BaseModel<UpgradeResult>

    @GET("api/app/user-resources")
    suspend fun getUserResources(): BaseModel<UserResources>

    @GET("api/app/v2/prizes/share_info")
    suspend fun getShareInfo(): BaseModel<ShareInfo>

    @GET("api/app/user-tasks/share-reward")
    suspend fun claimShareReward(): BaseModel<Any>

    @GET("api/app/apps/area-ips")
    suspend fun getAreaIps(): BaseModel<List<AreaIP>>

    /**
     * The caller builds the part, including its form name and media type, and Retrofit sends it as
     * one section of a multipart/form-data body.
     */
    @Multipart
    @POST("api/app/files")
    suspend fun uploadFile(@Part part: MultipartBody.Part): BaseModel<UpLoadFileBean>

    @GET("api/app/members/provinces")
    suspend fun getProvinces(): BaseModel<List<IndustryBean>>

    @GET("api/app/v4/industrys")
    suspend fun getIndustries(): BaseModel<List<IndustryBean>>

    @GET("api/app/members/interests")
    suspend fun getInterests(): BaseModel<List<Interest>>

    @POST("api/app/members/deregister")
    suspend fun deregister(@Body content: Map<String, String?>): BaseModel<Any>

    @PUT("api/app/member_details")
    suspend fun setUserDetail(@Body content: Map<String, Any?>): BaseModel<Any>

    @GET("api/app/member_details")
    suspend fun getUserDetail(): BaseModel<PersonDetails>

    @POST("api/app/v4/users/upgrade")
    suspend fun upgradeUser(@Body content: Map<String, String?>): BaseModel<Any>

    @GET("api/app/devices")
    suspend fun getAllDevices(): BaseModel<List<Device>>

    @POST("api/app/v2/devices")
    suspend fun pairDevice(@Body content: Map<String, Any?>): BaseModel<Any>

    @GET("api/app/devices/app-start-log")
    suspend fun uploadAppStartLog(): BaseModel<Any>

    /**
     * The list goes out as a JSON array holding one object per map.
     */
    @POST("api/app/device-ping-logs/batch-create")
    suspend fun uploadPingLogs(@Body content: ArrayList<Map<String, String>>): BaseModel<Any>

    @GET("api/app/pay/recharges")
    suspend fun getRechargeRecords(@Query("page") page: Int, @Query("per_page") perPage: Int): BaseModel<OrderRecordBean>

    /**
     * The Number is turned into text for the path, so an Int 7 gives api/app/pay/recharges/7.
     */
    @GET("api/app/pay/recharges/{id}")
    suspend fun getRechargeOrder(@Path("id") id: Number): BaseModel<OrderPayResult>

    @GET("api/app/terminals/get-terminal")
    suspend fun getTerminalConfig(): BaseModel<SystemConfigBean>

    @GET("api/app/members/invited-record")
    suspend fun getInvitedRecord(): BaseModel<InviteUser>

    @GET("api/app/members/get-mobile-code")
    suspend fun getMobileCode(@QueryMap params: Map<String, Any?>): BaseModel<Any>

    @GET("api/app/messages/{id}")
    suspend fun getMessage(@Path("id") mId: String): BaseModel<Any>

    @POST("api/app/members/change-pwd")
    suspend fun changePassword(@Body content: Map<String, String?>): BaseModel<Any>

    /**
     * Shares its path with getAdsItems. This one adds the place parameter and expects an AdsBean;
     * the other sends no parameter and expects a list.
     */
    @GET("api/app/ads")
    suspend fun getAds(@Query("place") place: Int): BaseModel<AdsBean>

    @GET("api/app/ads")
    suspend fun getAdsItems(): BaseModel<List<AdsItem>>

    @GET("api/app/users/logout")
    suspend fun logout(@Query("imei") imei: String?): BaseModel<Any>

    @GET("api/app/recommend-apps/everyone-apps")
    suspend fun getEveryoneApps(): BaseModel<List<AppBean>>

    @GET("api/app/recommend-apps/today-hot-apps")
    suspend fun getTodayHotApps(): BaseModel<List<AppBean>>

    @GET("api/app/recommend-apps/keyword")
    suspend fun searchApps(@Query("keyword") keyword: String?): BaseModel<List<AppBean>>

    /**
     * A leading slash resolves from the host root and ignores any path in the base URL; with the
     * current base URL it matches the relative paths. The response uses PagedModel, not BaseModel.
     */
    @GET("/api/app/user-orders")
    suspend fun getPackages(): PagedModel<List<OrderRecord>>

    @POST("api/app/pay/recharge")
    suspend fun createRecharge(@Body content: Map<String, Any?>): BaseModel<PayParams>

    /**
     * An absolute URL replaces the base URL for this call. A null is_test or smile is left out of
     * the query string.
     */
    @POST("https://d.service.example/api/analytics/v1/event")
    suspend fun postEvent(@Query("is_test") is_test: String?, @Query("smile") smile: String?, @Body content: Map<String, String?>): BaseModel<Any>

    @POST("https://d.service.example/api/analytics/v1/pageview")
    suspend fun postPageView(@Query("is_test") isTest: String?, @Query("smile") smile: String?, @Body content: Map<String, String?>): BaseModel<Any>

    @GET("api/app/app-packages")
    suspend fun getAppPackages(@Query("page") page: String?, @Query("per_page") perPage: String?): BaseModel<PackageList>

    /**
     * Like getPackages, the leading slash makes the path start at the host root. Any of the four
     * parameters that is null is left out.
     */
    @GET("/api/app/pay-packages")
    suspend fun getPayPackages(@Query("type") type: String?, @Query("is_show_contract") showContract: String?, @Query("page") page: String?, @Query("per_page") perPage: String?): BaseModel<PayPackageList>

    @POST("api/app/app-upload-logs")
    suspend fun uploadAppLogs(@Body content: Map<String, String?>): BaseModel<Any>

    /**
     * Takes the whole address at call time. It is not suspend, so the caller gets a Call to
     * execute or enqueue, and must close the ResponseBody it reads.
     */
    @GET
    fun fetchUrl(@Url url: String): Call<ResponseBody>

    /**
     * Also a plain Call: the body stays unparsed instead of going through the BaseModel
     * conversion.
     */
    @GET("api/app/users/expiration-time")
    fun getExpirationTime(): Call<ResponseBody>

    @GET("api/app/v2/apps")
    suspend fun getApps(): BaseModel<List<PackageBean>>

    @POST("api/app/user-apps")
    suspend fun sendUserApps(@Body content: Map<String, Any?>): BaseModel<Any>

    @GET("api/app/users/invite-info")
    suspend fun getInviteInfo(): BaseModel<Invite>

    @POST("api/app/card-types/getamount")
    suspend fun getCardTypeAmount(@Body content: Map<String, Any?>): BaseModel<CardTypeList>

    /**
     * The leading slash resolves this path from the host root, as with getPackages.
     */
    @POST("/api/app/user-orders/get-price")
    suspend fun getResourcePrice(@Body content: Map<String, Any?>): BaseModel<ResourcePrice>

    @POST("api/app/feedbacks")
    suspend fun submitFeedback(@Body content: Map<String, String?>): BaseModel<Any>


    @GET("api/app/os-types")
    suspend fun getOsTypes(): BaseModel<DeviceTypeList>

    @GET("api/app/v4/enterprise_sizes")
    suspend fun getEnterpriseSizes(): BaseModel<List<EnterPriseSize>>

    /**
     * The target comes at call time and may be relative to the base URL or absolute; the results
     * go out as a JSON array.
     */
    @POST
    suspend fun uploadProbeResults(@Url url: String, @Body content: List<ProbeResult>): BaseModel<Any>

    /**
     * These setters write ApiHolder's fields and can be called from Java through the Companion
     * instance.
     */
    companion object {
        /**
         * The shared holder for the lazily created service.
         */
        @JvmField
        val holder = ApiHolder

        fun setBaseUrlEnv(env: String) {
            // Changes only baseUrl. ApiHolder.api compares baseUrl with the URL of its last build,
            // so the next read builds a new service. Example: the service is built for A, then
            // setBaseUrlEnv(B) runs; the next api read finds A differs from B and calls the
            // factory.
            ApiHolder.baseUrl = env
        }

        // Applied after the environment, so a custom base URL wins over it.
        fun setBaseUrlCustom(url: String) {
            ApiHolder.baseUrl = url
            // Also recorded in customUrl, which a later setBaseUrlEnv leaves as it is.
            ApiHolder.customUrl = url
        }

        fun setRouteUrl(url: String) {
            // Only stores the value. The rebuild check in api looks at baseUrl alone, so this does
            // not by itself cause a new service to be built.
            ApiHolder.routeApi = url
        }

        fun setDnsUrl(url: String) {
            // Stored only, as with setRouteUrl; no rebuild follows.
            ApiHolder.dnsServer = url
        }
    }

    /**
     * Process-wide holder. Its fields are plain vars, read and written without locking; only the
     * api getter is synchronized.
     */
    object ApiHolder {
        /**
         * Base URL ApiServiceFactory builds the service with. MyApplication.onCreate sets it from
         * the stored settings before the first call builds the service; after a change the next
         * call builds it anew for the new URL.
         */
        var baseUrl = "https://api.service.example"

        /**
         * The stored custom base URL, if any: every call, the absolute analytics and file URLs
         * too, then goes to its host (ApiServiceFactory).
         */
        var customUrl: String? = null

        var routeApi = ""

        var dnsServer = ""

        /**
         * The service from the last build, paired with the baseUrl it was built for; null until
         * the first read of api.
         */
        private var built: Pair<String, ApiService>? = null

        // Retrofit 实例在首次访问时才创建
        val api: ApiService
            /**
             * Synchronized so two threads reading at once cannot both build. A cached service is
             * returned only when its URL still equals baseUrl. Otherwise the factory's result is
             * cast, stored with the current URL and returned.
             */
            @Synchronized get() = built?.takeIf { it.first == baseUrl }?.second
                ?: (ApiServiceFactory.INSTANCE.invoke() as ApiService).also { built = baseUrl to it }
    }
}
