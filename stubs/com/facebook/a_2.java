// Stand-in for Facebook login (not on Maven Central); see com.facebook.login.LoginManager.
package com.facebook;

public class a_2 {
    /** Nothing to do here. */
    public static void a() {
    }
}
