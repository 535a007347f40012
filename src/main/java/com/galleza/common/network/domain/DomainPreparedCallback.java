/*
 * Receives the first refresh outcome from DomainManager: true on a successful fetch.
 */
package com.galleza.common.network.domain;

public interface DomainPreparedCallback {
  /**
   * 该回调只调用一次
   */
  void onPrepared(boolean preparedByCache, boolean retry);
}
