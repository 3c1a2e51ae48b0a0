/*
 * Checks that every binding class found in three databinding source folders inflates its layout,
 * using the app theme under Robolectric. For each class, its static inflate is called by
 * reflection: first the three-argument form, then the two-argument form used by merge layouts. Any
 * exception thrown by inflate becomes one failure line.
 */
package net.elraria

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class inflates its layout: a view missing or of another class than the binding casts to fails. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = bindingClasses().mapNotNull { name ->
            val cls = Class.forName(name)
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // A fresh FrameLayout supplies layout params, and passing false leaves the
                // inflated view unattached to it.
                inflate.invoke(null, inflater, FrameLayout(context), false)
                null
            } catch (e: NoSuchMethodException) {
                // <merge> layouts: inflate(inflater, parent) attaches to the parent.
                try {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                    null
                } catch (e: InvocationTargetException) {
                    "$name: ${e.targetException}"
                }
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing with an empty string makes the assertion message list every failing binding at
        // once.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Paths resolve against the working directory. If a folder is missing, listFiles returns null
     * and the !! throws.
     */
    private fun bindingClasses(): List<String> =
        listOf("net/elraria/databinding", "net/elraria/views/databinding", "net/elraria/resourceSystem/databinding").flatMap { dir ->
            File("src/main/java/$dir").listFiles()!!.filter { it.name.endsWith("Binding.java") }
                .map { dir.replace('/', '.') + "." + it.name.removeSuffix(".java") }
        }
}
