package ui.webview.bridge;

/**
 * The script that answers a page's isBillingEnable request, in the form of the page's other
 * answers: sendInkeJsInfo('{"action":"isBillingEnable","data":{"enable":true}}').
 */
public final class BillingUrlBuilder {

    private BillingUrlBuilder() {
    }

    public static String buildUrl(boolean enable) {
        // enable is written as a bare true or false, so the JSON inside the single-quoted script
        // needs no escaping.
        return "javascript:sendInkeJsInfo('{\"action\":\"isBillingEnable\",\"data\":{\"enable\":" + enable + "}}')";
    }
}
