/*
 * Keeps two StateFlows of Resource values, one for products and one for categories, each filled by
 * collecting a repository flow in viewModelScope. Categories load once at construction. Products
 * load only when loadProducts or refreshData is called. The running product collection is kept in
 * productsJob, so each new request cancels the previous one before it starts.
 */
package com.shop.bandhanmarts.presentation.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.ProductRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class GoodsViewModel @Inject constructor(
    private val productRepository: ProductRepository
) : ViewModel() {

    private val _products = MutableStateFlow<Resource<List<ProductResponse>>>(Resource.Initial)
    val products: StateFlow<Resource<List<ProductResponse>>> = _products

    private val _categories = MutableStateFlow<Resource<List<String>>>(Resource.Initial)
    val categories: StateFlow<Resource<List<String>>> = _categories

    /**
     * Null until the first loadProducts call; after that it holds the latest product collection so
     * the next call can cancel it.
     */
    private var productsJob: Job? = null

    init {
        loadCategories()
    }

    fun loadProducts(category: String? = null, searchQuery: String? = null) {
        // A new load cancels the one still running, so an earlier query's late result cannot
        // replace this one's.
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            productRepository.getProducts(category, searchQuery)
                .collectLatest { result ->
                    _products.value = result
                }
        }
    }

    fun loadCategories() {
        // No job is kept here, so each call starts another collection, and each one writes to
        // _categories.
        viewModelScope.launch {
            productRepository.getCategories()
                .collectLatest { result ->
                    _categories.value = result
                }
        }
    }

    // Reloads the products with the given filters
    fun refreshData(category: String? = null, searchQuery: String? = null) {
        loadProducts(category, searchQuery)
    }
}
