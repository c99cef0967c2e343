// Stand-in for the WeChat app: hands this app a payment result (PayResp) the way WeChat does,
// through the SDK's own message channel, aimed at <package>.wxapi.WXPayEntryActivity.
package com.beldetro.kxt.stubs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uzmap.pkg.uzmodules.uzWxPay.Util;

public class WeChat {

    /** The intent WeChat starts with a PayResp carrying errCode. */
    public static Intent payResp(Context context, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = context.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + Util.getAppId(context);
        args.launchMode = 0; // started as is, not through a PendingIntent
        args.bundle = bundle;
        final Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }

            @Override
            public void startActivity(Intent intent) {
                // The intent is caught, not started; the real WeChat app starts this activity
                // itself.
                sent[0] = intent;
            }
        }, args);
        return sent[0];
    }
}
