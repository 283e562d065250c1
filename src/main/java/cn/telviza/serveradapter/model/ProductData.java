/*
 * Read-only product list entry: id, length in days, regular and discount prices, description,
 * recommend and discount flags, subscriptImg and name. There are no setters, so the values come in
 * only through reflection.
 */
package cn.telviza.serveradapter.model;

import androidx.annotation.Keep;

@Keep
public class ProductData {
    private long id;
    private int days;
    /**
     * Price and discountPrice are doubles, so sums such as 0.1 + 0.2 are not exact, and equality
     * checks between prices can fail.
     */
    private double price;
    private double discountPrice;
    private String des;
    private boolean recommend;
    private boolean isDiscount;
    private String subscriptImg;
    private String name;

    public long getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDes() {
        return des;
    }

    public String getName() {
        return name;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public String getSubscriptImg() {
        return subscriptImg;
    }

    /**
     * 是否有优惠
     */
    public boolean isDiscount() {
        return isDiscount;
    }
}
