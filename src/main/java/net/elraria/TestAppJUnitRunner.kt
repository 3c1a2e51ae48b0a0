package net.elraria

import android.app.Application
import android.content.Context
import androidx.test.runner.AndroidJUnitRunner

/**
 * Test runner that always instantiates [TestApp], whatever application class is requested.
 */
class TestAppJUnitRunner : AndroidJUnitRunner() {
    override fun newApplication(
        cl: ClassLoader?,
        className: String?,
        context: Context?
    ): Application {
        // className is discarded, so the declared application class is never created under
        // instrumented tests.
        return super.newApplication(cl, TestApp::class.java.name, context)
    }
}
