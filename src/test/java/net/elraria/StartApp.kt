package net.elraria

import android.graphics.Bitmap
import android.graphics.Canvas
import net.elraria.ui.main.MainActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command (not part of the test run): the app from the launcher, its texts and a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        // A returning user (the onboarding was completed once); FirstStartTest goes through the first run.
        onboarded()
        val activity = launch(MainActivity::class.java)
        idle(2000)
        println("Screen: ${activity.javaClass.simpleName}")
        texts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }
}
