// Stand-in for Google Play billing (not on Maven Central); see BillingClient.
// Only the type of BillingManager's unused helper field.
package com.android.billingclient.api;

public class a {
}
