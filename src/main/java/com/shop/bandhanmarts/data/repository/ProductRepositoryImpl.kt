/*
 * Fetches products, product details, categories and user positions from the backend and runs buy
 * and sell requests, wrapping each outcome in a Flow of Resource values. Apart from buyProduct,
 * which hands its work to buyProductFlow, each flow here emits Resource.Loading first and then
 * exactly one Success or Error. A response body counts as a success only when its status is 200 or
 * 1. A non-2xx HTTP response or a thrown exception becomes an Error, and the server's info text is
 * used as the message where it is present. The position lookup lives in a top-level function that
 * reaches the token and the API service through the repository's internal fields, and it turns
 * whatever shape the data field has into a list of maps.
 */
package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.google.gson.Gson
import com.shop.bandhanmarts.core.network.ApiService
import com.shop.bandhanmarts.data.api.ProductApiService
import com.shop.bandhanmarts.data.model.BaseResponse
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

/**
 * File-private log tag, used only by sellProduct; getUserPositionsFlow logs under its own literal
 * tag instead.
 */
private const val logTag = "SellProductAPI"

/**
 * 真实的产品仓库实现
 * 实际调用API获取数据
 */
class ProductRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    internal val authRepository: AuthRepository,
    internal val productApiService: ProductApiService
) : ProductRepository {

    /**
     * Runs in the collector's context, since no flowOn is applied. The token is passed exactly as
     * getAccessToken returns it, with no empty-string fallback, unlike the calls below.
     */
    override fun getProducts(
        category: String?,
        searchQuery: String?,
        page: Int
    ): Flow<Resource<List<ProductResponse>>> = flow {
        emit(Resource.Loading)
        try {
            val token = authRepository.getAccessToken()

            // Call API to get product list
            val response = productApiService.getProducts(
                authToken = token,
                category = category,
                searchQuery = searchQuery,
                page = page
            )

            // isSuccessful only covers the HTTP code (2xx). A 200 response can still carry a
            // business failure, which the status check inside handles.
            if (response.isSuccessful) {
                val body = response.body()
                // Status 200 or 1 means success
                if (body?.status == 200 || body?.status == 1) {
                    // Inside this branch the status comparison has already proven body non-null. A
                    // success with null data gives an empty list rather than an error, so an empty
                    // catalogue and a missing field look the same to callers.
                    emit(Resource.Success(body.data ?: emptyList()))
                } else {
                    emit(Resource.Error(body?.info ?: "Unknown error"))
                }
            } else {
                // The text comes from the HTTP reason phrase, so a 500 reply gives "Network
                // request failed: Internal Server Error".
                emit(Resource.Error("Network request failed: ${response.message()}"))
            }
        } catch (e: Exception) {
            // This covers exceptions from both the token lookup and the API call, so a token
            // failure also shows up as a product-list error.
            emit(Resource.Error("Failed to load product list: ${e.message}"))
        }
    }

    /**
     * Runs in the collector's context; a missing token is replaced by an empty string before the
     * call.
     */
    override fun getProductDetail(productId: Int): Flow<Resource<ProductResponse>> = flow {
        emit(Resource.Loading)

        try {
            val token = authRepository.getAccessToken() ?: ""
            val response = apiService.getProductDetail(token, productId)

            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == 200 || body?.status == 1) {
                    val productData = body.data

                    // Unlike the list calls, there is no empty default for a single product. A
                    // success status with null data is treated as an error.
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

    /**
     * Follows the same Loading, status check, Success or Error sequence as getProducts, with an
     * empty-string token fallback and the same empty-list default for null data.
     */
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
    ): Flow<Resource<PurchaseResponse>> = flow {
        // The work is delegated to buyProductFlow inside the flow builder, and this repository
        // instance is passed along. The flowOn below moves that work onto the IO dispatcher.
        buyProductFlow(this@ProductRepositoryImpl, productId, quantity, buyPrice, useBalance, useIntegral)
    }.flowOn(Dispatchers.IO)

    override fun sellProduct(
        purchaseId: Int,
        quantity: Int
    ): Flow<Resource<SellResponse>> = flow {
        emit(Resource.Loading)

        try {
            // The token is fetched before the parameters are checked. Any exception from
            // getAccessToken therefore lands in the outer catch at the end of this method.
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
                purchase_id = purchaseId,
                quantity = quantity
            )

            // Log: Record complete request
            val gson = Gson()
            // The request is serialised once, and that JSON is reused in both the start log and
            // the response log.
            val requestJson = gson.toJson(request)
            Log.d(logTag, "Complete request object: $requestJson")
            // Only whether the token is present is logged, never its value; the ApiLogManager
            // entry below also replaces it with a fixed placeholder.
            Log.d(logTag, "Request Token present: ${token.isNotEmpty()}")

            // Use ApiLogManager to log raw request data
            ApiLogManager.logRawApiData(
                "product/sell (Start Request)",
                "Token: <redacted>\n$requestJson",
                "Preparing to send request..."
            )

            // Make API call
            try {
                Log.d(logTag, "About to make API call - calling productApiService.sellProduct method")
                val response = productApiService.sellProduct(token, request)

                // Log API response status
                val responseStatus = response.code()
                val responseBody = response.body()
                // The error body can be read only once. It is captured here and then reused for
                // the debug log, the ApiLogManager entry and the message parsing below.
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
                    "Status Code: ${response.code()}\nMessage: ${response.message()}\nBody: ${gson.toJson(responseBody)}\nErrorBody: $errorBody"
                )

                // Check if response is successful
                if (!response.isSuccessful) {
                    // For example, a 422 reply with reason "Unprocessable Entity" gives "Network
                    // request failed: 422 Unprocessable Entity" when the error body has no usable
                    // message.
                    val errorMsg = "Network request failed: ${response.code()} ${response.message()}"
                    Log.e(logTag, errorMsg)

                    // If there's error body, try to parse it
                    errorBody?.let<String, Unit> {
                        try {
                            val jsonObj = JSONObject(it)
                            val serverMsg = jsonObj.optString("message", "")
                            if (serverMsg.isNotEmpty()) {
                                emit(Resource.Error(serverMsg))
                                return@flow
                            }
                        } catch (e: Exception) {
                            // Error bodies that are not JSON, such as HTML, land here. Only the
                            // parse failure is logged, and the generic message is still emitted
                            // below.
                            Log.e(logTag, "Error parsing error response: ${e.message}")
                        }
                    }

                    emit(Resource.Error(errorMsg))
                    return@flow
                }

                // Handle business response
                val body = response.body()
                // Same success rule as the other calls: business status 200 or 1. Inside the
                // branch, body is smart-cast to non-null.
                if (body?.status == 200 || body?.status == 1) {
                    // Check response data
                    if (body.data == null) {
                        Log.d(logTag, "API returned success but data field is missing")
                        // Even if data is null, API might have returned success message, use it
                        val successMsg = body.info ?: "Operation successful"
                        // If data is missing on a success, a SellResponse is built holding only
                        // the info text, so callers still get a Success they can show.
                        val responseData = SellResponse(info = successMsg)
                        emit(Resource.Success(responseData))
                        return@flow
                    }

                    // Exceptions raised while logging or copying the data do not turn a completed
                    // sale into an error. The catch below falls back to an info-only SellResponse.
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
                    // For example, status 0 with info "Insufficient position" emits that text as
                    // the Error. A null body gives "Server returned unknown error".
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
            // This outer handler only sees exceptions thrown outside the inner try, such as from
            // the token lookup, Gson or the first ApiLogManager call. Its Error is emitted before
            // the failure is recorded.
            Log.e(logTag, "Exception during sell process: ${e.message}", e)
            emit(Resource.Error("Error processing request, please try again later"))

            // Record global exception
            ApiLogManager.logRawApiData(
                "product/sell (Global Exception)",
                "Request processing exception",
                "Exception: ${e.message}\n${e.stackTraceToString()}"
            )
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The repository itself is passed in so the top-level helper can use its internal
     * authRepository and productApiService, and flowOn runs that helper on the IO dispatcher.
     */
    override fun getUserPositions(productId: Int?): Flow<Resource<List<Map<String, Any>>>> =
        getUserPositionsFlow(productId, this).flowOn(Dispatchers.IO)

}

/**
 * 获取用户持仓信息
 * @param productId 产品ID
 * @param repository 提供 token 与 API 的仓库
 * @return 持仓信息流
 */
internal fun getUserPositionsFlow(productId: Int?, repository: ProductRepositoryImpl): Flow<Resource<List<Map<String, Any>>>> = flow {
    // Every path below emits exactly one value after Loading and then returns, so collectors see
    // at most two emissions.
    emit(Resource.Loading)
    
    try {
        // 检查产品ID
        if (productId == null || productId == 0) {
            emit(Resource.Error("Product ID is required"))
            return@flow
        }
        
        // 获取token
        val token = repository.authRepository.getAccessToken()
        // Both a null and an empty token stop the flow before any request is made, with a log-in
        // message instead of an HTTP error.
        if (token.isNullOrEmpty()) {
            emit(Resource.Error("Need to log in again, please log in first"))
            return@flow
        }
        
        // 打印API请求信息
        Log.d("RealAPICall", "getUserPositions API Request: productId=$productId")
        
        try {
            // 调用API
            val response = repository.productApiService.getUserPositions(
                authToken = token,
                productId = productId
            )
            
            // 打印响应信息
            Log.d("RealAPICall", "getUserPositions API Response: code=${response.code()}, message=${response.message()}, isSuccessful=${response.isSuccessful}")
            
            // 记录API原始响应数据
            val rawResponse = StringBuilder()
            // The log text is built before any outcome is decided, so failed calls, including
            // 401s, are recorded too.
            rawResponse.append("Status Code: ${response.code()}\n")
            rawResponse.append("Message: ${response.message()}\n")
            // An error body can be read only once, so its text is kept for the error handling below.
            val errorBody = if (response.isSuccessful) null else response.errorBody()?.string()
            
            if (response.isSuccessful) {
                // 响应成功，后面的代码会处理 body 内容
                rawResponse.append("Success response, body will be processed later")
            } else {
                val errorBodyString = errorBody ?: "No error body"
                
                // 检查是否为HTML响应
                if (errorBodyString.trim().startsWith("<") && errorBodyString.contains("</html>")) {
                    rawResponse.append("[Warning] Server returned HTML page instead of JSON data (Length: ${errorBodyString.length} bytes)")
                } else {
                    rawResponse.append("Error: $errorBodyString")
                }
            }
            
            // 记录API调用信息
            ApiLogManager.logRawApiData(
                endpoint = "product/positions (Response)",
                requestData = "Token: ***\nproduct_id: $productId",
                responseData = rawResponse.toString()
            )
            
            // 检查是否返回401错误
            if (response.code() == 401) {
                Log.e("RealAPICall", "getUserPositions: Authentication failed (401)")
                emit(Resource.Error("Authentication failed, need to log in again"))
                return@flow
            }
            
            if (!response.isSuccessful) {
                Log.e("RealAPICall", "getUserPositions network error: code=${response.code()}, message=${response.message()}")
                
                // 检查是否为HTML响应
                if (errorBody != null && errorBody.trim().startsWith("<") && errorBody.contains("</html>")) {
                    Log.e("RealAPICall", "getUserPositions error: Server returned HTML page instead of JSON data")
                    emit(Resource.Error("Server returned HTML page instead of expected JSON data, please try again later"))
                    return@flow
                }
                
                Log.e("RealAPICall", "Error body: $errorBody")
                emit(Resource.Error("Failed to get position information: ${response.code()} ${response.message()}"))
                return@flow
            }
            
            try {
                // 解析响应
                val bodyResponse: BaseResponse<*>? = response.body()
                val status = bodyResponse?.status
                val info = bodyResponse?.info
                Log.d("RealAPICall", "getUserPositions: body status=$status, info=$info")
                
                // The data field is typed as unknown (BaseResponse<*>), so its runtime shape
                // decides below how positions are extracted.
                if (bodyResponse != null && (bodyResponse.status == 200 || bodyResponse.status == 1)) {
                    // 成功情况
                    // 处理可能是数组、对象或其他结构的情况
                    val positions = mutableListOf<Map<String, Any>>()
                    
                    val data = bodyResponse.data
                    if (data != null) {
                        when (data) {
                            is List<*> -> {
                                // 如果是List类型，直接转换
                                Log.d("RealAPICall", "Position data is List type")
                                // Only Map elements are kept; for example, a list [map, "x", map]
                                // yields two positions and the string is dropped.
                                for (item in data) {
                                    if (item is Map<*, *>) {
                                        @Suppress("UNCHECKED_CAST")
                                        positions.add(item as Map<String, Any>)
                                    }
                                }
                            }
                            is Map<*, *> -> {
                                // 如果是Map类型，可能包含需要提取的数据
                                Log.d("RealAPICall", "Position data is Map type")
                                // 尝试从Map中提取可用的位置数据
                                if (data.containsKey("positions")) {
                                    // The "positions" key is checked before "items". If both are
                                    // present, "items" is ignored. A single map under "positions"
                                    // becomes a one-element list.
                                    val positionsData = data["positions"]
                                    if (positionsData is List<*>) {
                                        for (item in positionsData) {
                                            if (item is Map<*, *>) {
                                                @Suppress("UNCHECKED_CAST")
                                                positions.add(item as Map<String, Any>)
                                            }
                                        }
                                    } else if (positionsData is Map<*, *>) {
                                        @Suppress("UNCHECKED_CAST")
                                        positions.add(positionsData as Map<String, Any>)
                                    }
                                } else if (data.containsKey("items")) {
                                    // Under "items", only a list is read. A map or scalar stored
                                    // there leaves positions empty.
                                    val itemsData = data["items"]
                                    if (itemsData is List<*>) {
                                        for (item in itemsData) {
                                            if (item is Map<*, *>) {
                                                @Suppress("UNCHECKED_CAST")
                                                positions.add(item as Map<String, Any>)
                                            }
                                        }
                                    }
                                } else {
                                    // 如果没有找到特定键，尝试将整个Map作为一个位置
                                    @Suppress("UNCHECKED_CAST")
                                    positions.add(data as Map<String, Any>)
                                }
                            }
                            else -> {
                                // 其他情况，尝试使用Gson进行通用转换
                                Log.d("RealAPICall", "Position data is other type: ${data.javaClass.simpleName}")
                                // Any other value is serialised to JSON and read back as a Map. A
                                // value that does not serialise to a JSON object fails here, is
                                // logged, and leaves positions empty, so the result is still a
                                // Success with no items.
                                val gson = Gson()
                                try {
                                    // 先转为JSON字符串再解析为Map
                                    val jsonString = gson.toJson(data)
                                    val map = gson.fromJson(jsonString, Map::class.java)
                                    @Suppress("UNCHECKED_CAST")
                                    positions.add(map as Map<String, Any>)
                                } catch (e: Exception) {
                                    Log.e("RealAPICall", "Data type conversion failed: ${e.message}")
                                }
                            }
                        }
                    }
                    Log.d("RealAPICall", "Final parsed position data: $positions")
                    emit(Resource.Success(positions))
                } else {
                    // API返回错误
                    Log.e("RealAPICall", "getUserPositions error: ${bodyResponse?.info}")
                    // A business failure with no info text is reported as a Success with an empty
                    // list rather than as an Error.
                    val error = bodyResponse?.info
                    
                    if (!error.isNullOrEmpty()) {
                        emit(Resource.Error(error))
                    } else {
                        // 返回空数据
                        emit(Resource.Success(emptyList()))
                    }
                }
            } catch (e: Exception) {
                // 解析失败时返回空数据
                Log.e("RealAPICall", "getUserPositions JSON parsing exception: ${e.message}", e)
                // Any exception while reading the body or converting the data is also turned into
                // an empty Success, so callers cannot tell a parse failure from having no
                // positions.
                emit(Resource.Success(emptyList()))
            }
        } catch (e: Exception) {
            // Exceptions from the API call itself or from the logging above arrive here. They are
            // logged, recorded in ApiLogManager with the product ID but not the token, and
            // reported as a generic retry message.
            Log.e("RealAPICall", "getUserPositions exception: ${e.message}", e)
            e.printStackTrace()
            
            // 记录异常信息
            ApiLogManager.logRawApiData(
                endpoint = "product/positions (Exception)",
                requestData = "Request exception\nToken: ***\nproduct_id: $productId",
                responseData = "Exception: ${e.message}\n${e.stackTraceToString()}"
            )
            
            emit(Resource.Error("Error occurred during the request process, please try again later"))
        }
    } catch (e: Exception) {
        // This outermost handler catches failures outside the request block, such as an exception
        // from getAccessToken, and includes the exception message in the Error.
        Log.e("RealAPICall", "getUserPositions general exception: ${e.message}", e)
        e.printStackTrace()
        emit(Resource.Error("Failed to get position information: ${e.message}"))
    }
}
