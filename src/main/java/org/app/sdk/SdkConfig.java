/*
 * Loads channel settings from the blchannel.json asset into a lazily created singleton, which
 * LoginManager.init and SplashActivity each reload. readAssetFile returns null on any read error,
 * and load then keeps every default. load reads its keys in a fixed order and stops at the first
 * missing or mistyped one, so values set before that point stay and later ones keep their
 * defaults. parseFuncType inspects a func_type field and returns a marker string for one value.
 */
package org.app.sdk;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {

    //参数
    private int channelType=1;
    /**
     * Stays 0 until load reads login_type.
     */
    private int loginType=0;
    private boolean useSdkLogin=false;
    private  boolean useSplash=false;

    private  String key1="";
    private String key2="";
    private String key3="";

    private static SdkConfig instance;

    private SdkConfig() {
    }
    public static String readAssetFile(String fileName, Activity context) {
        StringBuilder builder = new StringBuilder();
        String result = null;
        AssetManager asset = context.getAssets();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(asset.open(fileName)))) {

            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped, so the result is the file's lines joined end to end,
                // which JSON parsing accepts.
                builder.append(line);
            }
            result = builder.toString();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static SdkConfig getInstance() {
        if (null == instance) {
           instance = new SdkConfig();
        }
        return instance;
    }

    /**
     * Returns isR2 only for func_type 101. For func_type 1, the keys vip, nickname, lv and
     * server_id must all exist, or the JSONException is printed. A null input, other types and
     * parse errors all give an empty string.
     */
    public String parseFuncType(Activity activity, String jsonStr) {

        if (jsonStr != null) {
            try {
                JSONObject jsResult = new JSONObject(jsonStr);
                int funcType = jsResult.getInt("func_type");
                if (funcType == 1) {
                    List<String> vipLevel = new ArrayList<>();
                    vipLevel.add(jsResult.getString("vip"));

                    Map<String, String> roleInfo = new HashMap<>();
                    roleInfo.put("rolename", jsResult.getString("nickname"));
                    roleInfo.put("rolelevel", jsResult.getString("lv"));
                    roleInfo.put("serverid",jsResult.getString("server_id"));
                }
                else if (funcType == 101) {
                    return "isR2";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return  "";
    }

    public void setChannelType(int channelType)
    {
        this.channelType = channelType;
    }
    /**
     * Called on every SplashActivity creation and every LoginManager.init, so the asset is read
     * and parsed each time.
     */
    public void load(Activity activity) {
        String config = readAssetFile("blchannel.json", activity);
        if (config !=null)
        {
            try {
                JSONObject jsResult = new JSONObject(config);
                // getInt and getBoolean in org.json also accept numeric strings and the strings
                // true or false, but throw when a key is missing.
                int channelType = jsResult.getInt("channel_type");
                setChannelType(channelType);
                setUseSdkLogin(jsResult.getBoolean("is_use_sdk_login"));
                setUseSplash(jsResult.getBoolean("is_use_splash"));
                setLoginType(jsResult.getInt("login_type"));
                setKey1(jsResult.getString("key1"));
                setKey2(jsResult.getString("key2"));
                setKey3(jsResult.getString("key3"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setKey1(String key1)
    {
        this.key1 = key1;
    }

    public void setUseSdkLogin(boolean useSdkLogin)
    {
        this.useSdkLogin = useSdkLogin;
    }


    public int getChannelType() {
        return channelType;
    }

    public void setKey2(String key2)
    {
        this.key2 = key2;
    }

    public void setUseSplash(boolean useSplash)
    {
        this.useSplash = useSplash;
    }

    public  void setLoginType(int loginType)
    {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setKey3(String key3)
    {
        this.key3= key3;
    }

    public boolean isUseSdkLogin()
    {
        return useSdkLogin;
    }

    public  boolean isUseSplash()
    {
        return useSplash;
    }

}
