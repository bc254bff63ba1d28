/*
 * Shows one notice whose id comes from the intent: onCreate binds the views, starts collecting the
 * view model's noticeDetail flow, then asks for the load. Each state toggles the progress bar, and
 * a success fills the title, date, author and HTML body, while an error shows a toast. The loaded
 * notice is kept in currentNotice so the toolbar share item and the share button can send its
 * text.
 */
package com.shop.bandhanmarts.presentation.notice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.NoticeDetail
import com.shop.bandhanmarts.data.model.Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoticeDetailActivity : Hilt_NoticeDetailActivity() {

    /**
     * The factory comes from the base class, so this view model can take injected dependencies.
     */
    private val viewModel: NoticeViewModel by viewModels()

    private lateinit var toolbar: MaterialToolbar
    private lateinit var tvTitle: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvPublishedBy: TextView
    private lateinit var webViewContent: WebView
    private lateinit var btnShare: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Null until a Success state arrives; shareNotice returns early while it is null.
     */
    private var currentNotice: NoticeDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)

        toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvDate = findViewById<TextView>(R.id.tvDate)
        tvPublishedBy = findViewById<TextView>(R.id.tvPublishedBy)
        webViewContent = findViewById<WebView>(R.id.webViewContent)
        btnShare = findViewById<Button>(R.id.btnShare)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)

        setupToolbar()
        btnShare.setOnClickListener { shareNotice() }
        observeViewModel()

        // NoticeListActivity puts the id under this key.
        val noticeId = intent.getIntExtra("extra_notice_id", 0)
        // A missing extra gives 0, and that id is still passed on to the load.
        viewModel.loadNoticeDetail(noticeId)
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // The menu's share item and btnShare lead to the same shareNotice call.
        toolbar.inflateMenu(R.menu.menu_notice_detail)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_share -> {
                    shareNotice()
                    true
                }
                else -> false
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // collectLatest abandons handling of a state when a newer one arrives; collection
            // lasts until the activity is destroyed, including while it is stopped.
            viewModel.noticeDetail.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // Loading only shows the spinner; content shown for an earlier notice
                        // stays on screen.
                        progressBar.visibility = View.VISIBLE
                    }

                    is Resource.Success -> {
                        progressBar.visibility = View.GONE
                        showNotice(resource.data)
                    }

                    is Resource.Error -> {
                        progressBar.visibility = View.GONE
                        Toast.makeText(
                            this@NoticeDetailActivity,
                            resource.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {
                        // Any other Resource state just hides the spinner.
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showNotice(notice: NoticeDetail) {
        currentNotice = notice
        tvTitle.text = notice.title
        tvDate.text = notice.createdAt ?: ""
        tvPublishedBy.text = notice.getAgentName()
        // A null base URL with "text/html" in UTF-8 renders the body as HTML; a null body loads an
        // empty page.
        webViewContent.loadDataWithBaseURL(
            null,
            notice.contents ?: "",
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun shareNotice() {
        // Nothing to share until the notice has loaded.
        val notice = currentNotice ?: return
        // The non-greedy match removes each tag on its own, e.g. "<p>Hi <b>all</b></p>" becomes
        // "Hi all"; a greedy one would erase everything from the first "<" to the last ">".
        val content = (notice.contents ?: "").replace(Regex("<.*?>"), "")
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, notice.title)
            // Text is the title, a blank line, then the stripped body; a null title becomes empty
            // here but goes to EXTRA_SUBJECT as it is.
            putExtra(Intent.EXTRA_TEXT, "${notice.title ?: ""}\n\n$content")
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
    }
}
