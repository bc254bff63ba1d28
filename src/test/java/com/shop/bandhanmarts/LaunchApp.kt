package com.shop.bandhanmarts

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test): runs the app from its launcher against the stub server, prints the
 * activity it reaches and the texts on its screen, and saves a screenshot to target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : StubServerTest() {

    @Test
    fun start() {
        println("Stub API server: ${TestServer.server.baseUrl()}")
        val screen = startApp()
        println("Activity reached: ${screen.javaClass.name}")
        screen.screenTexts().forEach { println("  $it") }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/launch-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
