/*
 * The caller fills this mutable holder through its setters. Only productId, amount and currency
 * can be read back, by BillingManager and AppsFlyerTracker.
 */
package org.app.model;

/**
 * Purchase request data; productId selects the matching SKU, amount and currency go to the
 * purchase event.
 */
public class PurchaseInfo {
    /**
     * Compared with equals against each returned SKU, so it must match the store product id
     * exactly, including case.
     */
    String productId;
    String orderId;
    String token;
    String currency;
    int quantity;
    /**
     * AppsFlyerTracker divides this by 100 to report revenue, so a value of 250 is sent as 2.5.
     */
    double amount;
    String remark;
    String extension;
    String productName;
    String productDesc;

    public String getProductId()
    {
        return  productId;
    }

    public String getCurrency() {
        return currency;
    }
    public double getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setAmount(double amount )
    {
        this.amount = amount;
    }
    public void setQuantity(int quantity)
    {
        this.quantity=quantity;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public void setToken(String token){
        this.token = token;
    }
    public void setProductId(String productId)
    {
        this.productId = productId;
    }
    public void setRemark(String remark)
    {
        this.remark = remark;
    }
    public void setExtension(String extension)
    {
        this.extension = extension;
    }
    public void setProductName(String productName)
    {
        this.productName = productName;
    }
    public void setProductDesc(String productDesc)
    {
        this.productDesc = productDesc;
    }
}
