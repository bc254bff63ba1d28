/*
 * Shows a server-provided announcement in a dialog that cannot be cancelled. The layout is
 * inflated and the window is sized to 85% of the screen width with wrapping height. The creation
 * time becomes a relative English label, and the HTML message is wrapped in a styled page and
 * rendered in a WebView. showAnnouncementDialog is the entry point; of the private helpers, only
 * loadHtmlContent also configures a view, while the others just format strings. Each call builds
 * and shows a new dialog and keeps no state afterwards.
 */
package com.shop.bandhanmarts.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.databinding.DialogHomeAnnouncementBinding

object AnnouncementDialogHelper {

    fun showAnnouncementDialog(
        context: Context,
        announcement: ActivityItem
    ) {
        // Inflate the dialog layout
        val binding = DialogHomeAnnouncementBinding.inflate(LayoutInflater.from(context))

        // Create dialog with custom style
        val customDialog = android.app.Dialog(context, R.style.FullScreenDialogStyle)
        customDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        customDialog.setContentView(binding.root)
        // With cancel disabled, back presses and outside touches do not close the dialog; the
        // close button listener below dismisses it.
        customDialog.setCancelable(false) // Prevent dismissing by back button

        // Set dialog window size, background and animation
        customDialog.window?.apply {
            val displayMetrics = context.resources.displayMetrics
            // The width is 85% of the screen width in pixels, so a 1080 px screen gives 918 px;
            // the height wraps the content.
            val dialogWidth = (displayMetrics.widthPixels * 0.85).toInt()
            val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(dialogWidth, dialogHeight)
            // A transparent window background lets the layout's own background and corners show
            // instead of the default dialog frame.
            setBackgroundDrawableResource(android.R.color.transparent)

            // Add animation
            setWindowAnimations(R.style.DialogAnimation)
        }


        // Format and set the date
        binding.tvAnnouncementDate.text = getRelativeTimeSpanEnglish(announcement.createdAt)

        // Load HTML content into WebView
        loadHtmlContent(binding.webViewAnnouncement, announcement.msg ?: "")

        // Setup close button
        binding.btnClose.setOnClickListener {
            customDialog.dismiss()
        }

        // Show the dialog
        customDialog.show()
    }

    /**
     * Builds a full HTML page around the message fragment so that images scale down to the view
     * width and text gets fixed sizes. It then loads the page with the shop site as base URL, so
     * relative links and resources resolve against it.
     */
    private fun loadHtmlContent(webView: WebView, htmlContent: String) {
        // Create full HTML content with CSS styling
        val fullHtml = """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                <style>
                    body {
                        font-family: Arial, sans-serif;
                        font-size: 14px;
                        line-height: 1.5;
                        color: #333333;
                        margin: 0;
                        padding: 0;
                    }
                    img {
                        max-width: 100%;
                        height: auto;
                        margin: 8px 0;
                        border-radius: 6px;
                    }
                    p {
                        margin: 8px 0;
                    }
                    h1, h2, h3, h4, h5, h6 {
                        color: #222222;
                        margin: 12px 0 6px 0;
                        line-height: 1.3;
                    }
                    h1 { font-size: 18px; }
                    h2 { font-size: 16px; }
                    h3, h4, h5, h6 { font-size: 15px; }
                    a {
                        color: #0066CC;
                        text-decoration: none;
                    }
                </style>
            </head>
            <body>
                ${fixImageUrls(htmlContent)}
            </body>
            </html>
        """.trimIndent()

        // Configure WebView settings
        webView.settings.apply {
            // Scripts stay off, so the message is rendered as static HTML.
            javaScriptEnabled = false
            loadWithOverviewMode = true
            // Together with the viewport meta tag, wide viewport and overview mode fit the page to
            // the WebView width.
            useWideViewPort = true
            builtInZoomControls = false
            displayZoomControls = false
            loadsImagesAutomatically = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setDomStorageEnabled(true)
            defaultFontSize = 14
            minimumFontSize = 12
        }

        // Load the HTML content
        webView.loadDataWithBaseURL(
            "https://shop.example/",
            fullHtml,
            "text/html",
            "UTF-8",
            null
        )
    }

    /**
     * Rewrites only root-relative image sources in double quotes, so src="/img/a.png" points to
     * the same path under the shop's base URL. Single-quoted sources and paths without a leading
     * slash are left as they are.
     */
    private fun fixImageUrls(html: String): String {
        // Replace relative URLs with absolute URLs
        return html.replace("src=\"/", "src=\"https://shop.example/")
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp, read in the device's default time zone, into a
     * relative English label. Null or empty input gives an empty string, and input that fails to
     * parse is returned unchanged through the catch.
     */
    private fun getRelativeTimeSpanEnglish(dateString: String?): String {
        if (dateString.isNullOrEmpty()) return ""
        return try {
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
            val date = sdf.parse(dateString) ?: return dateString
            val now = java.util.Date()
            val diff = now.time - date.time
            val seconds = diff / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            // All units use truncating integer division: a 90-minute gap gives minutes 90 and
            // hours 1, so the label is "1 hour ago". A timestamp in the future gives a negative
            // difference and falls into "Just now".
            val days = hours / 24

            when {
                seconds < 60 -> "Just now"
                minutes == 1L -> "1 minute ago"
                minutes < 60 -> "$minutes minutes ago"
                hours == 1L -> "1 hour ago"
                hours < 24 -> "$hours hours ago"
                days == 1L -> "Yesterday"
                days < 7 -> "$days days ago"
                // Weeks are rounded down, so 20 days shows "2 weeks ago" and 29 days "4 weeks
                // ago"; from 30 days on, an absolute date is shown instead.
                days < 30 -> "${days / 7} weeks ago"
                else -> {
                    // Month and day alone are shown when the date falls in the current calendar
                    // year; otherwise the year is appended.
                    val sdfOutput = if (now.year == date.year) {
                        java.text.SimpleDateFormat("MMM d", java.util.Locale.ENGLISH)
                    } else {
                        java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.ENGLISH)
                    }
                    sdfOutput.format(date)
                }
            }
        } catch (e: Exception) {
            dateString
        }
    }
}
