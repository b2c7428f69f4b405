/*
 * Exposes native actions to pages in a WebView through @JavascriptInterface methods, with callApi
 * dispatching most of them by action name. Replies go back as runnables, built with this bridge
 * and the request id, that are posted to the UI thread. invokeCallback delivers a response by
 * loading a javascript: URL that calls androidCallbackMessage. The bridge works against the
 * hosting BaseActivity and its WebView, and it stores share data on activity.shareInfo. The share
 * dialog and its callbacks instead use the activity that ActivityTracker reports as current.
 */
package app.web;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.BaseModel;
import com.talradex.tuntu.model.ShareInfo;
import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.login.LoginActivity;
import com.talradex.tuntu.ui.lottery.LotteryActivity;
import com.talradex.tuntu.ui.main.MainActivity;

import app.channel.ChannelConfig;
import app.base.ActivityTracker;
import app.event.TypedPayload;
import app.ui.CustomDialog;
import app.util.ActivityStack;
import app.util.DeviceManager;
import app.util.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.permissionx.guolindev.PermissionMediator;
import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import com.permissionx.guolindev.request.PermissionBuilder;

import kotlin.Pair;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final BaseActivity activity;
    public final WebView webView;

    public JsBridge(BaseActivity context, WebView webView) {
        this.activity = context;
        this.webView = webView;
    }

    public final void invokeCallback(String callbackId, String response) {
        webView.loadUrl("javascript:androidCallbackMessage(" + jsStringLiteral(callbackId) + ", " + response.replace("%", "\\u0025") + ")");
    }

    // Quotes a value as a JavaScript string literal for use inside a javascript: URL
    private static String jsStringLiteral(String value) {
        // JSONObject.quote adds the quotes and escapes quotes, backslashes and control characters;
        // the % replacement then survives URL decoding.
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    @JavascriptInterface
    public final void closeLottery() {
        ActivityStack.getInstance().finishActivity(LotteryActivity.class);
    }
    @JavascriptInterface
    public final void getAward() {
        // Reports the click twice: once as a plain event, and once as an event-point map holding a
        // category, an action and the current user's id.
        ExtKt.trackEvent(this.activity, "lottery-button");
        User user = User.Companion.getUser();
        final BaseActivity activity = this.activity;
        ExtKt.gaEventPoint(activity, MapsKt.mutableMapOf(new Pair[]{
                new Pair<>("eventCategory", "lottery-button"),
                new Pair<>("eventAction", "default"),
                new Pair<>("userId", String.valueOf(user.getId()))}));
    }

    @JavascriptInterface
    public final void share(String title, String desc, String link) {
        // The dialog is configured before show: bottom gravity, cancelable, and one callback per
        // view id. Three share targets get the same title, desc and link, and the cancel view
        // dismisses this dialog.
        final CustomDialog dialog = new CustomDialog();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        dialog.setLayoutRes(R.layout.dialog_share);
        dialog.cancelable = true;
        dialog.gravity = Gravity.BOTTOM;
        dialog.setViewOnclick(R.id.ll_copy_url, new CopyLinkListener(title, desc, link));
        dialog.setViewOnclick(R.id.ll_circle_friends, new CircleShareListener(title, desc, link));
        dialog.setViewOnclick(R.id.ll_weixin, new WeixinShareListener(title, desc, link));
        dialog.setViewOnclick(R.id.tv_cancel, new DismissListener(dialog));
        WeakReference<ActivityTracker> trackerRef = ActivityTracker.instanceRef;
        Activity builderActivity = null;
        ActivityTracker tracker;
        if (trackerRef == null) {
            tracker = null;
        } else {
            tracker = trackerRef.get();
        }
        if (tracker != null) {
            builderActivity = tracker.currentActivity;
        }
        // Shown on the tracker's current activity rather than this.activity, and the cast requires
        // that activity to be an AppCompatActivity.
        FragmentManager fm = ((AppCompatActivity) builderActivity).getSupportFragmentManager();
        dialog.show(fm);
    }

    @JavascriptInterface
    public final void callApi(String requestId, String actionName, String params) throws FileNotFoundException {
        // One try covers the whole switch, so any failure is logged by printCallApiException
        // instead of reaching the page. That includes a null actionName in the switch and
        // malformed params JSON. Unknown action names fall to default and do nothing.
        try {
            switch (actionName) {
                case "get_machine_info": {
                    sendMachineInfo(requestId);
                    break;
                }
                case "open_recharge": {
                    MainActivity mainActivity;
                    BaseActivity activity = this.activity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }

                    if (mainActivity == null)
                        break;
                    // JavaScript-interface calls arrive off the UI thread, so the tab change is
                    // posted to it.
                    mainActivity.runOnUiThread(new SwitchTabRunnable(mainActivity));
                    break;
                }

                case "open_login": {
                    activity.startActivity(LoginActivity.class);
                    break;
                }
                case "sign_success": {
                    TypedPayload event = new TypedPayload("updateuserinfoevent");
                    EventBus.getDefault().post(event);
                    break;
                }
                case "get_user_info": {
                    BaseModel<User> baseModel = new BaseModel<>();
                    baseModel.setCode(0);
                    baseModel.setData(User.Companion.getUser());
                    baseModel.setMessage("");
                    activity.runOnUiThread(new JsonResponseRunnable(this, requestId, baseModel));
                    break;
                }
                case "open_invite": {
                    JSONObject jsonObject = new JSONObject(params);

                    String title = jsonObject.optString("title");

                    String desc = jsonObject.optString("desc");

                    String link = jsonObject.optString("link");

                    String logo = jsonObject.optString("logo");

                    String type = jsonObject.optString("type");


                    // shareInfo is assigned before the runnable is posted, so it is already in
                    // place when the runnable runs with the type.
                    activity.shareInfo = new ShareInfo(title, desc, link, logo);
                    activity.runOnUiThread(new ShareRunnable(this, type));

                    break;
                }
                case "open_reward_ad": {
                    activity.runOnUiThread(new AdLoadRunnable(this));
                    break;
                }
                case "save_picture": {
                    JSONObject jsonObject = new JSONObject(params);
                    String pictureUrl = jsonObject.optString("picture_url");
                    // Below Q, read and write storage permission is requested first through
                    // PermissionMediator, with shared explain-reason and forward-to-settings
                    // callbacks. The result listener gets requestId and pictureUrl. From Q on, the
                    // download starts at once on this thread.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        PermissionBuilder permissionBuilder = new PermissionMediator(activity)
                                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissionBuilder.explainReasonCallback = NoticeScopeConfig.INSTANCE;
                        permissionBuilder.forwardToSettingsCallback = ScopeConfigAction.INSTANCE;
                        permissionBuilder.request(new PermissionResultListener(this, requestId, pictureUrl));
                    } else {
                        downloadPicture(requestId, pictureUrl);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            printCallApiException(e);
        }
    }

    // Writes the stack trace to a timestamped crash log in the external files dir
    private void printCallApiException(Exception e) throws FileNotFoundException {
        String separator = "-";


        File externalFilesDir = MyApplication.Companion.getContext().getExternalFilesDir("callApi");
        String sdkPath = externalFilesDir == null
                ? null : externalFilesDir.getAbsolutePath();

        // The name becomes <dir>/crash-<timestamp>.log, with the timestamp in yyyy-MM-dd-HH-mm-ss
        // form.
        String fileName = sdkPath + "/crash" + separator;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String d = sdf.format(new Date());

        fileName += d + ".log";
        // A UTF-8 writer with an 8192-character buffer. Opening the stream throws
        // FileNotFoundException when the file cannot be created, which is why this method and
        // callApi declare it.
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(fileName)), Charsets.UTF_8), 8192));
        // Mirrors Kotlin's use {}: closeFinally closes the writer, which flushes the buffer. On
        // failure, any close error is attached to the original as suppressed before the original
        // is rethrown.
        try {
            e.printStackTrace(printWriter);
        } catch (Throwable t) {
            CloseableKt.closeFinally(printWriter, t);
            throw t;
        }
        CloseableKt.closeFinally(printWriter, null);
    }


    public final void sendMachineInfo(String callbackId) throws JSONException {
        // The reply is {"code":0,"data":{...},"message":""}, with string device fields and an
        // empty imei when DeviceManager returns null.
        JSONObject jObj = new JSONObject();
        JSONObject dataObj = new JSONObject();
        dataObj.put("os-type","1");
        dataObj.put("channel", ChannelConfig.channelName);
        dataObj.put("version", ExtKt.getVersionName(MyApplication.Companion.getContext()));
        dataObj.put("app-type","5");
        String oaid = DeviceManager.INSTANCE.getImei();
        dataObj.put("imei", oaid == null ? "" : oaid);
        jObj.put("code",0);
        jObj.put("data",dataObj);
        jObj.put("message","");
        activity.runOnUiThread(new CallbackJsonRunnable(this,callbackId,jObj));

    }


    public final void downloadPicture(String callbackId, String pictureUrl) {
        try {
            BaseActivity activity = this.activity;
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // downloadOnly fetches the source data into Glide's cache as a File instead of
            // decoding it.
            RequestBuilder request = Glide.get(activity).getRequestManagerRetriever().get(activity).downloadOnly().load(pictureUrl);
            FutureTarget target = request.submit();
            // get() blocks until the download finishes or fails. When reached from callApi, this
            // waits on the JavaScript bridge thread, not the UI thread.
            File file = (File) target.get();
            String pictureName = file.getName();
            // Keeps the name up to its last dot, or the whole name if it has none, then adds the
            // extension FileUtils derives from the path. For example, abc.0 with an extension of
            // jpg becomes abc.jpg.
            pictureName = StringsKt.substringBeforeLast(pictureName, ".", pictureName);
            String filePath = file.getAbsolutePath();
            pictureName += "." + FileUtils.getExtension(filePath);
            if (FileUtils.isInAlbum(pictureName)) {
                this.activity.runOnUiThread(new AlbumExistsRunnable(this, callbackId));
                return;
            }
            FileUtils.saveToAlbum(file, this.activity, pictureName, null);

            this.activity.runOnUiThread(new SaveSuccessRunnable(this,callbackId));
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves this method unwrapped; the throw keyword tells
            // the compiler that this line never completes normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and erasure drops the cast at run
        // time, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
