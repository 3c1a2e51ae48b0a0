package net.elraria.ui

import android.os.Bundle

/**
 * A base class for all activities containing other fragments
 */
abstract class BaseFragmentActivity : BaseActivity() {

    /**
     * Layout file setup
     */
    abstract var layoutFile: Int

    /**
     * Method for setting up view contents; binding and listeners; *must be called from onCreate*
     */
    abstract fun setupUi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupUi runs, so that views exist when they are bound.
        setContentView(layoutFile)
        setupUi()
    }

}
