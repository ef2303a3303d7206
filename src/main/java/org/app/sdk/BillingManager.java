/*
 * Drives Google Play in-app purchases through one static BillingClient that all methods share.
 * startPurchase creates the client on first use, with a listener that passes every purchase update
 * to reportPurchases, connects it if needed, and then calls queryPurchases. queryPurchases either
 * re-reports purchases the client already owns or looks up SKU details and launches the flow for
 * the product matching productId. reportPurchases turns each successful or already-owned purchase
 * into JSON and hands it to LoginManager's JsonCallback as ReCheckPurchase. consumeToken later
 * consumes a purchase by the purchase_token in that JSON.
 */
package org.app.sdk;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.app.model.PurchaseInfo;
import org.app.model.RoleInfo;
import org.json.JSONException;
import org.json.JSONObject;

public  class BillingManager {
    private  static BillingManager instance;
    /**
     * Created only in startPurchase, so consumeToken and queryPurchases need startPurchase to have
     * run first, or they dereference null.
     */
    private static BillingClient billingClient;
    private static  com.android.billingclient.api.a helper;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (null == instance) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * Expects the JSON built by reportPurchases and reads its purchase_token. A missing key throws
     * JSONException, which is only printed, and a null string does nothing. Consumption is
     * asynchronous and its listener is empty, so the empty string returned says nothing about
     * whether the consume succeeded.
     */
    public  static  String consumeToken(Activity activity,String jsonStr){
        if (jsonStr != null) {
            try {
                JSONObject jsResult = new JSONObject(jsonStr);
                String purchase_token = jsResult.getString("purchase_token");
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase_token)
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    }
                };
                billingClient.consumeAsync(consumeParams, listener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  "";
    }
    public static  void queryPurchases(final  Activity activity,final  PurchaseInfo purchaseInfo){
        // Synchronous query of the owned in-app purchases, run on the caller's thread.
        Purchase.PurchasesResult purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        Log.v("jpzmg","getPurchasesList.size = "+purchases.getPurchasesList().size());
        // While any owned purchase of any SKU exists, no new flow starts and the owned purchases
        // are reported again. Each one must therefore be consumed through consumeToken before the
        // next product can be bought.
        if (purchases.getPurchasesList().size() != 0)
        {
            reportPurchases(purchases.getBillingResult(),purchases.getPurchasesList());
        }else {
            List<String> skuList = new ArrayList<>();
            skuList.add(purchaseInfo.getProductId());
            // A second fixed SKU is requested too, but only a detail whose SKU equals productId
            // launches a flow.
            skuList.add("gas");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {
                                // If no returned detail matches productId, the loop ends without
                                // launching anything and nothing is logged.
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    if (skuDetails.getSku().equals(purchaseInfo.getProductId())) {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .build();
                                        billingClient.launchBillingFlow(activity, billingFlowParams);

                                        // Sent as soon as the flow is launched, before the user
                                        // completes or cancels payment.
                                        AppsFlyerTracker.getInstance().trackPurchase(activity, purchaseInfo);

                                    }
                                }
                            } else {
                                Log.w("jpzmg", "goods search fail");
                            }
                        }
                    });
        }
    }
    /**
     * Called both from the purchases-updated listener and from queryPurchases. Other response
     * codes, such as a user cancel, and a null list produce no callback. Each purchase triggers
     * its own ReCheckPurchase call. The callback from getJsonCallback is used without a null
     * check, so setJsonCallback must have been called first.
     */
    public  static  void reportPurchases(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (BillingClient.BillingResponseCode.OK == responseCode ||
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == responseCode) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {

                    JSONObject data = new JSONObject();
                    String orderId = purchase.getOrderId();
                    String productId = purchase.getSku();
                    try {
                        data.put("order_id", orderId);
                        data.put("product_id", productId);
                        data.put("original_json", purchase.getOriginalJson());
                        data.put("signature", purchase.getSignature());
                        data.put("purchase_token", purchase.getPurchaseToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LoginManager.getInstance().getJsonCallback().onResult("ReCheckPurchase", data);
                }
            }
        }
    }

    /**
     * roleInfo is not read. When the client is not ready, the purchase goes on only after setup
     * finishes with OK. A failed setup or a disconnect ends the attempt without any callback.
     */
    public void startPurchase(final  Activity activity, final PurchaseInfo purchaseInfo, RoleInfo roleInfo)
    {
        if (null == billingClient) {
            PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    reportPurchases(billingResult, purchases);
                }
            };
            // Built once and reused by later calls; its listener sends every later purchase update
            // to reportPurchases.
            billingClient = BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();
        }

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                }
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryPurchases(activity,purchaseInfo);
                    }
                }
            });

        }
        else {
            queryPurchases(activity,purchaseInfo);
        }
    }
}
