/*
 * Shows a searchable list of notices, opens a notice's detail screen on tap and reloads the list
 * on swipe-to-refresh. Data arrives as Resource states from NoticeViewModel.noticeList; the
 * collector switches the progress, list, empty and error views for each state. Each Success result
 * is kept in originalNoticeList. filterNotices rebuilds the visible list from that copy using the
 * search text and the selected chip, so narrowing never loses loaded items. The search box, the
 * chips and each non-empty Success all call it.
 */
package com.shop.bandhanmarts.presentation.notice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.NoticeItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.ActivityNoticeListBinding
import com.shop.bandhanmarts.presentation.notice.adapter.NoticeAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoticeListActivity : Hilt_NoticeListActivity() {

    private lateinit var binding: ActivityNoticeListBinding
    private val viewModel: NoticeViewModel by viewModels()
    private lateinit var noticeAdapter: NoticeAdapter
    /**
     * Empty until the first Success arrives, so filtering before that point yields an empty list
     * and leaves the views as they are.
     */
    private var originalNoticeList: List<NoticeItem> = emptyList()

    // Filter types
    enum class FilterType {
        ALL, IMPORTANT, UNREAD, RECENT
    }
    /**
     * Kept across reloads, so a new Success re-applies the chip chosen earlier.
     */
    private var currentFilterType = FilterType.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        setupSearch()
        setupFilterChips()
        observeViewModel()

        // The collector was already started above, so the states from this load reach it.
        viewModel.loadNoticeList()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupSearch() {
        // Search text change listener
        binding.etSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: android.text.Editable?) {
                // Reads the field's text itself, not s, so the watcher and the chips share one
                // code path.
                filterNotices()
                binding.btnClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // Clear button click listener
        binding.btnClearSearch.setOnClickListener {
            // Clearing the text fires afterTextChanged, which restores the unfiltered list and
            // hides this button again.
            binding.etSearch.text = null
        }
    }

    private fun setupFilterChips() {
        binding.chipAll.setOnClickListener {
            currentFilterType = FilterType.ALL
            filterNotices()
        }

        binding.chipImportant.setOnClickListener {
            currentFilterType = FilterType.IMPORTANT
            filterNotices()
        }

        binding.chipUnread.setOnClickListener {
            currentFilterType = FilterType.UNREAD
            filterNotices()
        }

        binding.chipRecent.setOnClickListener {
            currentFilterType = FilterType.RECENT
            filterNotices()
        }
    }

    private fun setupRecyclerView() {
        noticeAdapter = NoticeAdapter { notice ->
            val intent = Intent(this, NoticeDetailActivity::class.java)
            // Only the id is passed, under this key, so the detail screen must read the same key
            // string.
            intent.putExtra("extra_notice_id", notice.id)
            startActivity(intent)
        }

        binding.rvNotices.apply {
            layoutManager = LinearLayoutManager(this@NoticeListActivity)
            adapter = noticeAdapter
            // Tells the RecyclerView that changes to its items do not change its own size.
            setHasFixedSize(true)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped by the collector on the next emission of any kind, not here.
            viewModel.loadNoticeList()
        }
    }

    /**
     * Filter notices based on search query and selected filter type
     */
    private fun filterNotices() {
        // Both query and fields are lowercased, so "  Sale " becomes "sale" and matches a title
        // "Big SALE today". A blank query skips the text filter entirely.
        val searchQuery = binding.etSearch.text.toString().trim().lowercase()

        var filteredList = originalNoticeList

        // Apply search filter
        if (searchQuery.isNotEmpty()) {
            filteredList = filteredList.filter { notice ->
                notice.title?.lowercase()?.contains(searchQuery) == true ||
                notice.summary?.lowercase()?.contains(searchQuery) == true
            }
        }

        // Apply category filter; only IMPORTANT narrows the list
        filteredList = when (currentFilterType) {
            FilterType.ALL -> filteredList
            FilterType.IMPORTANT -> {
                // Matches either keyword in the title only, ignoring case; the summary is not
                // checked here.
                filteredList.filter { notice ->
                    notice.title?.contains("重要", ignoreCase = true) == true ||
                    notice.title?.contains("important", ignoreCase = true) == true
                }
            }
            FilterType.UNREAD -> filteredList
            FilterType.RECENT -> filteredList
        }

        // With an empty query and ALL selected, this is the same list instance that Success
        // stored.
        noticeAdapter.submitList(filteredList)

        // Update empty state; with nothing loaded, the loading, empty or error view stays as it is
        if (filteredList.isEmpty() && originalNoticeList.isNotEmpty()) {
            binding.rvNotices.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else if (originalNoticeList.isNotEmpty()) {
            binding.rvNotices.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.noticeList.collectLatest { resource ->
                binding.swipeRefresh.isRefreshing = false

                when (resource) {
                    is Resource.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.rvNotices.visibility = View.GONE
                        binding.emptyView.visibility = View.GONE
                        binding.tvErrorMessage.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.tvErrorMessage.visibility = View.GONE
                        // Stored before the empty check so later searches and chip taps work on
                        // the newest data. An empty result also makes filterNotices leave the
                        // empty view alone.
                        originalNoticeList = resource.data
                        if (resource.data.isEmpty()) {
                            binding.rvNotices.visibility = View.GONE
                            binding.emptyView.visibility = View.VISIBLE
                            binding.tvEmptyMessage.text = "No announcements yet"
                            binding.tvEmptyDescription.text = "Check back later for the latest updates"
                        } else {
                            binding.rvNotices.visibility = View.VISIBLE
                            binding.emptyView.visibility = View.GONE
                            // Apply current filters
                            filterNotices()
                        }
                    }

                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.rvNotices.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.tvEmptyMessage.text = "Failed to load announcements"
                        // The same message appears in the empty view, the error text and a toast.
                        binding.tvEmptyDescription.text = resource.errorMessage
                        binding.tvErrorMessage.text = resource.errorMessage
                        binding.tvErrorMessage.visibility = View.VISIBLE
                        Toast.makeText(
                            this@NoticeListActivity,
                            resource.errorMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {
                        // Any other Resource subtype only hides the progress bar and leaves the
                        // other views unchanged.
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
