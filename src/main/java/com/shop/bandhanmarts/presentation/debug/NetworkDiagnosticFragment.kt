/*
 * Debug screen that runs network checks through the injected NetworkDiagnosticUtil and shows the
 * outcome in one text view. Each button writes a "please wait" message at once, then launches a
 * coroutine in the view's lifecycle scope. When the check ends, updateResults replaces that text
 * with the result or the exception message, and the same outcome is logged. The base URL check
 * also starts automatically as soon as the view is created.
 */
package com.shop.bandhanmarts.presentation.debug

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.core.di.NetworkModule
import com.shop.bandhanmarts.utils.NetworkDiagnosticUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NetworkDiagnosticFragment : Hilt_NetworkDiagnosticFragment() {

    /**
     * Hilt fills this in when the fragment attaches, which is before onViewCreated triggers the
     * first check.
     */
    @Inject
    lateinit var networkDiagnosticUtil: NetworkDiagnosticUtil

    /**
     * Set in onViewCreated; reading any of these views before then throws.
     */
    private lateinit var tvResults: TextView
    private lateinit var btnTestBase: Button
    private lateinit var btnTestBuy: Button
    private lateinit var btnTestCustom: Button
    private lateinit var btnTestPost: Button

    companion object {
        private const val TAG = "NetworkDiagnosticFrag"
        fun newInstance() = NetworkDiagnosticFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_network_diagnostic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvResults = view.findViewById(R.id.tv_diagnostic_results)
        btnTestBase = view.findViewById(R.id.btn_test_base_url)
        btnTestBuy = view.findViewById(R.id.btn_test_buy_api)
        btnTestCustom = view.findViewById(R.id.btn_test_custom_url)
        btnTestPost = view.findViewById(R.id.btn_test_post)

        btnTestBase.setOnClickListener { testBaseUrl() }
        btnTestBuy.setOnClickListener { testBuyApi() }
        // The path is joined to BASE_URL with no separator added, so the final URL depends on how
        // BASE_URL ends.
        btnTestCustom.setOnClickListener { testCustomUrl(NetworkModule.BASE_URL + "product/list") }
        btnTestPost.setOnClickListener { testPostRequest() }

        // Automatically test base URL when the fragment loads
        testBaseUrl()
    }

    private fun testBaseUrl() {
        testUrl(NetworkModule.BASE_URL)
    }

    /**
     * Its messages always say "base API URL", whatever url is passed; testBaseUrl is the only
     * caller.
     */
    private fun testUrl(url: String) {
        tvResults.text = "Testing base API URL, please wait..."

        // The view lifecycle scope cancels the check when the view is destroyed. Clicking again
        // starts a second coroutine, and whichever one finishes last sets the text.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = networkDiagnosticUtil.checkServerConnection(url)
                updateResults("Base URL test completed: ${result.summary}")
                Log.d(TAG, "Base URL test completed: ${result.summary}")
            } catch (e: Exception) {
                updateResults("Error testing base API URL: ${e.message}")
                Log.e(TAG, "Base URL test exception", e)
            }
        }
    }

    private fun testBuyApi() {
        tvResults.text = "Testing Buy API, please wait..."

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // No URL is passed in; the util decides what to call and this screen only shows
                // its summary.
                val result = networkDiagnosticUtil.diagnoseBuyApi()
                updateResults("Buy API Test Result:\n\n${result.summary}")
                Log.d(TAG, "Buy API test completed: ${result.summary}")
            } catch (e: Exception) {
                updateResults("Error testing Buy API: ${e.message}")
                Log.e(TAG, "Buy API test exception", e)
            }
        }
    }

    private fun testCustomUrl(url: String) {
        tvResults.text = "Testing custom URL: $url, please wait..."

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = networkDiagnosticUtil.checkServerConnection(url)
                updateResults("Custom URL Test Result:\n\n${result.summary}")
                Log.d(TAG, "Custom URL test completed: ${result.summary}")
            } catch (e: Exception) {
                updateResults("Error testing custom URL: ${e.message}")
                Log.e(TAG, "Custom URL test exception", e)
            }
        }
    }

    private fun testPostRequest() {
        tvResults.text = "Testing POST request, please wait..."

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val postResult = networkDiagnosticUtil.testPostRequest()
                // Unlike the other checks, the whole returned value is shown through string
                // interpolation instead of a summary field.
                updateResults("POST Request Test Result:\n\n$postResult")
                Log.d(TAG, "POST request test completed: $postResult")
            } catch (e: Exception) {
                updateResults("Error testing POST request: ${e.message}")
                Log.e(TAG, "POST request test exception", e)
            }
        }
    }

    /**
     * The coroutine may resume after the fragment has detached, so the text is only written while
     * the fragment is still added.
     */
    private fun updateResults(text: String) {
        if (isAdded) {
            tvResults.text = text
        }
    }
}
