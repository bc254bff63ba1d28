/*
 * Shows a list of activity items loaded through FindViewModel and switches the screen between
 * loading, list, empty, error and blank states. onViewCreated wires the list, pull-to-refresh, the
 * retry button and a collector on the view model's activities flow, then requests the first load.
 * The refresh and retry listeners call the same loadActivities, and each resulting Resource comes
 * back through the collector into handleResourceState. The binding exists only between
 * onCreateView and onDestroyView. Exceptions during setup or state handling are logged and shown
 * in the error view.
 */
package com.shop.bandhanmarts.presentation.find

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.shop.bandhanmarts.R
import com.shop.bandhanmarts.data.model.ActivityItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.databinding.FragmentFindBinding
import com.shop.bandhanmarts.presentation.find.adapter.ActivityAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val TAG = "FindFragment"

// 发现页：负责加载 activities 列表并展示空态/错误态。
@AndroidEntryPoint
class FindFragment : Hilt_FindFragment() {

    private var _binding: FragmentFindBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: FindViewModel by viewModels()

    private val activityAdapter by lazy { ActivityAdapter() }
    private var progressIndicator: View? = null // 缓存进度指示器

    // 初始化布局视图绑定
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the returned root to the container to the fragment
        // manager.
        _binding = FragmentFindBinding.inflate(inflater, container, false)
        return binding.root
    }

    // 配置活动列表、下拉刷新与数据监听
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception thrown synchronously by setup or the first load request becomes the error
        // view with a generic message instead of a crash.
        try {
            // 初始化视图引用
            progressIndicator = view.findViewById(R.id.progress_indicator)
            
            // The collector is launched before loadActivities is called, and the list and adapter
            // are ready before any state reaches handleResourceState.
            setupActivityList()
            setupSwipeRefresh()
            setupErrorRetryButton()
            setupObservers()
            viewModel.loadActivities()
        } catch (e: Exception) {
            Log.e(TAG, "初始化组件时出错", e)
            showErrorState("应用初始化错误，请重试")
        }
    }
    
    // 设置活动列表RecyclerView
    private fun setupActivityList() {
        binding.rvActivities.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = activityAdapter
            setHasFixedSize(true)
        }
    }

    // 配置下拉刷新
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        // The spinner started by the gesture is cleared by the collector once the emitted resource
        // is no longer Loading.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadActivities() }
    }

    // 初始化错误重试按钮
    private fun setupErrorRetryButton() {
        // 查找错误状态的 include 视图
        view?.findViewById<View>(R.id.errorView)?.let { errorView ->
            // 查找内部的重试按钮
            errorView.findViewById<View>(R.id.btnRetry)?.setOnClickListener {
                viewModel.loadActivities()
            }
        }
    }

    // 监听活动数据与刷新状态
    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older value if a newer one arrives before
                // it finishes.
                viewModel.activities.collectLatest { resource ->
                    // 仅在加载状态时显示下拉刷新指示器
                    binding.swipeRefresh.isRefreshing = resource is Resource.Loading
                    
                    // Catching here keeps the collector alive after a failed UI update.
                    try {
                        // 根据资源状态更新UI
                        handleResourceState(resource)
                    } catch (e: Exception) {
                        Log.e(TAG, "处理状态更新时出错", e)
                        showErrorState("处理数据时出错")
                    }
                }
            }
        }
    }
    
    // 处理不同资源状态的UI更新
    private fun handleResourceState(resource: Resource<List<ActivityItem>>) {
        // 为每个状态动态获取所需的视图
        val currentProgressIndicator = view?.findViewById<View>(R.id.progress_indicator)
        // Both views are looked up on each call and used null-safely, so a missing view or a
        // destroyed view is skipped instead of throwing.
        val currentErrorView = view?.findViewById<View>(R.id.errorView)
        
        when (resource) {
            is Resource.Loading -> {
                // 显示加载状态
                currentProgressIndicator?.visibility = View.VISIBLE
                binding.rvActivities.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE
                currentErrorView?.visibility = View.GONE
            }

            is Resource.Success -> {
                // 隐藏加载和错误状态
                currentProgressIndicator?.visibility = View.GONE
                currentErrorView?.visibility = View.GONE

                // An empty list shows the empty layout without submitting, so the adapter keeps
                // its earlier items, hidden.
                if (resource.data.isEmpty()) {
                    binding.rvActivities.visibility = View.GONE
                    binding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    binding.rvActivities.visibility = View.VISIBLE
                    binding.layoutEmpty.visibility = View.GONE
                    activityAdapter.submitList(resource.data)
                }
            }

            is Resource.Error -> {
                showErrorState(resource.errorMessage)
            }

            is Resource.TokenError -> {
                // A token error only shows a fixed message here.
                showErrorState("登录已过期，请重新登录")
            }
            
            is Resource.Initial -> {
                // 初始状态，隐藏所有内容视图
                currentProgressIndicator?.visibility = View.GONE
                binding.rvActivities.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE
                currentErrorView?.visibility = View.GONE
            }
        }
    }
    
    // 显示错误状态
    private fun showErrorState(errorMessage: String) {
        // 为每个操作动态获取所需的视图
        val currentProgressIndicator = view?.findViewById<View>(R.id.progress_indicator)
        val currentErrorView = view?.findViewById<View>(R.id.errorView)
        
        currentProgressIndicator?.visibility = View.GONE
        // The list and empty layout are hidden so that only the error view remains visible.
        binding.rvActivities.visibility = View.GONE
        binding.layoutEmpty.visibility = View.GONE
        
        // 显示错误视图并设置错误消息
        currentErrorView?.let {
            it.visibility = View.VISIBLE
            // The message is set only if the error view contains tvErrorMessage.
            it.findViewById<TextView>(R.id.tvErrorMessage)?.text = errorMessage
        }
    }

    // 清理绑定并释放资源
    override fun onDestroyView() {
        // 清理RecyclerView避免内存泄漏
        binding.rvActivities.adapter = null
        super.onDestroyView()
        // The adapter is detached while the binding is still set; clearing the binding afterward
        // makes any later binding access fail immediately.
        _binding = null
        // 清理布局组件引用
        progressIndicator = null
    }
}
