package com.quavatro.ingkee.network.http.param;

/**
 * Base of the request parameter classes; each of their fields is sent as one parameter.
 */
public class ParamEntity implements IParamEntity {
}
