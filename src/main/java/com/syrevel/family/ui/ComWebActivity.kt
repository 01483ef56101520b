/*
 * Shows one web page in a WebView under a toolbar whose title comes from an intent extra, with a
 * progress bar tracking page load. initView reads the title and URL extras, wires the toolbar and
 * both web clients, then loads the URL; any Throwable there is sent to Crashlytics and printed
 * instead of ending the activity.
 */
package com.syrevel.family.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.locationshare.family.phone.R

import strings.StringDecoder
import app.binding.BaseWebBinding
import app.base.BaseActivity
import app.view.ScreenBinding

import share.DialogUtils

class ComWebActivity : BaseActivity<BaseWebBinding>() {

    /**
     * Inner so it can reach binding; it copies the WebView's 0–100 load progress into the progress
     * bar on each change.
     */
    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
        }
    }

    override fun initView() {
        try {
            val myWebView: WebView = binding.webView
            val title = intent.getStringExtra(StringDecoder.decode("", ""))
            val url = intent.getStringExtra(StringDecoder.decode("", ""))

            val toolbar = binding.toolbar.root

            // A missing title extra yields an empty toolbar title; the toolbar's back action
            // closes the activity.
            DialogUtils.setupToolbar(
                toolbar,
                titleStr = title ?: ""
            ) { finish() }

            binding.lifecycleOwner = this

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            myWebView.webViewClient = WebViewClient()

            val webClient = ProgressWebChromeClient()
            myWebView.webChromeClient = webClient

            // Load a URL
            if (url != null) {
                // With no URL extra nothing is loaded and the page stays blank.
                myWebView.loadUrl(url)
            }

        }catch (ue: Throwable) {
            // Catching Throwable also covers errors, not just exceptions.
            FirebaseCrashlytics.getInstance().recordException(ue)
            ue.printStackTrace()
        }
    }

    override fun initData() {

    }

    override fun createBinding(): ScreenBinding {
        return DataBindingUtil.setContentView<BaseWebBinding>(this, R.layout.activity_web)
    }

}
