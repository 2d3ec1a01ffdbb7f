/*
 * Payment agent that plugs the Meizu game SDK into the shared pay manager. init reads the app id
 * and key from metadata, starts the SDK plugin with the application and current activity, and
 * loads the fee table. pay looks up a fee item by pay id and price and copies its code and
 * description into the params. It then builds a signed request bundle and starts a single payment,
 * mapping the SDK result code onto the params' result and reason before calling onPayFinish.
 * Result 0 means success, 2 cancel and 1 failure, while -2 and -3 mark local rejections made
 * before the SDK is called.
 */
package com.brilavan.pay.meizu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.offline.core.MzPluginConfig;
import com.meizu.gamesdk.utils.MD5Utils;
import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.core.kinetic.common.param.Utils;
import com.brilavan.pay.manager.BasePayAgent;
import com.brilavan.pay.manager.FeeInfo;
import com.brilavan.pay.manager.PayManagerImpl;
import com.brilavan.pay.manager.PayParams;

public class MeizuAgent extends BasePayAgent {
    public static final String TAG = "MeizuAgent";

    public static final int PAYTYPE = 109;
    public static final int PAYATTR = 3;
    public static final String PAYFILE = "feedata_meizu.xml";

    public MeizuAgent() {
    }

    @Override
    public boolean init(Context context) {
        String appId = PayManagerImpl.getInstance().modifyMeta("wb_meizu_app_id");
        String appKey = PayManagerImpl.getInstance().modifyMeta("wb_meizu_app_key");
        boolean initstate = false;
        // Without both an id and a key, nothing is set up and init returns false.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            // The plugin config is attached and created before platform init, and the current
            // activity is then reported as created.
            MzPluginConfig.attachBaseContext(CoreManager.getInstance().getApplication());
            MzPluginConfig.onCreate();
            MzGameCenterPlatform.init(CoreManager.getInstance().getApplication(), appId,
                    appKey);
            MzGameCenterPlatform.onActivityCreate(CoreManager.getInstance().getActivity());
            initstate = initFeeInfo(context);
            if(initstate){
                // onInitFinish runs only when the fee table loads. Once id and key are present,
                // the method returns true either way.
                onInitFinish();
            }
            initstate = true;
        }
        return initstate;
    }

    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    @Override
    public String getFeeInfoFileName() {
        return PAYFILE;
    }

    @Override
    public void pay(Activity ct, final PayParams params) {
        if (!isInited()) {
            // -2 reports that the agent has not finished init.
            params.setPayResult(-2);
            onPayFinish(params);
            return;
        }
        // The fee item must match both pay id and price; if none matches, the result is -3.
        FeeInfo.FeeItem feeItem = mFeeInfo.getFeeItem(params.getPayId(), params.getPayPrice());

        if (feeItem == null) {
            params.setPayResult(-3);
            onPayFinish(params);
            return;
        }
        String payCode = feeItem.getCode();
        String desc = feeItem.getDesc();
        params.setPayCode(payCode);
        params.setPayDesc(desc);

        // A missing description or activity also ends with -3, after the code and description have
        // already been copied into params.
        if (desc == null || ct == null) {
            params.setPayResult(-3);
            onPayFinish(params);
            return;
        }
        //发起支付请求, callback中返回支付结果
        MzGameCenterPlatform.singlePay(ct, buildPayBundle(params), new MzPayListener() {
            @Override
            public void onPayResult(int code, Bundle info, String msg) {

                // Code 0 succeeds and 2 is a cancel. Codes 5, 6 and any other code except -1 fail
                // with result 1 and their own reason. Code -1 leaves params untouched and never
                // calls onPayFinish.
                if (code == 0) {
                    params.setReason("支付成功");
                    params.setPayResult(0);
                    onPayFinish(params);
                } else if (code == -1) {
                } else {//其他错误
                    if (code == 2) {
                        params.setPayResult(2);
                        params.setReason("支付取消");
                        onPayFinish(params);

                    } else if (code == 6) {
                        params.setReason("重复支付");
                        params.setPayResult(1);
                        onPayFinish(params);

                    } else if (code == 5) {
                        params.setReason("支付验证失败");
                        params.setPayResult(1);
                        onPayFinish(params);
                    } else {
                        params.setReason("支付失败");
                        params.setPayResult(1);
                        onPayFinish(params);
                    }
                }

                Log.i("MzGameSDK", msg + code);

            }

        });
    }

    /**
     * 创建支付请求Bundle类
     *
     * @param params 宿主应用接收的请求参数
     */
    private Bundle buildPayBundle(PayParams params) {
        double dpayPrice = 0.0;
        String desc = null;
        try {
            // The params price is in cents, so 600 becomes 6.0, which String.valueOf later renders
            // as "6.0" in yuan.
            dpayPrice = params.getPayPrice() / 100.0d;
            desc = params.getPayDesc();
        } catch (Exception e) {
        }

        // A zero or negative price, or an empty description, yields no bundle.
        if (dpayPrice <= 0 || TextUtils.isEmpty(desc)) {
            return null;
        }

        // 配置签名中secret
        String appSecret = PayManagerImpl.getInstance().modifyMeta("wb_meizu_app_secret");
        if (TextUtils.isEmpty(appSecret)) {
            Log.i("MzGameSDK", "secret 不能为空");
            return null;
        }

        // The order app id comes from the fee table, not from the metadata id used in init.
        String orderAppId = mFeeInfo.getAppId();

        // 用户信息，项目id和imei以_分割
        final String userInfo = Utils.get_prjid() + "_" +
                Utils.get_imei();
        // 价格，单位为元
        final String price = String.valueOf(dpayPrice);
        // 以当前时间作为订单ID
        final String orderId = System.currentTimeMillis() + "";
        //商品描述
        final String productBody = "";
        //商品ID
        final String productId = "001";
        //商品名
        final String productSubject = desc;
        //订单创建时间
        final long createTime = System.currentTimeMillis();
        //支付类型
        final int payType = 0;
        // The string to sign lists the fields as key=value pairs in fixed key order, joined by &,
        // then appends a colon and the secret, and hashes the result with the SDK's MD5 helper.
        // Example: app_id=A&cp_order_id=…&user_info=P_I:secret. The bundle below carries the same
        // values. Order id and create time come from two separate clock reads, so they can differ.
        StringBuilder sb = new StringBuilder();
        sb.append("app_id=").append(orderAppId).append("&");
        sb.append("cp_order_id=").append(orderId).append("&");
        sb.append("create_time=").append(createTime).append("&");
        sb.append("pay_type=").append(payType).append("&");
        sb.append("product_body=").append(productBody).append("&");
        sb.append("product_id=").append(productId).append("&");
        sb.append("product_subject=").append(productSubject).append("&");
        sb.append("total_price=").append(price).append("&");
        sb.append("user_info=").append(userInfo);
        sb.append(":").append(appSecret);
        String sign = MD5Utils.sign(sb.toString());
        Bundle bundle = new Bundle();
        // app_id
        bundle.putString("orderAppid", orderAppId);
        // 访问用户信息
        bundle.putString("cpInfo", userInfo);
        // 价格
        bundle.putString("amount", price);
        // 订单ID
        bundle.putString("orderId", orderId);
        // 商品描述
        bundle.putString("productBody", productBody);
        // 商品ID
        bundle.putString("productId", productId);
        // 商品名
        bundle.putString("productSubject", desc);
        // 支付类型
        bundle.putInt("payType", payType);
        // 订单发起时间
        bundle.putLong("createTime", createTime);
        // 支付签名
        bundle.putString("sign", sign);
        // 签名类型
        bundle.putString("signType", "md5");
        // dis_sms and payChannel are fixed at true and 0 for every request.
        bundle.putBoolean("dis_sms", true);
        bundle.putInt("payChannel", 0);
        return bundle;
    }
}
