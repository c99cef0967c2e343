/*
 * Checks with Robolectric that the payment entry activity turns a payment response intent from
 * WeChat.payResp into a broadcast carrying errCode, both at launch and when the intent reaches the
 * running activity, and that it finishes. It also checks that an intent holding only a bare
 * PayResp bundle produces no broadcast.
 */
package com.beldetro.kxt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.beldetro.kxt.stubs.WeChat;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks the total number of broadcasts and the action and errCode of the last one. The
     * default of 99 makes a missing extra fail against the 0 and -2 expected here.
     */
    private void assertLastBroadcast(int count, int errCode) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(count, sent.size());
        assertEquals("com.beldetro.kxt.weixinpay", sent.get(count - 1).getAction());
        assertEquals(errCode, sent.get(count - 1).getIntExtra("errCode", 99));
    }

    @Test
    public void payResultFromWeChatIsBroadcastAndFinishes() {
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.payResp(app, 0)).setup();
        assertLastBroadcast(1, 0);
        // The activity finishes right after handling the launch intent.
        assertTrue(controller.get().isFinishing());

        // cancelled, arriving at the running activity
        controller.newIntent(WeChat.payResp(app, -2));
        assertLastBroadcast(2, -2);
    }

    @Test
    public void intentNotFromWeChatIsIgnored() {
        // A default PayResp written into a bundle with nothing else added is what the activity
        // must ignore.
        PayResp resp = new PayResp();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(app, WXPayEntryActivity.class).putExtras(bundle)).setup();
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }
}
