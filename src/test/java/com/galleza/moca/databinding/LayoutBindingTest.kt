/*
 * Inflates every ViewBinding class found in three generated binding packages and checks that each
 * one inflates and sets all its view fields. The classes are listed by reading the package
 * directories on the test classpath. Each binding is tried through the three-argument inflate,
 * then the two-argument form for a merge root, then bind on a layout inflated by name. Failures
 * are collected as text so that one assertion reports them all. A second test checks the list
 * footer view's child count.
 */
package com.galleza.moca.databinding

import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.testing.ScreenTest
import app.user.repo.UserRepositoryContext
import com.galleza.moca.R
import com.galleza.moca.view.CommonListFooterView
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest : ScreenTest() {
    @Test
    fun everyBindingInflatesItsLayoutAndFindsAllItsViews() {
        // The bindings name their layouts and views by the numbers of the first commit.
        assertEquals(2131492914, R.layout.activity_login_session_expire)
        // The app's start gives the user views their repository; the views are inflated in an activity of the app's theme.
        UserRepositoryContext.init(app)
        // A created activity with AppTheme set, so theme attributes used in the layouts can
        // resolve.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get().apply { setTheme(R.style.AppTheme) }
        val inflater = LayoutInflater.from(context)
        // Each package is read as a directory through the class loader, so this only works where
        // the package maps to files on disk. Names containing $ (nested classes) are skipped, and
        // only ViewBinding implementations are kept.
        val bindings = listOf("com.galleza.moca.databinding", "com.quavatro.ingkee.common.databinding", "com.quavatro.tenon.login.databinding")
            .flatMap { pkg ->
                javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().flatMap { File(it.toURI()).list()!!.toList() }.distinct()
                    .filter { it.endsWith(".class") && '$' !in it }
                    .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
                    .filter { ViewBinding::class.java.isAssignableFrom(it) }
            }
        // Yields a message for each binding that fails, or null for one that passes.
        val failures = bindings.mapNotNull { cls ->
            try {
                // A <merge> root inflates into its parent: those bindings take only (inflater, parent).
                val inflate = cls.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                // The two-argument form is matched by its exact parameter types, LayoutInflater
                // then ViewGroup.
                val inflateInto = cls.methods.find { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                // Tries the first that exists: inflate with no parent and attach false, then
                // inflate into a new FrameLayout, then bind on the layout named after the class. A
                // null result from one form also falls through to the next.
                val binding = inflate?.invoke(null, inflater, null, false)
                    ?: inflateInto?.invoke(null, inflater, FrameLayout(context))
                    ?: cls.getMethod("bind", View::class.java).invoke(null, layoutNamedAfter(cls, inflater))
                // Any instance field still null after binding is a view the binding did not find.
                cls.fields.filter { !Modifier.isStatic(it.modifiers) && it.get(binding) == null }
                    .takeIf { it.isNotEmpty() }?.let { unset -> "${cls.simpleName}: unset ${unset.map { it.name }}" }
            } catch (e: Exception) {
                "${cls.simpleName}: " + generateSequence((e as? InvocationTargetException)?.targetException ?: e) { it.cause }.joinToString(" <- ")
            }
        }
        // Guards against the class scan finding few or no bindings, which would leave the
        // empty-failure check passing for nothing.
        assertTrue(bindings.size > 250)
        // The message lists every failure, one per line, with cause chains joined by arrows.
        assertTrue("${failures.size} bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun theListFooterHoldsItsLayoutOnce() {
        val footer = CommonListFooterView(Robolectric.buildActivity(FragmentActivity::class.java).create().get())
        // Exactly two children means the footer has not added its layout twice.
        assertEquals(2, footer.childCount)
    }

    /** A binding with bind() alone is bound to the root of the layout that its name gives (parent for a <merge>). */
    private fun layoutNamedAfter(cls: Class<*>, inflater: LayoutInflater): View {
        // The regex puts an underscore before each capital except the first. Traced:
        // ActivityLoginSessionExpireBinding becomes ActivityLoginSessionExpire, then
        // Activity_Login_Session_Expire, then activity_login_session_expire.
        val name = cls.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
        val res = inflater.context.resources
        // An unknown name gives id 0, and getLayout then throws, which the caller's catch records
        // as a failure.
        val id = res.getIdentifier(name, "layout", app.packageName)
        // A separate parser is advanced to the root's start tag only so the root's name can be
        // read.
        val parser = res.getLayout(id).apply { while (next() != XmlPullParser.START_TAG) Unit }
        val parent = FrameLayout(inflater.context)
        inflater.inflate(id, parent, true)
        // For a merge root the children sit directly in the parent, so the parent is returned;
        // otherwise the inflated root is.
        return if (parser.name == "merge") parent else parent.getChildAt(0)
    }
}
