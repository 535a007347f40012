package app.testing

import app.autotrack.context.GlobalContext
import app.image.ImagePipelineConfigs
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * The tests that open the app's screens: the app's context and image pipeline started as the
 * application starts them (unit tests run under the plain Application), and stopped after.
 */
abstract class ScreenTest {

    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        GlobalContext.install(app)
        ImagePipelineConfigs.initialize(app)
    }

    @After
    fun stopImages() {
        // A screen that signs in leaves the sync on ImCenter's queue; drained so it can't stall
        // later tests.
        ImQueue.drain()
        // Shut down so the next test's initialize sets the pipeline up again for its own
        // application.
        Fresco.shutDown()
    }
}
