package app.testing

import android.app.Application
import com.galleza.moca.base.InKeApplication

/**
 * The unit tests' application. On a device the manifest's application class is loaded before any
 * other of the app's code, and loading it installs RxJava's hooks (InKeApplication's class init):
 * here too, so the order of the tests doesn't decide whether the hooks can still go in.
 */
class TestApplication : Application() {
    companion object {
        init {
            // Class.forName initializes the class, running its static init once per class loader.
            Class.forName(InKeApplication::class.java.name)
        }
    }
}
