/*
 * Receives the LoginResult built after a Facebook or Google sign-in succeeds.
 */
package org.app.model;

public  interface  LoginCallback<T>{
    public  void onLoginResult(LoginResult loginResult);
}
