/*
 * Sends game events to AppsFlyer through a lazily created singleton. init registers a conversion
 * listener, configures the library with a developer key and the given context, and starts tracking
 * for the application. trackRoleInfo records a standard login event and then chains into
 * trackYesterdayLogin. BillingManager calls trackPurchase right after it launches a billing flow.
 * Every method prints a marker line to standard output before it does its work.
 */
package org.app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.app.model.PurchaseInfo;
import org.app.model.RoleInfo;

public class AppsFlyerTracker {

    private static AppsFlyerTracker instance;
    private AppsFlyerTracker() {

    }
    public static AppsFlyerTracker getInstance() {
        if (null == instance) {
            instance = new AppsFlyerTracker();
        }
        return instance;
    }
    public  void  init(Application application , Context context)
    {
        System.out.println("jpzmg ============== AfSDK init");
        // Each callback only prints what it receives. Conversion and attribution maps are printed
        // key by key and are not stored or passed on.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                System.out.println("jpzmg ============== AfSDK onConversionDataSuccess = "+conversionData);
                for (String attrName : conversionData.keySet())
                    System.out.println("jpzmg AfSDK = attribute: " + attrName + " = " + conversionData.get(attrName));
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                System.out.println("jpzmg AfSDK = error getting conversion data: " + errorMessage);
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                System.out.println("jpzmg ============== AfSDK onAppOpenAttribution");
                for (String attrName : attributionData.keySet())
                    System.out.println("jpzmg AfSDK = attribute: " + attrName + " = " + attributionData.get(attrName));

            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                System.out.println("jpzmg AfSDK = error onAttributionFailure : " + errorMessage);
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, context);

        // Tracking is started with the Application, while init above received the separate Context
        // argument.
        AppsFlyerLib.getInstance().startTracking(application);

    }
    /**
     * The flag string is sent unparsed as af_param_1 under the custom event name yesterday_login.
     * HashMap accepts a null value, so a null flag is sent as is.
     */
    public void trackYesterdayLogin(Activity activity,String isLoginYesterday) {
        System.out.println("jpzmg ============== AfSDK setIsLoginYesterday");
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", isLoginYesterday);
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), "yesterday_login", eventValue);
    }
    /**
     * Puts the RoleInfo object itself, not its fields, into af_param_1 of the standard login
     * event, then sends extraData through trackYesterdayLogin, so one call produces two events. A
     * null roleInfo fails at getExtraData, after the login event has already been sent.
     */
    public void trackRoleInfo(Activity activity, RoleInfo roleInfo) {
        System.out.println("jpzmg ============== AfSDK setGameRoleInfo");
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", roleInfo);
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), AFInAppEventType.LOGIN, eventValue);
        trackYesterdayLogin(activity,roleInfo.getExtraData());
    }

    /**
     * Only revenue and currency are sent, not quantity, order id or product. The division is done
     * in double arithmetic, so an amount of 199 gives a revenue of 1.99 with no truncation.
     */
    public void trackPurchase(Activity activity, PurchaseInfo purchaseInfo) {
        System.out.println("jpzmg ============== AfSDK setPurchase");
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The amount is kept in cents; AppsFlyer takes the revenue in whole currency units.
        eventValue.put(AFInAppEventParameterName.REVENUE, purchaseInfo.getAmount() / 100);
        eventValue.put(AFInAppEventParameterName.CURRENCY, purchaseInfo.getCurrency());
        AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), AFInAppEventType.PURCHASE,eventValue);
    }
}
