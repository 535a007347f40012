package com.galleza.common.network.domain.request;

/**
 * Told the end of each request that the domain layer watches: its host, result code, cost in
 * milliseconds and a note.
 */
public interface OnDomainRequestCallback {
    void onRequestEnd(String host, int resultCode, long cost, String message);
}
