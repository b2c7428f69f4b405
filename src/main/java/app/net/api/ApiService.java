/*
 * Declares the app's REST endpoints for Retrofit and owns the shared proxy. Methods that end in a
 * Continuation are Kotlin suspend functions as seen from Java: Retrofit takes the Continuation's
 * type argument as the response type, converts the body into it and resumes with the result. The
 * two Call-returning methods send nothing until the caller executes or enqueues them. Callers
 * reach the proxy through ApiHolder.getApi, which builds it once with ApiServiceFactory.
 */
package app.net.api;

import com.talradex.tuntu.model.AdsBean;
import com.talradex.tuntu.model.AdsItem;
import com.talradex.tuntu.model.AppBean;
import com.talradex.tuntu.model.AreaIP;
import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.PagedModel;
import com.talradex.tuntu.model.CardTypeList;
import com.talradex.tuntu.model.Device;
import com.talradex.tuntu.model.DeviceTypeList;
import com.talradex.tuntu.model.EnterPriseSize;
import com.talradex.tuntu.model.IndustryBean;
import com.talradex.tuntu.model.Interest;
import com.talradex.tuntu.model.Invite;
import com.talradex.tuntu.model.InviteUser;
import com.talradex.tuntu.model.LoginBean;
import com.talradex.tuntu.model.MessageBean;
import com.talradex.tuntu.model.OrderPayResult;
import com.talradex.tuntu.model.OrderRecord;
import com.talradex.tuntu.model.OrderRecordBean;
import com.talradex.tuntu.model.PackageBean;
import com.talradex.tuntu.model.PackageList;
import com.talradex.tuntu.model.PayPackageList;
import com.talradex.tuntu.model.PayParams;
import com.talradex.tuntu.model.PersonDetails;
import com.talradex.tuntu.model.ProbeBean;
import com.talradex.tuntu.model.ProbeResult;
import com.talradex.tuntu.model.Profession;
import com.talradex.tuntu.model.ResourcePrice;
import com.talradex.tuntu.model.ShareInfo;
import com.talradex.tuntu.model.SystemConfigBean;
import com.talradex.tuntu.model.UpLoadFileBean;
import com.talradex.tuntu.model.UpgradeResult;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.model.UserResources;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 类介绍: Api请求地址<br>
 */
public interface ApiService {
    /**
     * Interface fields are implicitly static and final, so ApiService.holder is the same
     * ApiHolder.INSTANCE for every caller.
     */
    ApiHolder holder=ApiHolder.INSTANCE;
    /**
     * The map goes to the converter factory chosen in ApiServiceFactory, which turns it into the
     * request body.
     */
    @POST("api/app/members/login")
    public Object login(@Body Map<String, Object> content, Continuation<? super BaseModel<LoginBean>> continuation);

    @POST("api/app/members/register")
    public Object register(@Body Map<String, Object> content, Continuation<? super BaseModel<HashMap<String, String>>> continuation);

    @GET("api/app/members/jobs")
    public Object getJobs(Continuation<? super BaseModel<List<Profession>>> continuation);


    /**
     * Form-encoded, so the entries become body fields rather than converter output; Retrofit
     * rejects a null key or value in the map with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/app/users/forgetpwd")
    public Object forgetPassword(@FieldMap Map<String, String> map, Continuation<? super BaseModel<Object>> continuation);

    /**
     * The id is URL-encoded into its path segment.
     */
    @GET("api/app/connections/probe/{id}")
    public Object getProbe(@Path("id") String id, Continuation<? super BaseModel<ProbeBean>> continuation);

    @GET("api/app/user-apps")
    public Object getUserApps(Continuation<? super BaseModel<List<AppBean>>> continuation);

    /**
     * The first argument goes out as the page query parameter and the second as per_page, both
     * written in decimal.
     */
    @GET("api/app/messages")
    public Object getMessages(@Query("page") int offset, @Query("per_page") int perPage, Continuation<? super BaseModel<MessageBean>> continuation);

    /**
     * A null imei leaves the parameter out, as Retrofit does for any null query value.
     */
    @GET("api/app/users/info")
    public Object getUserInfo(@Query("imei") String imei, Continuation<? super BaseModel<User>> continuation);

    /**
     * orderNo fills the id segment, so 57 requests api/app/user-orders/payment/57.
     */
    @GET("api/app/user-orders/payment/{id}")
    public Object getPaymentStatus(@Path("id") int orderNo, Continuation<? super BaseModel<OrderPayResult>> continuation);

    @POST("api/app/user-orders")
    public Object createOrder(@Body Map<String, Object> map, Continuation<? super BaseModel<OrderRecord>> continuation);

    @GET("api/app/messages/mark-as-read")
    public Object markMessagesAsRead(Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/messages/unread-notification-count")
    public Object getUnreadCount(Continuation<? super BaseModel<Object>> continuation);

    @POST("api/app/exception-logs")
    public Object uploadExceptionLogs(@Body Map<String, String> content, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/versions/upgrade")
    public Object checkUpgrade(Continuation<? super BaseModel<UpgradeResult>> continuation);

    @GET("api/app/user-resources")
    public Object getUserResources(Continuation<? super BaseModel<UserResources>> continuation);

    @GET("api/app/v2/prizes/share_info")
    public Object getShareInfo(Continuation<? super BaseModel<ShareInfo>> continuation);

    @GET("api/app/user-tasks/share-reward")
    public Object claimShareReward(Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/apps/area-ips")
    public Object getAreaIps(Continuation<? super BaseModel<List<AreaIP>>> continuation);

    @Multipart
    @POST("api/app/files")
    public Object uploadFile(@Part MultipartBody.Part part, Continuation<? super BaseModel<UpLoadFileBean>> continuation);

    @GET("api/app/members/provinces")
    public Object getProvinces(Continuation<? super BaseModel<List<IndustryBean>>> continuation);

    @GET("api/app/v4/industrys")
    public Object getIndustries(Continuation<? super BaseModel<List<IndustryBean>>> continuation);

    @GET("api/app/members/interests")
    public Object getInterests(Continuation<? super BaseModel<List<Interest>>> continuation);

    @POST("api/app/members/deregister")
    public Object deregister(@Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);

    /**
     * Same path as getUserDetail, written with PUT instead of read with GET.
     */
    @PUT("api/app/member_details")
    public Object setUserDetail(@Body Map<String,Object> content, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/member_details")
    public Object getUserDetail(Continuation<? super BaseModel<PersonDetails>> continuation);

    @POST("api/app/v4/users/upgrade")
    public Object upgradeUser(@Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/devices")
    public Object getAllDevices(Continuation<? super BaseModel<List<Device>>> continuation);

    @POST("api/app/v2/devices")
    public Object pairDevice(@Body Map<String,Object> content, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/devices/app-start-log")
    public Object uploadAppStartLog(Continuation<? super BaseModel<Object>> continuation);

    /**
     * The whole list is converted as one body, so a batch of three maps goes out in a single POST.
     */
    @POST("api/app/device-ping-logs/batch-create")
    public Object uploadPingLogs(@Body ArrayList<Map<String, String>> content, Continuation<? super BaseModel<Object>> continuation);

    /**
     * Same page and per_page paging as getMessages.
     */
    @GET("api/app/pay/recharges")
    public Object getRechargeRecords(@Query("page") int page, @Query("per_page") int perPage, Continuation<? super BaseModel<OrderRecordBean>> continuation);

    /**
     * Retrofit writes the Number with toString, so an Integer 12 requests recharges/12 while a
     * Double 12.0 requests recharges/12.0.
     */
    @GET("api/app/pay/recharges/{id}")
    public Object getRechargeOrder(@Path("id") Number id, Continuation<? super BaseModel<OrderPayResult>> continuation);

    @GET("api/app/terminals/get-terminal")
    public Object getTerminalConfig(Continuation<? super BaseModel<SystemConfigBean>> continuation);

    @GET("api/app/members/invited-record")
    public Object getInvitedRecord(Continuation<? super BaseModel<InviteUser>> continuation);

    /**
     * Each entry becomes its own query parameter via toString; a null key or value makes Retrofit
     * throw IllegalArgumentException.
     */
    @GET("api/app/members/get-mobile-code")
    public Object getMobileCode(@QueryMap Map<String, Object> params, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/messages/{id}")
    public Object getMessage(@Path("id") String mId, Continuation<? super BaseModel<Object>> continuation);

    @POST("api/app/members/change-pwd")
    public Object changePassword(@Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);

    /**
     * Same path as getAdsItems, but this one sends place and expects an AdsBean, while the other
     * sends no query and expects a list, so each call relies on the server returning the shape its
     * type needs.
     */
    @GET("api/app/ads")
    public Object getAds(@Query("place") int place, Continuation<? super BaseModel<AdsBean>> continuation);

    @GET("api/app/ads")
    public Object getAdsItems(Continuation<? super BaseModel<List<AdsItem>>> continuation);

    @GET("api/app/users/logout")
    public Object logout(@Query("imei") String imei, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/recommend-apps/everyone-apps")
    public Object getEveryoneApps(Continuation<? super BaseModel<List<AppBean>>> continuation);

    @GET("api/app/recommend-apps/today-hot-apps")
    public Object getTodayHotApps(Continuation<? super BaseModel<List<AppBean>>> continuation);

    /**
     * The keyword is URL-encoded into the query, and a null keyword leaves it out.
     */
    @GET("api/app/recommend-apps/keyword")
    public Object searchApps(@Query("keyword") String keyword, Continuation<? super BaseModel<List<AppBean>>> continuation);

    /**
     * A leading slash resolves from the host root and ignores any path in the base URL; with the
     * current base URL it matches the relative paths. The response uses PagedModel, not BaseModel.
     */
    @GET("/api/app/user-orders")
    public Object getPackages(Continuation<? super PagedModel<List<OrderRecord>>> continuation);

    /**
     * This Continuation has no wildcard; Retrofit still takes BaseModel<PayParams> as the response
     * type.
     */
    @POST("api/app/pay/recharge")
    public Object createRecharge(@Body Map<String,Object> content, Continuation<BaseModel<PayParams>> continuation);

    /**
     * An absolute URL bypasses the base URL, but when a custom URL is set the interceptor from
     * ApiServiceFactory still rewrites its scheme, host and port. A null is_test or smile value
     * drops that parameter.
     */
    @POST("https://d.service.example/api/analytics/v1/event")
    public Object postEvent(@Query("is_test") String is_test, @Query("smile") String smile, @Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);

    /**
     * Sent the same way as postEvent, to the pageview path.
     */
    @POST("https://d.service.example/api/analytics/v1/pageview")
    public Object postPageView(@Query("is_test") String isTest, @Query("smile") String smile, @Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);

    /**
     * Paging values are strings here and are inserted as given, so the caller formats them.
     */
    @GET("api/app/app-packages")
    public Object getAppPackages(@Query("page") String page, @Query("per_page") String perPage, Continuation<? super BaseModel<PackageList>> continuation);

    /**
     * type and is_show_contract go out as raw strings, and each null argument removes its
     * parameter from the query.
     */
    @GET("/api/app/pay-packages")
    public Object getPayPackages(@Query("type") String type, @Query("is_show_contract") String showContract, @Query("page") String page, @Query("per_page") String perPage, Continuation<? super BaseModel<PayPackageList>> continuation);

    @POST("api/app/app-upload-logs")
    public Object uploadAppLogs(@Body Map<String, String> content,Continuation<?super BaseModel<Object>> continuation);

    /**
     * Returns a raw Call: nothing is sent until execute or enqueue, the body is not converted, and
     * the caller must close the ResponseBody. A relative url resolves against the base URL, and an
     * absolute one replaces it.
     */
    @GET
    public Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * Also a raw Call, so the expiration time arrives as an unparsed body that the caller reads
     * and closes.
     */
    @GET("api/app/users/expiration-time")
    public Call<ResponseBody> getExpirationTime();

    @GET("api/app/v2/apps")
    public Object getApps(Continuation<? super BaseModel<List<PackageBean>>> continuation);

    /**
     * Same path as getUserApps: POST sends the map, GET reads the list.
     */
    @POST("api/app/user-apps")
    public Object sendUserApps(@Body Map<String, Object> content, Continuation<? super BaseModel<Object>> continuation);

    @GET("api/app/users/invite-info")
    public Object getInviteInfo(Continuation<? super BaseModel<Invite>> continuation);

    @POST("api/app/card-types/getamount")
    public Object getCardTypeAmount(@Body Map<String, Object> content, Continuation<? super BaseModel<CardTypeList>> continuation);

    @POST("/api/app/user-orders/get-price")
    public Object getResourcePrice(@Body Map<String,Object> content, Continuation<? super BaseModel<ResourcePrice>> continuation);

    @POST("api/app/feedbacks")
    public Object submitFeedback(@Body Map<String,String> content, Continuation<? super BaseModel<Object>> continuation);


    @GET("api/app/os-types")
    public Object getOsTypes(Continuation<? super BaseModel<DeviceTypeList>> continuation);

    @GET("api/app/v4/enterprise_sizes")
    public Object getEnterpriseSizes(Continuation<? super BaseModel<List<EnterPriseSize>>> continuation);

    @POST
    public Object uploadProbeResults(@Url String url, @Body List<ProbeResult> content, Continuation<? super BaseModel<Object>> continuation);


    /**
     * Owns the one lazily built ApiService proxy.
     */
    public final static class ApiHolder {
        public static final ApiHolder INSTANCE = new ApiHolder();

        // Retrofit 实例在首次访问时才创建
        public final static Lazy<ApiService> lazyApi = LazyKt.lazy(ApiServiceFactory.INSTANCE);

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first calls build one proxy.
         * Later changes to the URL settings do not reach the cached proxy, and if the factory
         * throws, nothing is cached and the next call tries again.
         */
        public final ApiService getApi() {
            Object value = lazyApi.getValue();
            Intrinsics.checkNotNullExpressionValue(value,"<get-INSTANCE>(...)");
            return (ApiService) value;
        }
    }

}
