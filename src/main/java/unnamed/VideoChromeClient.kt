/*
 * Forwards a web page's custom view show and hide events to the host's controller.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient

internal class VideoChromeClient(
  private val host: VideoHost,
) : WebChromeClient() {

  override fun getDefaultVideoPoster(): Bitmap {
    // A 1x1 RGB_565 bitmap stands in when the platform has no poster, so callers never get null.
    return super.getDefaultVideoPoster() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
  }

  override fun onHideCustomView() {
    super.onHideCustomView()
    host.controller.hideCustomView()
  }

  override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    super.onShowCustomView(view, callback)
    host.controller.showCustomView(view, CallbackAction(callback, 4))
  }
}
