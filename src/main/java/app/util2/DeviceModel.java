/*
 * Identifies a Meizu MX device only when manufacturer, device and product names all match.
 */
package app.util2;

import android.os.Build;

public class DeviceModel {
    public static boolean isMeizuMx() {
        return Build.MANUFACTURER.equalsIgnoreCase("Meizu") && Build.DEVICE.startsWith("mx") && Build.PRODUCT.startsWith("meizu_mx");
    }
}
