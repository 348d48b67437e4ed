package com.kl.codeo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README, "Start"): runs the program from its launcher against the stand-in
 * backend and prints each screen that shows, its visible texts and controls, with a PNG of it under
 * target/start/. Excluded from the test run; `mvn -B test -Dtest=StartTry`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTry {
    private lateinit var s: StartSupport

    @Before
    fun setUp() {
        s = StartSupport()
    }

    @After
    fun tearDown() = s.close()

    @Test
    fun startWithNoSavedSession() = run("no-session")

    @Test
    fun startWithASavedSession() {
        s.saveSession()
        run("saved-session")
    }

    private fun run(name: String) {
        println("== start ($name), backend at ${s.backend.url()}")
        val splash = s.launch()
        show(splash, "$name-1")
        val (_, next) = s.follow(splash)
        println("splash progress: ${s.progress}")
        s.idle(1500)
        show(next, "$name-2")
        println("requests: ${s.backend.calls().map { it.name }}")
    }

    private fun show(activity: Activity, file: String) {
        println("-- screen: ${activity.javaClass.name}")
        s.describe(activity).forEach(::println)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start/$file.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- png: ${out.path}")
    }
}
