package app.device;

/**
 * The device's identity and network facts, filled by DeviceInfo2.collectDeviceInfo (and the
 * device id by DeviceIdManager, the network type by Network) and read where requests, reports
 * and diagnostics need them.
 */
public final class DeviceInfoHolder {

    /**
     * Strings start empty, never null, so they can be read before collection runs. Numbers and
     * flags start at 0 or false. volatile makes each write visible to readers without a lock, but
     * fields are set one at a time, so a reader may see some updated and others not.
     */
    public static volatile String imei = "";
    public static volatile String imsi = "";
    public static volatile String simSerialNumber = "";
    public static volatile String manufacturer = "";
    public static volatile String deviceId = "";
    public static volatile String carrier = "";
    public static volatile String networkCountryIso = "";
    public static volatile String mcc = "";
    public static volatile String mobileNetworkCode = "";
    public static volatile String simCountryIso = "";
    public static volatile String encodedHardware = "";
    public static volatile String hardware = "";
    public static volatile long totalMemory;
    public static volatile String phoneNumber = "";
    public static volatile String model = "";
    public static volatile String serialNumber = "";
    public static volatile int netType;
    public static volatile String connectionType = "";
    public static volatile String wifiSsid = "";
    public static volatile boolean multiApn;
    public static volatile boolean isEmulator;
    public static volatile boolean contextReady;
    public static volatile String smid = "";

    private DeviceInfoHolder() {
    }
}
