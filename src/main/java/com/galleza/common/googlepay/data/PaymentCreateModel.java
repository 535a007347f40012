/*
 * Payment creation response that inherits the error fields and success check from BaseModel,
 * adding order, product, manner and price data; product_id starts as an empty string, not null.
 */
package com.galleza.common.googlepay.data;

import java.io.File;

public class PaymentCreateModel extends BaseModel {
    public String order;
    public String data;
    public boolean is_first_charge;
    public PaymentProductModel product;
    public PaymentMannerModel manner;
    public String prepayid;
    public String sign_date;
    public String product_id = "";
    public String money;
    public int price;

    /**
     * The label reads VipPaymentCreateModel, File.separator goes between fields, and only order,
     * price, product and manner are printed.
     */
    @Override
    public String toString() {
        return "VipPaymentCreateModel [" //
                + "order=" + order + File.separator //
                + ", price=" + price + File.separator //
                + ", product=" + product + File.separator //
                + ", manner=" + manner + "]";
    }
}
