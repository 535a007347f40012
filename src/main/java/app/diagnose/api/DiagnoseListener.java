/*
 * Callbacks through which a diagnosis delivers its text output, one string per call.
 */
package app.diagnose.api;

public interface DiagnoseListener {

    void onIpResult(String result);

    void onDownloadResult(String string);

    void onPingResult(String result);
}
