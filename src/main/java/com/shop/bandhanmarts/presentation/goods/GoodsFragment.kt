/*
 * Shows products in a two-column staggered grid, filtered by a category tab and a submitted search
 * query, and opens a detail screen when a product is tapped. The selected category and query are
 * kept in two fields. The first load, every filter change and the empty-view reset all pass both
 * fields to the view model. Its products flow drives the spinners, the list and an empty-state
 * panel whose text depends on those fields. A separate categories flow rebuilds every tab after
 * the fixed "All" tab.
 */
package com.shop.bandhanmarts.presentation.goods

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentGoodsBinding
import com.shop.bandhanmarts.databinding.LayoutEmptyStateBinding
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.goods.adapter.StaggeredProductAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class GoodsFragment : Hilt_GoodsFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The getter below throws if it is used
     * outside that window.
     */
    private var _binding: FragmentGoodsBinding? = null
    private val binding get() = _binding!!

    /**
     * Bound to the layout included inside the main binding, so it is bound again on every
     * onCreateView.
     */
    private lateinit var emptyBinding: LayoutEmptyStateBinding

    private val viewModel: GoodsViewModel by viewModels()
    private lateinit var productAdapter: StaggeredProductAdapter

    /**
     * Null means the "All" tab. Any other value is the text of the selected tab.
     */
    private var currentCategory: String? = null
    /**
     * Null until the first submit. The empty-view button sets it back to null.
     */
    private var currentQuery: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentGoodsBinding.inflate(inflater, container, false)
        emptyBinding = LayoutEmptyStateBinding.bind(binding.emptyView.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All listeners and collectors are in place before loadProducts runs, so the states
        // produced by the first load reach the UI.
        setupProductsList()
        setupCategories()
        setupSearch()
        setupSwipeRefresh()
        setupEmptyView()
        observeViewModel()

        loadProducts()
    }

    private fun loadProducts() {
        // Both filters travel together. For example, the "Clothing" tab with the submitted query
        // "shirt" calls loadProducts("Clothing", "shirt").
        viewModel.loadProducts(currentCategory, currentQuery)
    }

    private fun setupProductsList() {
        productAdapter = StaggeredProductAdapter { product ->
            val intent = Intent(requireContext(), ProductDetailActivity::class.java).apply {
                // The detail screen receives only the product id, under the key "product_id".
                putExtra("product_id", product.id)
            }
            startActivity(intent)
        }

        binding.rvProducts.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // Lets items move between the two columns to fill gaps left by cards of different
                // heights.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = productAdapter
        }
    }

    private fun setupCategories() {
        // The first tab added becomes selected before the listener below exists, so that selection
        // does not reload. It sits at index 0, which the listener reads as "no category".
        binding.tabCategories.addTab(
            binding.tabCategories.newTab().setText(getString(R.string.category_all))
        )

        // Collected in the view lifecycle scope, so collection stops when the view and its binding
        // are destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categories.collectLatest { resource ->
                when (resource) {
                    Resource.Initial -> { }
                    Resource.Loading -> { }

                    is Resource.Error -> {
                        // Keep the "All" tab at index 0 and replace the rest
                        for (i in binding.tabCategories.tabCount - 1 downTo 1) {
                            // Removal runs from the end so that earlier indices do not shift. With
                            // five tabs, it removes 4, 3, 2 and then 1.
                            binding.tabCategories.removeTabAt(i)
                        }

                        // When categories fail to load, a fixed local list of four categories
                        // fills the tabs instead.
                        val defaultCategories = listOf(
                            getString(R.string.category_electronics),
                            getString(R.string.category_clothing),
                            getString(R.string.category_home),
                            getString(R.string.category_beauty)
                        )
                        defaultCategories.forEach {
                            binding.tabCategories.addTab(
                                binding.tabCategories.newTab().setText(it)
                            )
                        }
                    }

                    is Resource.Success -> {
                        // Keep the "All" tab at index 0 and replace the rest
                        for (i in binding.tabCategories.tabCount - 1 downTo 1) {
                            binding.tabCategories.removeTabAt(i)
                        }

                        // Each category string becomes tab text, and that text is later sent as
                        // the filter value.
                        resource.data.forEach { category ->
                            binding.tabCategories.addTab(
                                binding.tabCategories.newTab().setText(category)
                            )
                        }
                    }

                    is Resource.TokenError -> Unit
                }
            }
        }

        binding.tabCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedCategory = if (tab?.position == 0) null else tab?.text.toString()
                // Reloads only on a real change, so selecting a tab that matches the current
                // filter does nothing.
                if (currentCategory != selectedCategory) {
                    currentCategory = selectedCategory
                    loadProducts()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun setupSearch() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submit changes the query. Returning true marks the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (currentQuery != query) {
                    currentQuery = query
                    loadProducts()
                }
                return true
            }

            // Typing alone never filters. Returning false leaves text changes to the SearchView's
            // default handling.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            // Refreshes the products for the current filters and also reloads categories, which
            // rebuilds the tabs after "All".
            viewModel.refreshData(currentCategory, currentQuery)
            viewModel.loadCategories()
        }
    }

    private fun setupEmptyView() {
        emptyBinding.btnExplore.setOnClickListener {
            currentCategory = null
            currentQuery = null
            // Selecting tab 0 fires onTabSelected. Because currentCategory is already null, that
            // call does not reload, so only the explicit load below runs.
            binding.tabCategories.getTabAt(0)?.select()
            // The false argument clears the text without submitting, so the query listener is not
            // called.
            binding.searchView.setQuery("", false)
            loadProducts()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.products.collectLatest { resource ->
                when (resource) {

                    Resource.Initial -> {
                        // Every branch resets the swipe spinner and the progress bar, so no
                        // indicator is left running after a state change.
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressIndicator.visibility = View.GONE
                        showEmptyView(false)
                    }

                    Resource.Loading -> {
                        binding.swipeRefresh.isRefreshing = true
                        binding.progressIndicator.visibility = View.VISIBLE
                        showEmptyView(false)
                    }

                    is Resource.Success -> {
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressIndicator.visibility = View.GONE

                        // An empty result hides the list but leaves the adapter's previous items
                        // in it.
                        if (resource.data.isEmpty()) {
                            showEmptyView(true)
                            binding.rvProducts.visibility = View.GONE
                        } else {
                            showEmptyView(false)
                            binding.rvProducts.visibility = View.VISIBLE
                            productAdapter.submitList(resource.data)
                        }
                    }

                    is Resource.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressIndicator.visibility = View.GONE

                        val msg = resource.errorMessage
                        // Errors whose message mentions "no data" are shown as an empty result,
                        // and any other error keeps the current list visible, or the empty view
                        // when the list is hidden.
                        if (msg.contains("no data") || msg.contains("No data")) {
                            showEmptyView(true)
                            binding.rvProducts.visibility = View.GONE
                        } else {
                            // If the list is hidden, the empty panel appears.
                            showEmptyView(binding.rvProducts.visibility != View.VISIBLE)
                        }
                    }

                    is Resource.TokenError -> {
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressIndicator.visibility = View.GONE
                        // A token error hides the empty panel, leaves the list as it is and only
                        // shows a toast.
                        showEmptyView(false)

                        Toast.makeText(
                            requireContext(),
                            "Session expired. Please login again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun showEmptyView(show: Boolean) {
        binding.emptyView.root.visibility = if (show) View.VISIBLE else View.GONE

        // When the panel is hidden, its texts are not updated. They are set only when the panel is
        // shown.
        if (!show) return

        when {
            // The query takes priority over the category. For example, category "Home" with query
            // "lamp" shows the no-search-results text naming "lamp". A null or empty query falls
            // through to the category check.
            !currentQuery.isNullOrEmpty() -> {
                emptyBinding.tvEmptyTitle.text = getString(R.string.no_search_results)
                emptyBinding.tvEmptyMessage.text =
                    getString(R.string.no_search_results_description, currentQuery)
            }
            currentCategory != null -> {
                emptyBinding.tvEmptyTitle.text =
                    getString(R.string.no_products_in_category, currentCategory)
                emptyBinding.tvEmptyMessage.text =
                    getString(R.string.try_other_category)
            }
            else -> {
                emptyBinding.tvEmptyTitle.text = getString(R.string.no_products_found)
                emptyBinding.tvEmptyMessage.text =
                    getString(R.string.empty_products_description)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view be collected. emptyBinding still points
        // at the old view until the next onCreateView.
        _binding = null
    }
}
