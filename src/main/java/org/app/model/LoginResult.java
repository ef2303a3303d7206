/*
 * Holds the outcome of a social sign-in: a user id, a token and a login type, which LoginManager
 * sets to 3 for Facebook and 2 for Google.
 */
package org.app.model;

public class LoginResult {
    String userId = "";
    String token = "";
    int loginType=-1;

    public String getUserId() {
        return userId;
    }
    public  void setLoginType(int loginType)
    {
        this.loginType = loginType;
    }

    public  void setUserId(String userId)
    {
        this.userId=  userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public  int getLoginType()
    {
        return  loginType;
    }
}
