/*
 * Read-only result of order creation: an order id, a name and a platformOrderInfo string, which
 * only reflection can fill because there are no setters.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class OrderData {
    private String orderId;
    private String name;
    private String platformOrderInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getPlatformOrderInfo() {
        return platformOrderInfo;
    }
}
