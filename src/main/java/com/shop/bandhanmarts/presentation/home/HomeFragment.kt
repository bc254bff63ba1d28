/*
 * Runs the home screen. It binds the view and wires up the banner pager, product grid, feature
 * buttons and search box, then starts coroutine collectors on the view lifecycle before asking the
 * view models to load. The collectors cover products, the latest announcement, banners and
 * customer service. Each maps Resource states onto the visibility of the progress indicator, empty
 * view and lists, or onto dialogs, toasts and outside intents. The banner pager auto-advances from
 * a Timer that starts when banners load and on resume, and stops on pause and when the view is
 * destroyed.
 */
package com.shop.bandhanmarts.presentation.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.BannerItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentHomeBinding
import com.shop.bandhanmarts.presentation.detail.ProductDetailActivity
import com.shop.bandhanmarts.presentation.goods.adapter.StaggeredProductAdapter
import com.shop.bandhanmarts.presentation.home.adapter.BannerAdapter
import com.shop.bandhanmarts.presentation.notice.NoticeListActivity
import com.shop.bandhanmarts.presentation.profile.ProfileViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * _binding is set in onCreateView and cleared in onDestroyView; binding throws when read
     * outside that window, so callbacks that may run late check _binding first.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding ?: throw IllegalStateException("Accessing binding after Fragment is destroyed")

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Obtained with viewModels(), so this instance is scoped to this fragment.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    private lateinit var productAdapter: StaggeredProductAdapter
    private lateinit var bannerAdapter: BannerAdapter

    /**
     * Only one timer is live at a time, because every start cancels the previous one first.
     */
    private var bannerTimer: Timer? = null
    /**
     * Mirrors the pager's selected page through the page change callback, so auto-scroll continues
     * from wherever a user swipe left it.
     */
    private var currentBannerPosition = 0
    private val bannerScrollDelay = 3000L // 3 seconds auto-scroll
    /**
     * Timer tasks run on a background thread; this main-looper handler moves pager updates back to
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "HomeFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are created before the collectors start, because the collectors touch the
        // lateinit adapters as soon as data arrives.
        setupBanner()
        setupProductsList()
        setupFeatureButtons()
        setupSearchView()
        observeViewModel()
        observeAnnouncement()
        observeBanners()
        observeCustomerService()

        // Load data
        viewModel.loadPopularProducts()
        viewModel.loadLatestAnnouncement()
        viewModel.loadBanners()
        // User info is loaded up front so the invite code is available when sharing or contacting
        // customer service.
        profileViewModel.loadUserInfo()
    }

    private fun setupBanner() {
        // Initialize Adapter
        bannerAdapter = BannerAdapter()

        // Initialize ViewPager with adapter
        binding.viewpagerBanner.adapter = bannerAdapter

        // Handle banner item click
        bannerAdapter.setOnItemClickListener { banner ->
            try {
                // The "http" prefix check also accepts https links; any other link only shows a
                // toast with the link text.
                if (banner.link.startsWith("http")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.link))
                    startActivity(intent)
                } else {
                    showToast("Open link: ${banner.link}")
                }
            } catch (e: Exception) {
                // Starting the view intent can fail, for example when no app handles the link, so
                // the error is logged and reported in a toast.
                Log.e(TAG, "Error opening banner link: ${e.message}")
                showToast("Unable to open link")
            }
        }

        // Page change callback
        binding.viewpagerBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentBannerPosition = position
            }
        })

        // Connect ViewPager with TabLayout indicator
        TabLayoutMediator(binding.indicator, binding.viewpagerBanner) { tab, position ->
            // No need to set custom view, default dots will be shown
        }.attach()
    }

    /**
     * Cancels any running timer, then schedules a tick every 3 seconds, the first after one delay.
     * Each tick posts a move to the next page on the main thread, wrapping around: with 3 banners,
     * page 2 goes to page 0. Ticks do nothing once the view is gone or when there are fewer than
     * two banners.
     */
    private fun startBannerAutoScroll() {
        stopBannerAutoScroll()

        bannerTimer = Timer()
        bannerTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    // A tick can land after onDestroyView; checking _binding before using binding
                    // avoids the exception its getter would throw.
                    if (_binding != null && isAdded) {
                        val totalItems = bannerAdapter.itemCount
                        if (totalItems > 1) {
                            val nextPosition = (currentBannerPosition + 1) % totalItems
                            binding.viewpagerBanner.currentItem = nextPosition
                        }
                    }
                }
            }
        }, bannerScrollDelay, bannerScrollDelay)

        Log.d(TAG, "Banner auto-scrolling started")
    }

    /**
     * A cancelled Timer cannot be rescheduled, so the reference is dropped and the next start
     * builds a new one.
     */
    private fun stopBannerAutoScroll() {
        bannerTimer?.cancel()
        bannerTimer = null
    }

    private fun setupProductsList() {
        // A tap opens the product detail screen and passes the product id under the "product_id"
        // extra.
        productAdapter = StaggeredProductAdapter { product ->
            val intent = Intent(requireContext(), ProductDetailActivity::class.java)
            intent.putExtra("product_id", product.id)
            startActivity(intent)
        }

        binding.rvPopularProducts.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // Lets the layout move items between the two columns to close gaps left by items
                // of different heights.
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = productAdapter
        }
    }

    private fun setupFeatureButtons() {
        binding.featureRecharge.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_depositFragment)
        }

        binding.featureTeam.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_team)
        }

        binding.featureShare.setOnClickListener {
            shareInvitationCode()
        }

        binding.featureSupport.setOnClickListener {
            openCustomerService()
        }

        binding.ivNotification.setOnClickListener {
            startActivity(Intent(requireContext(), NoticeListActivity::class.java))
        }

        binding.tvViewAll.setOnClickListener {
            // Navigates straight to the goods destination by its id rather than through an action.
            findNavController().navigate(R.id.navigation_goods)
        }
    }

    private fun setupSearchView() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A non-empty submit switches to the goods destination and echoes the query in a
            // toast; the query is not passed along. Returning true marks the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    if (it.isNotEmpty()) {
                        findNavController().navigate(R.id.navigation_goods)
                        showToast("Search: $it")
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves text changes to the SearchView's default handling.
                return false
            }
        })
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier state when a newer one arrives; each
            // state sets the progress, empty view and list visibility together.
            viewModel.popularProducts.collectLatest { resource ->
                when (resource) {
                    is Resource.Initial -> {
                        // The initial state hides progress and the empty view but leaves the
                        // list's visibility as it is.
                        binding.progressIndicator.visibility = View.GONE
                        binding.emptyView.visibility = View.GONE
                    }
                    is Resource.Loading -> {
                        binding.progressIndicator.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        binding.rvPopularProducts.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        binding.progressIndicator.visibility = View.GONE
                        // An empty successful result shows the empty view, as an error does, and
                        // does not submit the list.
                        if (resource.data.isEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.rvPopularProducts.visibility = View.GONE
                        } else {
                            binding.emptyView.visibility = View.GONE
                            binding.rvPopularProducts.visibility = View.VISIBLE
                            productAdapter.submitList(resource.data)
                        }
                    }
                    is Resource.Error -> {
                        binding.progressIndicator.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.rvPopularProducts.visibility = View.GONE
                        showToast("Loading failed: ${resource.errorMessage}")
                    }
                    is Resource.TokenError -> {
                        binding.progressIndicator.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        binding.rvPopularProducts.visibility = View.GONE
                        showToast("Session expired. Please login again.")
                    }
                }
            }
        }
    }

    /**
     * After a successful load with non-null data, the announcement dialog appears 500 ms later,
     * posted on the view. isAdded is checked again when the delay ends, because the fragment may
     * have been removed in the meantime. Errors are only logged.
     */
    private fun observeAnnouncement() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.announcement.collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        resource.data?.let { announcement ->
                            Log.d(TAG, "Showing announcement: ${announcement.id}, content length: ${announcement.msg?.length ?: 0}")
                            context?.let { ctx ->
                                if (isAdded && view != null) {
                                    view?.postDelayed({
                                        if (isAdded) {
                                            AnnouncementDialogHelper.showAnnouncementDialog(ctx, announcement)
                                        }
                                    }, 500)
                                }
                            }
                        }
                    }
                    is Resource.Error -> {
                        Log.e(TAG, "Error loading announcement: ${resource.errorMessage}")
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeBanners() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.banners.collectLatest { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // No UI change while loading
                    }
                    is Resource.Success -> {
                        val banners = resource.data
                        // A non-empty list replaces the pager content and restarts auto-scroll; an
                        // empty list or an error falls back to the built-in banners.
                        if (banners.isNotEmpty()) {
                            bannerAdapter.updateBanners(banners)
                            binding.viewpagerBanner.visibility = View.VISIBLE
                            binding.indicator.visibility = View.VISIBLE
                            Log.d(TAG, "Banners loaded successfully: ${banners.size} images")
                            startBannerAutoScroll()
                        } else {
                            Log.d(TAG, "Banner data is empty")
                            showDefaultBanner()
                        }
                    }
                    is Resource.Error -> {
                        Log.e(TAG, "Failed to load banners: ${resource.errorMessage}")
                        showDefaultBanner()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showDefaultBanner() {
        val defaultBanners = listOf(
            R.drawable.img_banner_fotojet,
            R.drawable.img_banner_fotojet,
            R.drawable.img_banner_fotojet
        ).mapIndexed { index, imageRes ->
            BannerItem(
                index,
                "drawable://$imageRes",
                "",
                0,
                "",
                ""
            )
        }

        bannerAdapter.updateBanners(defaultBanners)
        binding.viewpagerBanner.visibility = View.VISIBLE
        binding.indicator.visibility = View.VISIBLE
        startBannerAutoScroll()
    }

    /**
     * Each tap shows the progress indicator and launches a collector on the user info state for
     * the rest of the view's life. A success with data opens a share chooser containing the invite
     * code. A success without data, an error or any unlisted state asks for user info again, so a
     * later emission can complete the share.
     */
    private fun shareInvitationCode() {
        binding.progressIndicator.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.userInfo.collect { resource ->
                when (resource) {
                    is Resource.Success -> {
                        binding.progressIndicator.visibility = View.GONE
                        val userInfo = resource.data
                        if (userInfo != null) {
                            val shareText = """
                                Invite you to join BandhanMart!
                                
                                Use my invitation code: ${userInfo.code}
                                
                                Download app: https://shop.example/download
                                
                                Join us and experience premium shopping services!
                            """.trimIndent()

                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "Invitation to BandhanMart")
                                putExtra(Intent.EXTRA_TEXT, shareText)
                            }

                            startActivity(Intent.createChooser(shareIntent, "Share Invitation Code"))
                        } else {
                            showToast("Failed to get invitation code. Please try again later")
                            profileViewModel.loadUserInfo()
                        }
                    }
                    is Resource.Error -> {
                        binding.progressIndicator.visibility = View.GONE
                        showToast("Failed to get invitation code: ${resource.errorMessage}")
                        profileViewModel.loadUserInfo()
                    }
                    is Resource.TokenError -> {
                        binding.progressIndicator.visibility = View.GONE
                        // An expired session only hides progress and shows a toast; no reload is
                        // requested.
                        showToast("Session expired. Please login again")
                    }
                    is Resource.Loading -> {
                        // Already showing
                    }
                    else -> {
                        // Covers the remaining states such as Initial: user info is requested
                        // again so that a later state can arrive.
                        binding.progressIndicator.visibility = View.GONE
                        profileViewModel.loadUserInfo()
                    }
                }
            }
        }
    }

    /**
     * Only starts the request; the collector set up in observeCustomerService handles the result
     * and opens WhatsApp on success.
     */
    private fun openCustomerService() {
        binding.progressIndicator.visibility = View.VISIBLE
        viewModel.loadCustomerServiceInfo()
    }

    private fun observeCustomerService() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.customerService.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.progressIndicator.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        binding.progressIndicator.visibility = View.GONE
                        val customerService = resource.data
                        // The invite code comes from the current user info state only when that
                        // state is a success; otherwise an empty code is sent.
                        val userInfo = (profileViewModel.userInfo.value as? Resource.Success)?.data
                        val inviteCode = userInfo?.code ?: ""
                        openWhatsApp(customerService.wa, inviteCode)
                    }
                    is Resource.Error -> {
                        binding.progressIndicator.visibility = View.GONE
                        showToast("Failed to get customer service: ${resource.errorMessage}")
                    }
                    is Resource.TokenError -> {
                        binding.progressIndicator.visibility = View.GONE
                        showToast("Session expired. Please login again")
                    }
                    else -> {
                        binding.progressIndicator.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun openWhatsApp(whatsAppNumber: String, inviteCode: String) {
        try {
            val message = "Hi, my invitation code is: ${inviteCode}. I need help."
            val encodedMessage = Uri.encode(message)
            val whatsappUrl = "https://api.whatsapp.com/send?phone=$whatsAppNumber&text=$encodedMessage"

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl))

            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                showToast("WhatsApp is not installed. Please install it to contact customer service.")
                val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("market://details?id=com.whatsapp")
                }
                if (playStoreIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(playStoreIntent)
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whatsapp.com/")))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error opening WhatsApp: ${e.message}")
            showToast("Failed to open WhatsApp: ${e.message}")
        }
    }

    /**
     * requireContext throws when the fragment is not attached, so this may only be called while
     * the fragment is added.
     */
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Auto-scroll runs only while the fragment is resumed; onPause stops it so the timer does not
     * tick in the background.
     */
    override fun onResume() {
        super.onResume()
        startBannerAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        stopBannerAutoScroll()
    }

    /**
     * The timer is stopped before the binding is cleared, so no new ticks target the destroyed
     * view; ticks already posted are caught by the _binding check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopBannerAutoScroll()
        _binding = null
    }
}
