// Stand-in for the Bigo Ads SDK's sg.bigo.ads.webview.BaseWebViewClient (not served by the
// registry): a plain WebViewClient base for the VPAID interceptor in the sources.
package sg.bigo.ads.webview;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {}
