package com.quavatro.ingkee.network.http.param;

/**
 * A request's parameters: the fields of the implementing class, with its
 * {@code RequestConfig.UrlConfig} annotation naming the url.
 */
public interface IParamEntity {
}
