/*
 * Receives named JSON results; BillingManager sends each purchase as ReCheckPurchase.
 */
package org.app.model;

import org.json.JSONObject;

public interface JsonCallback<T> {
    public void onResult(String action, JSONObject data);
}
