/*
 * Keeps the app's single login session and drives login, logout, user refresh and payment.
 * LoginData is loaded from the USER_INFO preferences at construction, and every later change goes
 * through setData, which saves it, shows a toast when it becomes null and tells watchers on the
 * main thread when a relevant field changed. Payment either fetches products and shows a picker
 * that orders at once, or shows one product where the user picks a method and then confirms; both
 * reach createOrderAndPay, which passes the order info to PayHelper. The activity, listener and
 * type fields are shared, so each pay call replaces the previous flow's state.
 */
package cn.telviza.serveradapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.telviza.serveradapter.model.LoginData;
import cn.telviza.serveradapter.model.OrderData;
import cn.telviza.serveradapter.model.OrderEntity;
import cn.telviza.serveradapter.model.ProductData;
import cn.telviza.serveradapter.model.Response;
import cn.telviza.serveradapter.model.ResponseEmpty;

import e.d.a.a.o.a;
import e.d.b.f_2;

import i.b;
import i.d;
import i.l;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class UserCenter {
    private static final String BASE_URL = "https://203.0.113.1:8089/";

    private static volatile UserCenter _instance;
    /**
     * Watchers are held through SoftReference so one that nothing else references can be
     * collected; notifyWatchers skips cleared entries, but nothing removes them, so the list only
     * grows.
     */
    private final ArrayList<SoftReference<UserCenterWatcher>> watchers;
    private final SharedPreferences sharedPreferences;
    /**
     * The context from the very first getInstance call; login() starts activities from it, which
     * is why it adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    /**
     * The most recent Activity passed to getInstance or pay; toasts, the progress dialog and both
     * payment dialogs use it, and most paths check it for null or finishing first.
     */
    private Activity activity;
    private String appCode;
    private String channel;
    private String appKey;
    /**
     * Read only once, when ServicesManager is first built; setUrl keeps it ending in a slash.
     */
    private String url = BASE_URL;
    private LoginData loginData;
    /**
     * Order type written by payWithProduct: selectWechat sets 1, selectAlipay sets 2, and
     * showBottomSheetDialogNew resets it to 2 each time it opens.
     */
    private int type = 1;
    private ProgressDialog mProgressDialog;
    /**
     * Must be set by a pay overload before any dialog, order or cancel method runs, since they
     * call it with no null check.
     */
    private PayResultListener listener;
    /**
     * The same object as _instance, exposed so ServicesManager and its interceptor can reach the
     * session without a Context; it stays null until getInstance first runs.
     */
    public static UserCenter innerInstance;
    /**
     * 初始化
     */
    private UserCenter(Context context) {
        this.context = context;
        watchers = new ArrayList<>();
        sharedPreferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // setData(null) writes an empty string here, so an empty value means no session and
        // anything else is parsed back into loginData.
        String string = sharedPreferences.getString("USER_DATA", "");
        if (!TextUtils.isEmpty(string)) {
            loginData = new f_2().i(string, LoginData.class);
        }
    }

    /**
     * Reads activity with no check of its own; its only caller, setData, checks activity before
     * posting this.
     */
    private void showLoginExpiredToast() {
        Toast.makeText(activity, "未登录/登录超时", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main looper when setData posts it, with the data passed to setData, which may be
     * null.
     */
    private void notifyWatchers(LoginData data) {
        for (SoftReference<UserCenterWatcher> watcher : watchers) {
            UserCenterWatcher userCenterWatcher = watcher.get();
            if (userCenterWatcher != null) {
                userCenterWatcher.onChange(data);
            }
        }
    }

    /**
     * 创建订单并支付
     */
    private void createOrderAndPay(OrderEntity orderEntity) {
        // The progress dialog shows while the order is created; each callback hides it before
        // doing anything else.
        showProgressBar();
        ServicesManager.getInstance()
                .getLoginService()
                .createOrder(orderEntity)
                .b(new d<Response<OrderData>>() {
                    @Override
                    public void onResponse(@NonNull b<Response<OrderData>> call, @NonNull l<Response<OrderData>> response) {
                        hideProgressBar();
                        Response<OrderData> responseData = response.a();
                        // Payment starts only when the reply body is present, carries code 100000
                        // and has data; any other reply ends the flow through listener.onCancel.
                        if (responseData != null
                                && responseData.getCode() == 100000
                                && responseData.getData() != null) {
                            // Order type 1 selects doPay mode 65 and any other type mode 66; the
                            // order info and listener passed are the same in both branches.
                            if (orderEntity.getType() == 1) {
                                PayHelper.INSTANCE.doPay(activity, 65, responseData.getData().getPlatformOrderInfo(), _instance.listener);
                            } else {
                                PayHelper.INSTANCE.doPay(activity, 66, responseData.getData().getPlatformOrderInfo(), _instance.listener);
                            }
                        } else {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull b<Response<OrderData>> call, @NonNull Throwable t) {
                        hideProgressBar();
                        listener.onCancel();
                    }
                });
    }

    /**
     * 微信支付
     */
    private void payWithWechat(long productId, a dialog, View view) {
        // Type 1 sends createOrderAndPay down its mode 65 branch; the picker is dismissed once
        // createOrderAndPay returns.
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setProductId(productId);
        orderEntity.setType(1);
        createOrderAndPay(orderEntity);
        dialog.dismiss();
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(long productId, a dialog, View view) {
        // Type 2 sends createOrderAndPay down its mode 66 branch.
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setProductId(productId);
        orderEntity.setType(2);
        createOrderAndPay(orderEntity);
        dialog.dismiss();
    }

    /**
     * The singleton is built from the first context ever passed; later contexts never replace the
     * stored context.
     */
    public static UserCenter getInstance(Context context) {
        if (_instance == null) {
            synchronized (UserCenter.class) {
                if (_instance == null) {
                    _instance = new UserCenter(context);
                    innerInstance = _instance;
                }
            }
        }
        // This runs on every call, not just the first, so the latest Activity to call getInstance
        // becomes the one used for dialogs and toasts.
        if (context instanceof Activity) {
            _instance.activity = (Activity) context;
        }
        return _instance;
    }

    /**
     * The reference is dropped after dismissing, so the next showProgressBar builds a fresh dialog
     * for whichever activity is current then.
     */
    private void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Cancel button of the product-list picker: the caller's flow learns of the cancel before the
     * dialog closes.
     */
    private void onCancelButtonClicked(a dialog, View view) {
        listener.onCancel();
        dialog.dismiss();
    }

    /**
     * Uses type as left by the last selectWechat or selectAlipay tap, or 2 when the user tapped
     * neither, because showBottomSheetDialogNew reset it.
     */
    private void payWithProduct(ProductData productData, a dialog, View view) {
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setProductId(productData.getId());
        orderEntity.setType(type);
        createOrderAndPay(orderEntity);
        dialog.dismiss();
    }

    /**
     * Only records the choice and makes wechat visible and ali invisible; no order is placed until
     * go_pay is tapped.
     */
    private void selectWechat(ViewGroup decorView, View view) {
        type = 1;
        View wechat = decorView.findViewById(R.id.wechat);
        wechat.setVisibility(View.VISIBLE);
        View ali = decorView.findViewById(R.id.ali);
        ali.setVisibility(View.INVISIBLE);
    }

    private void selectAlipay(ViewGroup decorView, View view) {
        type = 2;
        View wechat = decorView.findViewById(R.id.wechat);
        wechat.setVisibility(View.INVISIBLE);
        View ali = decorView.findViewById(R.id.ali);
        ali.setVisibility(View.VISIBLE);
    }

    private void onDialogCancelClicked(a dialog, View view) {
        listener.onCancel();
        dialog.dismiss();
    }

    /**
     * Does nothing without a live activity, returns early if a dialog is already showing so calls
     * never stack two, and is not cancelable, so only hideProgressBar closes it.
     */
    private void showProgressBar() {
        if (activity != null && !activity.isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        }
    }

    /**
     * Called after a successful payment to refetch the user; loginData must be non-null because
     * its token is read directly. Unlike updateUserInfo, a failure or a code other than 100000
     * leaves the session as it is.
     */
    private void updateUser() {
        ServicesManager.getInstance()
                .getLoginService()
                .getUserInfo(loginData.getToken())
                .b(new d<Response<LoginData>>() {

                    @Override
                    public void onResponse(@NonNull b<Response<LoginData>> call, @NonNull l<Response<LoginData>> response) {
                        if (response.c() && response.a() != null && response.a().getCode() == 100000) {
                            setData(response.a().getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull b<Response<LoginData>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * 回调监听
     */
    public interface PayResultListener {

        /**
         * 支付成功回调
         */
        void onSuccess();

        /**
         * 支付失败回调
         */
        void onCancel();
    }

    /**
     * 监听用户信息的改变，在{@link #setData(LoginData)}中做数据更新后，需要设置监听，以便做相应的数据更新
     */
    public interface UserCenterWatcher {

        /**
         * 用户数据改变
         *
         * @param loginData 用户数据
         */
        void onChange(LoginData loginData);
    }

    public String getAppCode() {
        return appCode;
    }

    public String getChannel() {
        return channel;
    }

    public LoginData getData() {
        return loginData;
    }

    /**
     * Returns an empty string rather than null when logged out, which the interceptor's isEmpty
     * check relies on.
     */
    public String getToken() {
        String result = "";
        if (loginData != null) {
            result = loginData.getToken();
        }
        return result;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a config from the given IDs and passes it, with new adapter instances including
     * GsonJsonAdapter1 and OkHttpRequestAdapter, to e.g.a.b.a.k; no field of this class is read or
     * written.
     */
    public void init(Context context, String appId,
                     String QQAppID,
                     String WebChatAppID,
                     String WebPayAppID,
                     String AppSecret) {
        e.g.a.b.b config = e.g.a.b.b.n.a(context);
        config.q(appId);
        config.s(QQAppID, WebChatAppID, WebPayAppID, AppSecret);

        e.g.a.b.a requestCore = e.g.a.b.a.k;
        requestCore.y(config);
        requestCore.D(new e.g.a.d.b.a());
        requestCore.C(new e.g.a.c.b.a());
        requestCore.B(new e.g.a.a.a.a_2());
        requestCore.F(new GsonJsonAdapter1());
        requestCore.G(new OkHttpRequestAdapter());
    }

    public void login() {
        // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity; starting an
        // activity from any other context requires it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void login(@LayoutRes int layoutId) {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity receives the layout resource as the LayoutID extra.
        intent.putExtra("LayoutID", layoutId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void login(@LayoutRes int layoutId, Class<? extends LoginActivity> activity) {
        // The activity parameter shadows the field of the same name; the stored activity is not
        // changed here.
        Intent intent = new Intent(context, activity);
        intent.putExtra("LayoutID", layoutId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The local session is cleared only when the server answers successfully with code 100000; on
     * a failure or any other code the session stays and a toast is shown if an Activity is alive.
     */
    public void logout() {
        ServicesManager.getInstance()
                .getLoginService()
                .logout()
                .b(new d<ResponseEmpty>() {

                    private void showLogoutFailedOnFailure() {
                        Toast.makeText(activity, "登出失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(@NonNull b<ResponseEmpty> call, @NonNull Throwable t) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // The toast goes through runOnUiThread so it appears on the UI thread
                        // whatever thread delivers this callback.
                        activity.runOnUiThread(() -> showLogoutFailedOnFailure());
                    }

                    private void showLogoutFailedOnResponse() {
                        Toast.makeText(activity, "登出失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(@NonNull b<ResponseEmpty> call, @NonNull l<ResponseEmpty> response) {
                        if (response.c() && response.a() != null && response.a().getCode() == 100000) {
                            setData(null);
                        } else {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.runOnUiThread(() -> showLogoutFailedOnResponse());
                        }
                    }
                });
    }

    /**
     * Fetches the product list and shows the two-button picker for its first product; an empty
     * list, a code other than 100000 or a failed request cancels instead.
     */
    public void pay(Activity activity, PayResultListener listener) {
        this.activity = activity;
        // The wrapper forwards both callbacks to the caller and, on success, also calls updateUser
        // so loginData is refetched after paying.
        PayResultListener listener1 = new PayResultListener() {

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
                _instance.updateUser();
            }
        };
        this.listener = listener1;
        showProgressBar();
        ServicesManager.getInstance()
                .getLoginService()
                .getProductList()
                .b(new d<Response<List<ProductData>>>() {
                    @Override
                    public void onResponse(@NonNull b<Response<List<ProductData>>> call, @NonNull l<Response<List<ProductData>>> response) {
                        hideProgressBar();
                        Response<List<ProductData>> responseProductList = response.a();
                        if (responseProductList != null
                                && responseProductList.getCode() == 100000) {
                            ArrayList<ProductData> productData = (ArrayList<ProductData>) responseProductList.getData();
                            if (productData != null && productData.size() > 0) {
                                // Only the first product's id is used; any further products in the
                                // list are ignored.
                                long productId = productData.get(0).getId();
                                _instance.showBottomSheetDialog(productId);
                            } else {
                                listener.onCancel();
                            }
                        } else {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull b<Response<List<ProductData>>> call, @NonNull Throwable t) {
                        listener.onCancel();
                        hideProgressBar();
                    }
                });
    }

    /**
     * Skips the product request and opens the method picker for the given product; layout 0 makes
     * showBottomSheetDialogNew use dialog_layout2.
     */
    public void pay(Activity activity, ProductData productData, PayResultListener listener) {
        this.activity = activity;
        PayResultListener listener1 = new PayResultListener() {

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
                _instance.updateUser();
            }
        };
        this.listener = listener1;
        _instance.showBottomSheetDialogNew(productData, 0);
    }

    /**
     * A caller layout must contain go_pay, price, wechat, ali, wxpay, alipay and cancel, since
     * showBottomSheetDialogNew looks them up unguarded; only productName may be absent.
     */
    public void pay(Activity activity, ProductData productData, PayResultListener listener, @LayoutRes int layoutId) {
        this.activity = activity;
        PayResultListener listener1 = new PayResultListener() {

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
                _instance.updateUser();
            }
        };
        this.listener = listener1;
        _instance.showBottomSheetDialogNew(productData, layoutId);
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppKEY(String AppKEY) {
        this.appKey = AppKEY;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(LoginData data) {
        // A null argument marks a logout or expiry; the toast is shown only while the stored
        // activity is alive.
        if (data == null) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    showLoginExpiredToast();
                });
            }
        }
        // Watchers hear only of a relevant change: either side null, a change of vip flag, id or
        // token, or of vipEndTime when both are vip. For example, a refresh where only vipEndTime
        // moved notifies, while an identical refresh does not; two setData(null) calls in a row
        // notify twice. When both sides are non-null, getToken must be non-null on the old data,
        // and getVipInfo on both when both are vip, or this throws.
        if (loginData == null
                || data == null
                || loginData.isVip() != data.isVip()
                || loginData.getId() != data.getId()
                || !loginData.getToken().equals(data.getToken())
                || (loginData.isVip() && data.isVip() && !loginData.getVipInfo().getVipEndTime().equals(data.getVipInfo().getVipEndTime()))) {
            // Posted to the main looper so watchers may touch views whatever thread calls setData.
            new Handler(Looper.getMainLooper()).post(() -> notifyWatchers(data));
        }
        // apply writes asynchronously; the empty string stored for null is what the constructor
        // reads as no session.
        sharedPreferences.edit()
                .putString("USER_DATA", data == null ? "" : new f_2().r(data))
                .apply();
        loginData = data;
    }

    /**
     * @param url 微服务地址
     *            示例： 原 url : http://0.0.0.0:8081
     *            setUrl(url) 后的参数应当为 ：http://0.0.0.0:8081/
     */
    public void setUrl(String url) {
        // Null or empty input is ignored and the current URL kept; it only takes effect if set
        // before ServicesManager is first built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        this.url = url;
    }

    /**
     * 添加 {@link UserCenterWatcher}
     *
     * @param watcher 观察者
     */
    public void setWatchers(UserCenterWatcher watcher) {
        // Adds rather than replaces despite the name; a watcher added twice is held twice and so
        // notified twice.
        watchers.add(new SoftReference<>(watcher));
    }

    /**
     * Without a live activity the flow cancels at once. Each method button places its order
     * immediately with a fixed type, unlike showBottomSheetDialogNew, where the buttons only
     * choose.
     */
    public void showBottomSheetDialog(long productId) {
        if (activity == null || activity.isFinishing()) {
            listener.onCancel();
            return;
        }
        final a dialog = new a(activity);
        // Not cancelable, so the three buttons below are the only ways out of the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout);
        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
        decorView.findViewById(R.id.wxpay)
                .setOnClickListener(view -> {
                    _instance.payWithWechat(productId, dialog, view);
                });
        decorView.findViewById(R.id.alipay)
                .setOnClickListener(view -> {
                    _instance.payWithAlipay(productId, dialog, view);
                });
        decorView.findViewById(R.id.cancel)
                .setOnClickListener(view -> {
                    _instance.onCancelButtonClicked(dialog, view);
                });
        dialog.show();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void showBottomSheetDialogNew(ProductData productData, @LayoutRes int layoutId) {
        if (activity == null || activity.isFinishing()) {
            listener.onCancel();
            return;
        }
        final a dialog = new a(activity);
        dialog.setCancelable(false);
        // 0 selects the built-in dialog_layout2; any other value is used as the layout resource.
        dialog.setContentView(layoutId == 0 ? R.layout.dialog_layout2 : layoutId);
        TextView productNameTV = dialog.findViewById(R.id.productName);
        if (productNameTV != null) {
            productNameTV.setText(productData.getName());
        }
        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
        decorView.findViewById(R.id.go_pay)
                .setOnClickListener(view -> {
                    _instance.payWithProduct(productData, dialog, view);
                });
        TextView product_name = decorView.findViewById(R.id.productName);
        if (product_name != null) {
            product_name.setText(productData.getName());
        }
        TextView productPriceTV = decorView.findViewById(R.id.price);
        TextView payButton = decorView.findViewById(R.id.go_pay);
        // Discounted products show and charge getDiscountPrice, others getPrice; the button
        // formats to two decimals, so 9.9 shows as 确认付款9.90元.
        if (productData.isDiscount()) {
            productPriceTV.setText("¥" + productData.getDiscountPrice());
            payButton.setText(String.format("确认付款%.2f元", productData.getDiscountPrice()));
        } else {
            productPriceTV.setText("¥" + productData.getPrice());
            payButton.setText(String.format("确认付款%.2f元", productData.getPrice()));
        }
        // Resetting to 2 here matches the ali view made visible below, so a choice made in an
        // earlier dialog does not carry over.
        type = 2;
        // 微信
        decorView.findViewById(R.id.wechat).setVisibility(View.INVISIBLE);
        // 支付宝
        decorView.findViewById(R.id.ali).setVisibility(View.VISIBLE);
        // These taps only change the choice; the go_pay listener set above places the order with
        // whatever type is current when it is tapped.
        decorView.findViewById(R.id.wxpay)
                .setOnClickListener(view1 -> _instance.selectWechat(decorView, view1));
        decorView.findViewById(R.id.alipay)
                .setOnClickListener(view1 -> _instance.selectAlipay(decorView, view1));
        decorView.findViewById(R.id.cancel)
                .setOnClickListener(view1 -> _instance.onDialogCancelClicked(dialog, view1));
        dialog.show();
    }

    /**
     * Does nothing when logged out. Unlike updateUser, a reply that is not successful with code
     * 100000 clears the session through setData(null) and so shows the login-expired toast.
     */
    public void updateUserInfo() {
        if (loginData != null) {
            ServicesManager.getInstance()
                    .getLoginService()
                    .getUserInfo(getToken())
                    .b(new d<Response<LoginData>>() {
                        @Override
                        public void onResponse(@NonNull b<Response<LoginData>> call, @NonNull l<Response<LoginData>> response) {
                            setData(response.c() && response.a() != null
                                    && response.a().getCode() == 100000
                                    ? response.a().getData() : null);
                        }


                        @Override
                        public void onFailure(@NonNull b<Response<LoginData>> call, @NonNull Throwable t) {
                            // A failed request says nothing of the session, so the login data stays.
                        }
                    });
        }
    }
}
