package net.elraria

import android.app.Application

/**
 * Minimal application class for tests.
 */
class TestApp : Application()
