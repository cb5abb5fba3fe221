package clubs.zerotwo.com.miclubapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The app's start in its host: runs the launcher under Robolectric against the club server that
 * the setting club.server.url names, and saves a picture of its first screen to target/start.png.
 * Run by ./start.sh (not part of the test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.mServiceProgressView).visibility != View.VISIBLE }
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        FileOutputStream("target/start.png").use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen saved to target/start.png")
    }
}
