/*
 * Request body for createOrder. Callers set type and productId, and productId has a setter but no
 * getter.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class OrderEntity {
    private int type;
    private long productId;

    public int getType() {
        return type;
    }

    /**
     * Product Id
     * @param productId
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
