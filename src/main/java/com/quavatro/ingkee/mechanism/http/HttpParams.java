/*
 * Collects request parameters in a JSONObject through chainable put overloads and renders them as
 * JSON text or as a URL-encoded query string. A null key, or a null String, JSONArray or
 * JSONObject value, is skipped, and any JSONException from put is swallowed, so each put returns
 * this whether or not it stored anything. The backing object is an InKeJSONObject, which
 * serializes itself as JSON text because fields inherited from the non-serializable JSONObject are
 * not written by default Java serialization.
 */
package com.quavatro.ingkee.mechanism.http;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpParams implements Serializable {
    private static final long serialVersionUID = 371097199844879666L;
    public JSONObject jobj;

    public class InKeJSONObject extends JSONObject implements Serializable {
	private static final long serialVersionUID = 9105657657077744500L;

	private InKeJSONObject() {
	}

	/**
	 * Pairs with readObject, which reads this JSON string back.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	    out.defaultWriteObject();
	    out.writeObject(toString());
	}

	/**
	 * A missing or null string leaves this object empty; text that is not valid JSON fails with
	 * InvalidObjectException, and otherwise each parsed key is copied into this instance.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	    in.defaultReadObject();
	    String s;
	    try {
		s = (String) in.readObject();
	    } catch (OptionalDataException e) {
		return;
	    }
	    if (s == null) {
		return;
	    }
	    try {
		JSONObject src = new JSONObject(s);
		Iterator<String> it = src.keys();
		while (it.hasNext()) {
		    String k = it.next();
		    put(k, src.get(k));
		}
	    } catch (JSONException e) {
		throw new InvalidObjectException(e.getMessage());
	    }
	}
    }

    public HttpParams() {
	jobj = new InKeJSONObject();
    }

    /**
     * A missing key makes JSONObject.get throw, so null is returned instead.
     */
    public Object get(String key) {
	try {
	    return jobj.get(key);
	} catch (JSONException e) {
	    return null;
	}
    }

    public JSONObject getJsonObj() {
	return jobj;
    }

    public HttpParams put(String key, String value) {
	if (key == null || value == null) {
	    return this;
	}
	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}
	return this;
    }

    public HttpParams put(String key, JSONArray value) {
	if (key == null || value == null) {
	    return this;
	}
	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}
	return this;
    }

    public HttpParams put(String key, JSONObject value) {
	if (key == null || value == null) {
	    return this;
	}
	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}
	return this;
    }

    public HttpParams put(String key, int value) {
	if (key == null) {
	    return this;
	}
	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}
	return this;
    }

    public HttpParams put(String key, boolean value) {
	if (key == null) {
	    return this;
	}
	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}
	return this;
    }

    public HttpParams put(String key, long value) {
	if (key == null) {
	    return this;
	}

	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}

	return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such values are dropped
     * here without notice.
     */
    public HttpParams put(String key, double value) {
	if (key == null) {
	    return this;
	}

	try {
	    jobj.put(key, value);
	} catch (JSONException e) {
	}

	return this;
    }

    public JSONObject toJson() {
	return this.jobj;
    }

    public String toJsonString() {
	return this.jobj.toString();
    }

    @Override
    public String toString() {
	return toUrlString();
    }

    /**
     * Keys go in raw, values are URL-encoded as UTF-8, and '&' is inserted only between pairs, so
     * {"q":"a b","n":1} gives q=a+b&n=1 in the JSONObject's key order.
     */
    public String toUrlString() {

	Iterator<String> iter = jobj.keys();
	StringBuilder result = new StringBuilder();

	while (iter.hasNext()) {
	    String key = iter.next();
	    String val = jobj.optString(key);
	    if (val == null)
		continue;
	    if (result.length() > 0) {
		result.append("&");
	    }

	    result.append(key);
	    result.append("=");
	    try {
		result.append(URLEncoder.encode(val, "utf-8"));
	    } catch (UnsupportedEncodingException e) {
	    }
	}
	return result.toString();
    }

}
