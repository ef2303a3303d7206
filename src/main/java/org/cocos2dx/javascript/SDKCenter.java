/*
 * Static bridge between the game's JavaScript layer and the native login, billing, crash-reporting
 * and device services. initSdkCenter must run first: it stores the Activity that nearly every
 * other method uses, and it wires login callbacks that push results back to JavaScript through
 * JSBridge. Most request methods take a JSON string and parse it with jsonStrToJsonObj. They hand
 * the values to LoginRouter, BillingManager or SdkConfig, post any UI work with runOnUiThread, and
 * return an empty string. Static fields hold the login token and user id, plus the last role and
 * order, and are shared between the callbacks and later calls.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.app.model.Callback;
import org.app.model.Holder;
import org.app.model.JsonCallback;
import org.app.model.LoginCallback;
import org.app.model.LoginResult;
import org.app.model.PurchaseInfo;
import org.app.model.RoleInfo;
import org.app.sdk.BillingManager;
import org.app.sdk.LoginManager;
import org.app.sdk.LoginRouter;
import org.app.sdk.SdkConfig;
import org.app.model.Listener;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKCenter {

	/**
	 * Set only by initSdkCenter; methods that use it throw a NullPointerException if they are
	 * called earlier.
	 */
	public static Activity sActivity;
	/**
	 * Filled by the login callback and null until the first login result, so getLoginUID and
	 * getLoginToken return null before then.
	 */
	public static String sLoginUID;
	public static String sLoginToken;
	/**
	 * Replaced on every payForProduct call and read by the purchase runnable at the moment it
	 * runs, not at the moment it was posted.
	 */
	public static PurchaseInfo s_orderInfo;

	public static RoleInfo s_roleInfo;

	public static void initSdkCenter(Activity activity) {
		sActivity = activity;
		initShareSdk();
		LoginManager.getInstance().init(sActivity, null, null);
		LoginManager.getInstance().setCallback(new Callback() {

		});
		LoginManager.getInstance().setLoginCallback(new LoginCallback() {
			@Override
			public void onLoginResult(LoginResult result) {
				// The credentials are stored before the message is sent, so getLoginUID and
				// getLoginToken already return them when JavaScript handles Native_login.
				sLoginToken = result.getToken();
				sLoginUID = result.getUserId();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("uid", sLoginUID);
					jsonObject.put("token", sLoginToken);
					// -1 表示由 SDK 配置决定登录类型
					if (result.getLoginType() != -1) {
						Log.v("jpzmg", "loginType = " + result.getLoginType());
						jsonObject.put("loginType", result.getLoginType());
					} else {
						// This fallback sends the configured type as a string (config type 2 gives
						// "2"), whereas the branch above sends the number itself.
						jsonObject.put("loginType", getLoginType(""));
					}

					JSBridge.sendToJS("Native_login", jsonObject, false);
				} catch (JSONException e) {
					// If building the JSON fails, JavaScript never receives Native_login for this
					// login.
					e.printStackTrace();
				}
			}
		});
		LoginManager.getInstance().setListener(new Listener() {

		});
		LoginManager.getInstance().setJsonCallback(new JsonCallback() {
			@Override
			public void onResult(String key, JSONObject jsonObject) {
				// Forwards each keyed result from the login SDK to JavaScript under that same key.
				JSBridge.sendToJS(key, jsonObject, false);
			}
		});
		LoginManager.getInstance().setHolder(new Holder() {

		});
	}

	public static void initShareSdk() {
	}

	public static void runJs(String command) {
	}

	public static String callFunction(String funcReq) throws JSONException {

		JSONObject req = jsonStrToJsonObj(funcReq);

		// Dispatch is left entirely to SdkConfig, which gets the Activity and the raw request
		// string; its string result goes back to the caller.
		return SdkConfig.getInstance().parseFuncType(sActivity, funcReq);
	}

	public static String showSplash(String funcReq) {
		return "";
	}

	/**
	 * 显示登入窗口
	 */
	public static String showLoginUI(final String type) {
		// The login UI has to start on the UI thread, so the call is posted and this method
		// returns "" at once, before login finishes. The outcome arrives later through the login
		// callback set in initSdkCenter.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginRouter.getInstance().login(sActivity, type);
			}
		});
		return "";
	}

	/**
	 * 注销
	 */
	public static String logout(String funcReq) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Logout is done by re-initialising the router on the UI thread; the returned ""
				// does not mean it has finished.
				LoginRouter.getInstance().init(sActivity);
			}
		});
		return "";
	}

	/**
	 * 收集用户信息
	 */
	public static String setUserInfo(String funcReq) throws JSONException {
		JSONObject req = jsonStrToJsonObj(funcReq);
		// Every key is read with getString, so a missing key throws JSONException before anything
		// is reported.
		String server_id = req.getString("server_id");
		String server_name = req.getString("server_name");
		String role_name = req.getString("role_name");
		String role_id = req.getString("role_id");
		String role_lv = req.getString("role_lv");
		String vip_lv = req.getString("vip");
		String createRoleTime = req.getString("create_role_time");
		String dataType = req.getString("data_type");
		String money = req.getString("money");
		String lastLoginTime = req.getString("yesterday_login");

		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(server_id);
		roleInfo.setServerName(server_name);
		roleInfo.setRoleName(role_name);
		roleInfo.setRoleId(role_id);
		roleInfo.setRoleLevel(role_lv);
		// The report flag "1" and the party name "无" are fixed values, sent with every role
		// report.
		roleInfo.setReportFlag("1");
		roleInfo.setVipLevel(vip_lv);
		roleInfo.setBalance(money);
		roleInfo.setPartyName("无");
		roleInfo.setCreateTime(createRoleTime);
		roleInfo.setMoney(money);
		// The previous-day login time travels in the extra-data slot.
		roleInfo.setExtraData(lastLoginTime);
		LoginRouter.getInstance().reportRoleInfo(sActivity, roleInfo, dataType);
		return "";
	}

	public static String dealErrorLog(String funcReq) throws JSONException {

		JSONObject req = jsonStrToJsonObj(funcReq);

		String message = req.getString("message");
		String stack = req.getString("stack");
		// The script stack becomes the message of the cause, so the crash report shows the script
		// message on top and the script stack beneath it; the Java trace only shows this native
		// call site.
		Throwable throwable = new Throwable(message, new Throwable(stack));
		CrashReport.postCatchedException(throwable);
		return "";
	}

	public static String exitGame(String funcReq) throws JSONException {

		JSONObject req = jsonStrToJsonObj(funcReq);

		String title = req.getString("title");
		String msg = req.getString("msg");
		String sure = req.getString("sure");
		String cancel = req.getString("cancel");
		// The dialog and the SDK call must run on the UI thread; the runnable captures the four
		// strings.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A logged-in session skips the dialog and calls the SDK's onCreate instead.
				if (LoginManager.getInstance().isLoggedIn()){
					LoginManager.getInstance().onCreate(sActivity);
				}else{
					new AlertDialog.Builder(sActivity).setTitle(title)
							.setMessage(msg)
							.setPositiveButton(sure,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											// Confirming sends the user to the home screen,
											// finishes the activity, then kills the process and
											// exits the VM, so nothing after this runs.
											Intent intent = new Intent(
													Intent.ACTION_MAIN);
											intent.addCategory(Intent.CATEGORY_HOME);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											sActivity.startActivity(intent);
											sActivity.finish();
											android.os.Process
													.killProcess(android.os.Process
															.myPid());
											System.exit(0);
										}
									})
							.setNegativeButton(cancel,
									new DialogInterface.OnClickListener() {
										// Cancel only dismisses the dialog.
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
										}
									}).show();
				}
			}
		});

		return "";
	}

	public static String vibrate(String funcReq) throws JSONException {
		JSONObject req = jsonStrToJsonObj(funcReq);
		// The time arrives as a string and is parsed; a non-integer value throws
		// NumberFormatException. The vibrator reads it as milliseconds, so "200" gives a 200 ms
		// buzz.
		int time = Integer.parseInt(req.getString("time"));
		Vibrator vibrator = (Vibrator) sActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(time);
		return "";
	}

	public static String setOpenedUIID(String funcReq) throws JSONException {
		JSONObject req = jsonStrToJsonObj(funcReq);
		String szUIID = req.getString("uiid");
		return "";
	}

	public static String setApptoreCallbackUrl(String funcReq) {
		return "";
	}

	/**
	 * 充值
	 */
	public static String payForProduct(String funcReq) throws JSONException {

		// All keys are read up front, so a missing key throws JSONException before any static
		// field changes or any purchase starts.
		JSONObject req = jsonStrToJsonObj(funcReq);
		String productIdentifier = req.getString("ID");
		String sourceExt = req.getString("order_id");
		String productId = req.getString("ID");
		String productName = req.getString("name");
		String productDesc = req.getString("desc");
		String server_id = req.getString("server_id");
		String server_name = req.getString("server_name");
		String roleID = req.getString("role_id");
		String roleName = req.getString("role_name");
		String roleLv = req.getString("lv");
		String vipLv = req.getString("vip");
		String price = req.getString("price");
		String callbackInfo = req.getString("order_id");

		String money = req.getString("money");
		String createRoleTime = req.getString("create_role_time");


		if (TextUtils.isEmpty(productIdentifier)) {
			productIdentifier = productId;
		}

		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(server_id);
		roleInfo.setCreateTime(createRoleTime);
		roleInfo.setServerName(server_name);
		roleInfo.setRoleName(roleName);
		roleInfo.setRoleId(roleID);
		roleInfo.setRoleLevel(roleLv);
		roleInfo.setVipLevel(vipLv);
		roleInfo.setBalance(money);
		roleInfo.setPartyName("无");
		roleInfo.setMoney(money);
		// Stored statically so the posted runnable reads the role and the order from the fields.
		s_roleInfo = roleInfo;

		PurchaseInfo orderInfo = new PurchaseInfo();
		orderInfo.setOrderId(callbackInfo);
		orderInfo.setProductName(productName);
		orderInfo.setProductDesc(productDesc);
		orderInfo.setQuantity(1);
		// 价格转换为分
		orderInfo.setAmount(Float.parseFloat(price) * 100);
		orderInfo.setProductId(productIdentifier);
		// order_id fills both the order id and the extension.
		orderInfo.setExtension(sourceExt);
		s_orderInfo = orderInfo;

		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Reads the static fields when it runs, so a later payForProduct call made before
				// this runs changes what gets bought.
				BillingManager.getInstance().startPurchase(sActivity, s_orderInfo, s_roleInfo);

			}
		});

		return "";
	}

	public static JSONObject jsonStrToJsonObj(String funcReq)
			throws JSONException {
		return new JSONObject(funcReq);
	}

	/**
	 * 获取渠道包类型
	 */
	public static String getPackageTypeID(String funcReq) {
		String packageType = "";
		// Concatenating onto "" turns the channel type into its string form, whatever its type.
		packageType += SdkConfig.getInstance().getChannelType();
		return packageType;
	}

	public static String rechargeSuccess(String orderID) {
		// Passes the order id to the billing side once JavaScript reports the recharge as done.
		BillingManager.consumeToken(sActivity, orderID);
		return "";
	}

	/**
	 * 获得是否使用自家的账号登录
	 */
	public static String getIsUseSDKLogin(String funcReq) {
		String isUse = "";
		// Converted to text the same way, so JavaScript receives the string form of the config
		// value.
		isUse += SdkConfig.getInstance().isUseSdkLogin();
		return isUse;
	}

	public static String getLoginToken(String funcReq) {
		return sLoginToken;
	}

	public static String getLoginType(String funcReq) {
		String loginType = "";
		loginType += SdkConfig.getInstance().getLoginType();
		return loginType;
	}

	public static String getLoginUID(String funcReq) {
		return sLoginUID;
	}

	public static String getDeviceID() {
		return "";
	}

	public static String getLocalLanguage() {
		String country = Locale.getDefault().getCountry();
		String language = Locale.getDefault().getLanguage();
		// zh-CN gives "cn", zh-TW or zh-HK gives "tw", and any other language code such as "en"
		// passes through unchanged.
		if (language.compareTo("zh") == 0 && country.compareTo("CN") != 0) {
			language = "tw";
		} else if (language.compareTo("zh") == 0) {
			language = "cn";
		}
		return language;
	}

	public static String getNetType() {
		String netType = "0";
		ConnectivityManager cm = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives "0" and Wi-Fi gives "1"; mobile or any other network type also
		// stays "0".
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return netType;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType = "1";
		}
		return netType;
	}

	public static String openUrl(String data) {
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		// The data is parsed as a URI and handed to whichever app handles ACTION_VIEW; if no app
		// does, startActivity throws.
		it.setData(Uri.parse(data));
		sActivity.startActivity(it);
		return "";
	}

	public static String getJson(String fileName) {
		StringBuilder sb = new StringBuilder();
		AssetManager am = sActivity.getAssets();
		// Reads the asset with the platform's default charset; try-with-resources closes the
		// reader on every path.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
			String next = "";
			while (null != (next = br.readLine())) {
				// readLine drops the line breaks, so a file with lines "{" and "}" comes back as
				// "{}".
				sb.append(next);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset returns null, not a partial string.
			return null;
		}
		return sb.toString();
	}

	public static String gotoDiscuss(int packageType) {
		return "";
	}

	public static String shareMessage(String imgUrl, String content, String title, String showInfo, String reserve) {
		return "";
	}

	public static String inviteFriend(String imgUrl,String inviteCode) {
		return "";
	}
}
