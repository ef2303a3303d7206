/*
 * Keeps, as a lazy singleton, the callbacks the game registers and turns Facebook and Google
 * sign-in results into org.app.model.LoginResult objects. init loads SdkConfig, builds the Google
 * sign-in client and registers the Facebook callback, and LoginRouter later starts the actual
 * sign-in. The host activity must forward onActivityResult here: the Facebook CallbackManager sees
 * the result first, and request code 0x3e8 is then treated as a Google sign-in. Both paths deliver
 * success through the registered LoginCallback, with login type 3 for Facebook and 2 for Google.
 * The lifecycle hooks below have empty bodies.
 */
package org.app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.app.model.Callback;
import org.app.model.Holder;
import org.app.model.JsonCallback;
import org.app.model.Listener;
import org.app.model.LoginCallback;
import org.app.model.Observer;

public class LoginManager {
    private static LoginManager instance;

    private CallbackManager callbackManager= null;
    private Callback callback = null;
    /**
     * Public and static so LoginRouter can get the Google sign-in intent from it. It stays null
     * until init runs.
     */
    public static GoogleSignInClient googleClient =null;
    private LoginCallback loginCallback=null;
    /**
     * Read by BillingManager to deliver ReCheckPurchase data.
     */
    private JsonCallback jsonCallback = null;
    private Listener listener = null;
    private Holder holder = null;
    private Observer observer = null;

    private LoginManager() {
    }
    public  void setHolder(Holder h)
    {
        holder = h;
    }
    public  void setCallback(Callback c)
    {
        callback = c;
    }
    public  void setLoginCallback(LoginCallback lc)
    {
        loginCallback = lc;
    }
    public  void setListener(Listener lis)
    {
        listener=lis;
    }
    public  void setJsonCallback(JsonCallback jsc)
    {
        jsonCallback = jsc;
    }
    public JsonCallback getJsonCallback()
    {
        return jsonCallback;
    }

    public static LoginManager getInstance() {
        if (null == instance) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * appId and appKey are not read, and the Google server client id is fixed in code. Must run
     * before onActivityResult, which dereferences callbackManager.
     */
    public void init(final Activity activity, String appId, String appKey) {
        SdkConfig.getInstance().load(activity);
        String server_id = "YOUR_GOOGLE_SERVER_CLIENT_ID";
        // Asks Google sign-in for the email and for an id token issued for the given server client
        // id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(server_id).build();
        googleClient = GoogleSignIn.getClient(activity,gso);
        callbackManager = CallbackManager.Factory.create();
        Log.v("jpzmg","init facebook callback start");
        com.facebook.login.LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Fully qualified to tell the SDK's own result type apart from the
                        // imported Facebook LoginResult.
                        org.app.model.LoginResult customerRes = new org.app.model.LoginResult();
                        customerRes.setUserId(loginResult.getAccessToken().m());
                        customerRes.setToken(loginResult.getAccessToken().d());
                        customerRes.setLoginType(3);
                        // Called without a null check, so setLoginCallback must have been called
                        // before a Facebook login completes.
                        loginCallback.onLoginResult(customerRes);
                        Toast.makeText(activity.getApplicationContext(), "facebook登录成功" + loginResult.getAccessToken().m(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(activity.getApplicationContext(), "facebook登录取消", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Toast.makeText(activity.getApplicationContext(), "facebook登录错误", Toast.LENGTH_SHORT).show();
                    }
                }

        );
        Log.v("jpzmg","init facebook callback end");
    }


    //----------------------google-------------------
    public  void  onActivityResult(Activity activity,int requestCode, int resultCode, Intent data)
    {
        Log.v("jpzmg","onActivityResult: resultCode = "+resultCode);
        // Forwarded for every request code so the Facebook SDK can pick out its own results before
        // the Google check runs.
        callbackManager.onActivityResult(requestCode,resultCode,data);
        Log.v("jpzmg","onActivityResult: requestCode = "+requestCode);
        // Matches the request code LoginRouter passes to startActivityForResult when it launches
        // Google sign-in.
        if (requestCode ==0x3e8)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
               // Throws ApiException when sign-in failed or was cancelled. In that case only a
               // warning is logged and no LoginResult is delivered.
               GoogleSignInAccount account = task.getResult(ApiException.class );
                org.app.model.LoginResult customerRes = new org.app.model.LoginResult();
                customerRes.setUserId(account.a());
                customerRes.setToken(account.b());
                customerRes.setLoginType(2);
                loginCallback.onLoginResult(customerRes);
               Log.e( "jpzmg" ,"signInResult:"+account.a()+"-");
            } catch (ApiException e) {
                Log.w("jpzmg", "signInResult:failed code=" + e.a());
            }
        }
    }

    public  void onNewIntent(Intent intent)
    {
    }

    public  void onStart(Activity activity)
    {

    }

    public  void onResume(Activity activity)
    {

    }

    public  void onPause(Activity activity)
    {

    }

    public  void onStop(Activity activity)
    {

    }

    public  void onDestroy(Activity activity)
    {

    }

    public  void onRestart(Activity activity)
    {

    }

    public  void onCreate(Activity activity)
    {
    }


    public  void onSaveState(Activity activity)
    {

    }

    /**
     * Always returns false, because no sign-in state is kept here.
     */
    public boolean isLoggedIn() {
        return  false;
    }



}
