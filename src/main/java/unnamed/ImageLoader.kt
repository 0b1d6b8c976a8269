/*
 * with creates a request and load sets its URL. into then starts the download on one shared
 * background thread, so downloads run one after another in the order they were requested.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads an image by URL off the main thread into a view. The view's tag keeps its latest request, and
 * only that one is shown, so a recycled row never gets an older image.
 */
object ImageLoader {
    private val executor = Executors.newSingleThreadExecutor()

    fun with(context: Context) = Request(context)

    class Request(val context: Context) {
        private var url: String? = null

        fun load(url: String) = apply { this.url = url }

        fun into(view: ImageView) {
            // Without a load call, into does nothing, and the view keeps its old tag and image.
            val url = url ?: return
            view.tag = url
            executor.execute {
                val bitmap = try {
                    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    null
                }
                if (bitmap != null) {
                    // A failed read or an undecodable stream leaves the view unchanged. post runs
                    // both the tag check and the set on the main thread.
                    view.post { if (view.tag == url) view.setImageBitmap(bitmap) }
                }
            }
        }
    }
}
