/*
 * Contract for running a diagnosis from a configuration string, reporting to a listener and then
 * releasing it.
 */
package app.diagnose.api;

public interface DiagnoseController {

    void start(String configStr);

    void setListener(DiagnoseListener lister);

    void release();
}
