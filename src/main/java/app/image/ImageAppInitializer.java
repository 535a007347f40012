/*
 * Sets up the Fresco image pipeline when the application module is created. Any exception is only
 * logged, so a failed setup does not stop startup.
 */
package app.image;

import android.app.Application;

import app.autotrack.log.Logger;
import app.sdk.core.component.AppModule;

public class ImageAppInitializer extends AppModule {
    @Override
    public void onCreate(Application app) {
        super.onCreate(app);
        try {
            ImagePipelineConfigs.initialize(app);
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }
    }
}
