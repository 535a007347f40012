/*
 * Serializable holder for a product's name and description, nested in PaymentCreateModel.
 */
package com.galleza.common.googlepay.data;

import java.io.Serializable;

public class PaymentProductModel implements Serializable {
    public String name;
    public String desc;
}
