/*
 * Hosts one full-screen WebView and loads the "url" extra of the launch intent and of every later
 * intent.
 */
package fr.prinero.application

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

class MainActivity : Activity() {
    private val webView by lazy { WebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webView)
        PrineroFirebaseMessagingService.creerCanalNotifications(this)
        // Sends the launch intent down the same path as later ones.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }
}
