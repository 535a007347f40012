/*
 * Serializable holder for the payment manner's callback string, nested in PaymentCreateModel.
 */
package com.galleza.common.googlepay.data;

import java.io.Serializable;

public class PaymentMannerModel implements Serializable {
    public String callback;
}
