package com.galleza.common.network.domain.entity;

import java.util.HashMap;

/**
 * The domain config answer: code 0 on success, and the domains by key.
 */
public class DomainBean {
    /**
     * Gson leaves this 0 when the answer has no code field, and getDomain counts that as success.
     */
    public int code;
    /**
     * Null when the answer carries no data.
     */
    public HashMap<String, String> data;
}
