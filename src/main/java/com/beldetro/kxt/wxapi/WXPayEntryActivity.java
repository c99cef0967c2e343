/*
 * Receives WeChat Open SDK callbacks, relays each response's error code to the rest of the app as
 * a broadcast, then closes. onCreate and onNewIntent both pass their intent to handleIntent, which
 * dispatches to onReq or onResp.
 */
package com.beldetro.kxt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWxPay.Util;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI mWxApi;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()));
        mWxApi.handleIntent(getIntent(), this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent makes later getIntent calls return this newer one.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }
	
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("wxPay", String.valueOf(baseResp.errCode));
		Log.e("wxPay", String.valueOf(baseResp.errStr));
		Intent intent = new Intent();
		intent.putExtra("errCode", baseResp.errCode);
		// The action is derived from the package, so package a.b yields "a.b.weixinpay"; listeners
		// must register that exact string.
		intent.setAction(getPackageName() + ".weixinpay");
		sendBroadcast(intent);
		// Closing after the first response keeps this activity from lingering on the back stack.
		finish();
	}

}
