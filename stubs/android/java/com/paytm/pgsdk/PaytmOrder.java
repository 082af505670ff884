/*
 * Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which no registry here serves: the order
 * parameters the merchant's server made for one transaction.
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {

    private final Map<String, String> mRequestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        mRequestParamMap = new HashMap<>(requestParamMap);
    }

    String get(String name) {
        return mRequestParamMap.get(name);
    }
}
