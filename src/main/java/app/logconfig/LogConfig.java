/*
 * Holds log settings; enabled starts false, and maxFileSize defaults to 50 × 1024 × 1024 =
 * 52,428,800 bytes.
 */
package app.logconfig;

public class LogConfig {

    public String logDir;
    public String cacheDir;
    public int level;
    public boolean compress;
    public String logName;
    public boolean enabled = false;

    public long maxFileSize = 50 * 1024 * 1024; // 50M
    public String extra = "";
    public String pubKey;

}
