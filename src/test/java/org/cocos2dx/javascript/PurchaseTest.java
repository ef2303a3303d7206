/*
 * Purchases run through SDKCenter.payForProduct against a billing client that leaves a flow unpaid
 * unless a test has paid for its SKU. An unpaid flow sends nothing to JS but logs an AppsFlyer
 * af_purchase event. A paid or still-owned purchase comes back to JS as ReCheckPurchase, with its
 * order id, SKU, original JSON, signature and token. rechargeSuccess consumes a purchase by its
 * token, after which it no longer counts as owned.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Purchases: the JS layer buys, re-checks what is owned, and consumes it once credited. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The order's ID must match the SKU of paid(), and its price, not money, is what AppsFlyer
     * gets as revenue.
     */
    static final String ORDER = "{\"ID\":\"gem_60\",\"order_id\":\"o-1\",\"name\":\"Gems\",\"desc\":\"60 gems\","
            + "\"server_id\":\"s1\",\"server_name\":\"One\",\"role_id\":\"r1\",\"role_name\":\"Ann\",\"lv\":\"9\","
            + "\"vip\":\"2\",\"price\":\"0.99\",\"money\":\"10\",\"create_role_time\":\"1700000000\"}";

    static Purchase paid(String token) throws JSONException {
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"gem_60\",\"purchaseToken\":\"" + token + "\"}", "sig");
    }

    @Test
    @Config(application = RecordingApplication.class)
    public void buyThenRecheckOwnedPurchase() throws Exception {
        Game.start();
        SDKCenter.payForProduct(ORDER);
        Game.idle();
        assertTrue("the store answers unpaid", Game.js().isEmpty());
        assertEquals(0.99, Game.appsFlyerEvent("af_purchase").getDouble("af_revenue"), 1e-6);

        BillingClient.setPendingPurchase(paid("tok-buy"));
        SDKCenter.payForProduct(ORDER);
        Game.idle();
        // The pending purchase is used up by now, yet tok-buy is still owned, so this call sends
        // the same re-check again.
        SDKCenter.payForProduct(ORDER);
        Game.idle();
        String recheck = "JSBridge.onNative(\"ReCheckPurchase\",{\"order_id\":\"GPA.1\",\"product_id\":\"gem_60\","
                + "\"original_json\":" + JSONObject.quote(paid("tok-buy").getOriginalJson())
                + ",\"signature\":\"sig\",\"purchase_token\":\"tok-buy\"})";
        assertEquals("[" + recheck + ", " + recheck + "]", Game.js().toString());
        SDKCenter.rechargeSuccess("{\"purchase_token\":\"tok-buy\"}");
    }

    @Test
    public void consumedPurchaseIsNoLongerOwned() throws Exception {
        Game.start();
        BillingClient.setPendingPurchase(paid("tok-consume"));
        SDKCenter.payForProduct(ORDER);
        Game.idle();
        assertEquals(1, Game.js().size());

        SDKCenter.rechargeSuccess("{\"purchase_token\":\"tok-consume\"}");
        Game.idle();
        // Once tok-consume is consumed nothing is owned, so this payment runs a flow the store
        // leaves unpaid, adding no script.
        SDKCenter.payForProduct(ORDER);
        Game.idle();
        assertEquals("a new, unpaid flow instead of a re-check", 1, Game.js().size());
    }

    @Test
    public void missingKeyBuildsNoOrder() throws Exception {
        Game.start();
        // Cleared first so the final assert shows that the failed call left no order behind.
        SDKCenter.s_orderInfo = null;
        try {
            SDKCenter.payForProduct(ORDER.replace("\"money\"", "\"cash\""));
            fail();
        } catch (JSONException expected) {
        }
        assertNull(SDKCenter.s_orderInfo);
    }
}
