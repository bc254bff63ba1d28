package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.google.gson.Gson
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.ProductApiService
import com.shop.bandhanmarts.data.model.ProductResponse
import com.shop.bandhanmarts.data.model.PurchaseResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.data.model.SellProductRequest
import com.shop.bandhanmarts.data.model.SellResponse
import com.shop.bandhanmarts.domain.repository.AuthRepository
import com.shop.bandhanmarts.domain.repository.ProductRepository
import com.shop.bandhanmarts.utils.ApiLogManager
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.HttpException

private const val logTag = "SellProductAPI"

class ProductRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    internal val authRepository: AuthRepository,
    internal val productApiService: ProductApiService
) : ProductRepository {

    override fun getProducts(
        category: String?,
        searchQuery: String?,
        page: Int
    ): Flow<Resource<List<ProductResponse>>> = flow {
        // Loading is always emitted first, so collectors see it before any Success or Error.
        emit(Resource.Loading)
        try {
            // The token may be null here and is passed on as is; the other calls below substitute
            // an empty string.
            val token = authRepository.getAccessToken()

            // Call API to get product list
            val response = productApiService.getProducts(
                token = token,
                category = category,
                searchQuery = searchQuery,
                page = page
            )

            if (response.isSuccessful) {
                val body = response.body()
                // Status 200 or 1 means success
                if (body?.status == 200 || body?.status == 1) {
                    // A missing data list becomes an empty list rather than an error.
                    emit(Resource.Success(body.data ?: emptyList()))
                } else {
                    emit(Resource.Error(body?.info ?: "Unknown error"))
                }
            } else {
                // An HTTP-level failure is reported with the status message only; the error body
                // is not read.
                emit(Resource.Error("Network request failed: ${response.message()}"))
            }
        } catch (e: Exception) {
            // A null exception message is rendered as "null" by the string template.
            emit(Resource.Error("Failed to load product list: ${e.message}"))
        }
    }

    override fun getProductDetail(productId: Int): Flow<Resource<ProductResponse>> = flow {
        emit(Resource.Loading)

        try {
            val token = authRepository.getAccessToken() ?: ""
            val response = apiService.getProductDetail(token, productId)

            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == 200 || body?.status == 1) {
                    val productData = body.data

                    // Unlike the list calls, a successful status without data is reported as an
                    // error.
                    if (productData != null) {
                        emit(Resource.Success(productData))
                    } else {
                        emit(Resource.Error("Failed to get product details"))
                    }
                } else {
                    emit(Resource.Error(body?.info ?: "Unknown error"))
                }
            } else {
                emit(Resource.Error("Network request failed: ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(Resource.Error("Failed to get product details: ${e.message}"))
        }
    }

    override fun getCategories(): Flow<Resource<List<String>>> = flow {
        emit(Resource.Loading)

        try {
            val token = authRepository.getAccessToken() ?: ""
            val response = productApiService.getCategories(token)

            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == 200 || body?.status == 1) {
                    emit(Resource.Success(body.data ?: emptyList()))
                } else {
                    emit(Resource.Error(body?.info ?: "Unknown error"))
                }
            } else {
                emit(Resource.Error("Network request failed: ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(Resource.Error("Failed to load categories: ${e.message}"))
        }
    }

    override fun buyProduct(
        productId: Int,
        quantity: Int,
        buyPrice: Double,
        useBalance: Double?,
        useIntegral: Int?
    ): Flow<Resource<PurchaseResponse>> = buyProductFlow(
        productId, quantity, buyPrice, useBalance, useIntegral, this
    ).flowOn(Dispatchers.IO)

    override fun sellProduct(
        purchaseId: Int,
        quantity: Int
    ): Flow<Resource<SellResponse>> = flow {
        emit(Resource.Loading)

        try {
            val token = authRepository.getAccessToken() ?: ""

            // Validate parameters
            if (purchaseId <= 0) {
                Log.e(logTag, "Invalid position ID: $purchaseId")
                emit(Resource.Error("Invalid position ID, cannot sell"))
                return@flow
            }

            if (quantity <= 0) {
                Log.e(logTag, "Invalid sell quantity: $quantity")
                emit(Resource.Error("Sell quantity must be greater than 0"))
                return@flow
            }

            Log.d(logTag, "Starting sell process - Parameters: positionID=$purchaseId, quantity=$quantity")

            // Build request object
            val request = SellProductRequest(
                positionID = purchaseId,
                sellNumber = quantity
            )

            // Log: Record complete request
            val gson = Gson()
            val requestJson = gson.toJson(request)
            Log.d(logTag, "Complete request object: $requestJson")
            // Only whether the token is present is logged, never its value.
            Log.d(logTag, "Request Token present: ${token.isNotEmpty()}")

            // Use ApiLogManager to log raw request data
            ApiLogManager.logRawApiData(
                "product/sell (Start Request)",
                "Token: <redacted>\\n$requestJson",
                "Preparing to send request..."
            )

            // Make API call
            try {
                Log.d(logTag, "About to make API call - calling productApiService.sellProduct method")
                val response = productApiService.sellProduct(token, request)

                // Log API response status
                val responseStatus = response.code()
                val responseBody = response.body()
                // An OkHttp error body can be read only once, so its text is captured here and
                // reused for both logging and parsing.
                val errorBody = response.errorBody()?.string()

                Log.d(logTag, "API response status: code=$responseStatus, message=${response.message()}, success=${response.isSuccessful}")
                Log.d(logTag, "Response body: $responseBody")
                if (!response.isSuccessful) {
                    Log.d(logTag, "Error response body: $errorBody")
                }

                // Record complete response
                ApiLogManager.logRawApiData(
                    "product/sell (Response)",
                    requestJson,
                    "Status Code: ${response.code()}\\nMessage: ${response.message()}\\nBody: ${gson.toJson(responseBody)}\\nErrorBody: $errorBody"
                )

                // Check if response is successful
                if (!response.isSuccessful) {
                    val errorMsg = "Network request failed: ${response.code()} ${response.message()}"
                    Log.e(logTag, errorMsg)

                    // If there's error body, try to parse it
                    errorBody?.let {
                        try {
                            val jsonObj = JSONObject(it)
                            // A missing "message" key yields "", which falls through to the
                            // generic status-code message below.
                            val serverMsg = jsonObj.optString("message", "")
                            if (serverMsg.isNotEmpty()) {
                                emit(Resource.Error(serverMsg))
                                // Because let is inline, this returns from the whole flow builder,
                                // so the generic error below is not emitted as well.
                                return@flow
                            }
                        } catch (e: Exception) {
                            // Unparseable error JSON is only logged; the generic message is still
                            // emitted.
                            Log.e(logTag, "Error parsing error response: ${e.message}")
                        }
                    }

                    emit(Resource.Error(errorMsg))
                    return@flow
                }

                // Handle business response
                val body = response.body()
                if (body?.status == 200 || body?.status == 1) {
                    // Check response data
                    if (body.data == null) {
                        Log.d(logTag, "API returned success but data field is missing")
                        // Even if data is null, API might have returned success message, use it
                        val successMsg = body.info ?: "Operation successful"
                        // A success without data still counts as Success, carrying only the info
                        // text.
                        val responseData = SellResponse(info = successMsg)
                        emit(Resource.Success(responseData))
                        return@flow
                    }

                    try {
                        // Use original object structure
                        val originalData = body.data
                        Log.d(logTag, "Sale successful: ${gson.toJson(originalData)}")

                        // Record success response data details
                        ApiLogManager.logRawApiData(
                            "product/sell (Success Data Details)",
                            "Sell request processed successfully",
                            "Original success data: ${gson.toJson(originalData)}"
                        )

                        // Create new response data object, ensuring info field is included
                        val responseData = body.data.copy(
                            info = body.info ?: "Operation successful"
                        )

                        // Output key field values for debugging
                        val sell = responseData.sell
                        val sellAmount = responseData.sellAmount
                        val newBalance = responseData.newBalance
                        Log.d(logTag, "sell=$sell, sellAmount=$sellAmount, newBalance=$newBalance")

                        // Return success response
                        emit(Resource.Success(responseData))
                    } catch (e: Exception) {
                        Log.e(logTag, "Error processing successful response: ${e.message}", e)

                        // Even if processing fails, return minimal success response
                        val successMsg = body.info ?: "Operation successful"
                        val responseData = SellResponse(info = successMsg)
                        emit(Resource.Success(responseData))
                    }
                } else {
                    val errorMsg = body?.info ?: "Server returned unknown error"
                    Log.e(logTag, "API business error: $errorMsg")
                    emit(Resource.Error(errorMsg))
                }
            } catch (e: IOException) {
                Log.e(logTag, "Network error: ${e.message}", e)
                emit(Resource.Error("Network connection error, please check your network"))
            } catch (e: HttpException) {
                Log.e(logTag, "HTTP error: ${e.message}, status code: ${e.code()}", e)
                emit(Resource.Error("Server response error: ${e.message()}"))
            } catch (e: Exception) {
                Log.e(logTag, "Sell exception: ${e.message}", e)
                emit(Resource.Error("Error during sell process"))
            }
        } catch (e: Exception) {
            Log.e(logTag, "Exception during sell process: ${e.message}", e)
            emit(Resource.Error("Error processing request, please try again later"))

            // Record global exception
            ApiLogManager.logRawApiData(
                "product/sell (Global Exception)",
                "Request processing exception",
                "Exception: ${e.message}\\n${e.stackTraceToString()}"
            )
        }
    }.flowOn(Dispatchers.IO)

    override fun getUserPositions(productId: Int?): Flow<Resource<List<Map<String, Any>>>> =
        getUserPositionsFlow(productId, this).flowOn(Dispatchers.IO)

}
