package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.google.gson.Gson
import com.shop.bandhanmarts.data.api.ProductApiService
import com.shop.bandhanmarts.data.model.BaseResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.utils.ApiLogManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 真实的产品仓库实现
 * 实际调用API获取数据
 */
class ProductRepositoryImpl @Inject constructor(
    private val productApiService: ProductApiService,
    private val authRepository: AuthRepository
) {
    /**
     * 获取用户持仓信息
     * @param productId 产品ID
     * @return 持仓信息流
     */
    fun getUserPositions(productId: Int?): Flow<Resource<List<Map<String, Any>>>> = flow {
        // Loading is always emitted first, even when validation below fails at once.
        emit(Resource.Loading)
        
        try {
            // 检查产品ID
            if (productId == null || productId == 0) {
                emit(Resource.Error("Product ID is required"))
                return@flow
            }
            
            // 获取token
            val token = authRepository.getAccessToken()
            // Without a token the request is never sent and nothing is logged to ApiLogManager.
            if (token.isNullOrEmpty()) {
                emit(Resource.Error("Need to log in again, please log in first"))
                return@flow
            }
            
            // 打印API请求信息
            Log.d("RealAPICall", "getUserPositions API Request: productId=$productId")
            
            try {
                // 调用API
                val response = productApiService.getUserPositions(
                    token = token,
                    productId = productId
                )
                
                // 打印响应信息
                Log.d("RealAPICall", "getUserPositions API Response: code=${response.code()}, message=${response.message()}, isSuccessful=${response.isSuccessful}")
                
                // 记录API原始响应数据
                val rawResponse = StringBuilder()
                rawResponse.append("Status Code: ${response.code()}\\n")
                rawResponse.append("Message: ${response.message()}\\n")
                
                if (response.isSuccessful) {
                    // 响应成功，后面的代码会处理 body 内容
                    rawResponse.append("Success response, body will be processed later")
                } else {
                    val errorBodyString = response.errorBody()?.string() ?: "No error body"
                    
                    // 检查是否为HTML响应
                    if (errorBodyString.trim().startsWith("<") && errorBodyString.contains("</html>")) {
                        // This treats a body as HTML only when it starts with '<' after trimming
                        // and also contains a closing html tag. Only its length is recorded, not
                        // the page itself.
                        rawResponse.append("[Warning] Server returned HTML page instead of JSON data (Length: ${errorBodyString.length} bytes)")
                    } else {
                        rawResponse.append("Error: $errorBodyString")
                    }
                }
                
                // 记录API调用信息
                ApiLogManager.logRawApiData(
                    apiName = "product/positions (Response)",
                    params = "Token: $token\\nproduct_id: $productId",
                    rawResponse = rawResponse.toString()
                )
                
                // 检查是否返回401错误
                if (response.code() == 401) {
                    Log.e("RealAPICall", "getUserPositions: Authentication failed (401)")
                    emit(Resource.Error("Authentication failed, need to log in again"))
                    return@flow
                }
                
                if (!response.isSuccessful) {
                    Log.e("RealAPICall", "getUserPositions network error: code=${response.code()}, message=${response.message()}")
                    val errorBody = response.errorBody()?.string()
                    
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
                    
                    // Both 200 and 1 count as success in the body status, independent of the HTTP
                    // code already checked above.
                    if (bodyResponse != null && (bodyResponse.status == 200 || bodyResponse.status == 1)) {
                        // 成功情况
                        // 处理可能是数组、对象或其他结构的情况
                        val positions = mutableListOf<Map<String, Any>>()
                        
                        val data = bodyResponse.data
                        if (data != null) {
                            // Only map entries become positions, and anything else in a list is
                            // dropped. A null data gives an empty success list.
                            when (data) {
                                is List<*> -> {
                                    // 如果是List类型，直接转换
                                    Log.d("RealAPICall", "Position data is List type")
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
                                        // The "positions" key wins over "items" when both are
                                        // present. A single map under it becomes a one-element
                                        // list, and any other value yields nothing.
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
                                        val itemsData = data["items"]
                                        // An "items" value that is not a list yields no positions,
                                        // with no error.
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
                                    // Round-trips through JSON so any object Gson can serialize
                                    // becomes a map. Data that serializes to a non-object, such as
                                    // a bare number, throws here and is skipped, and Gson reads
                                    // all JSON numbers back as Double.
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
                        val error = bodyResponse?.info
                        
                        // A failed body status with a null or empty info is reported as success
                        // with no positions, so callers see an empty list rather than an error.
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
                    // A parsing exception also ends in an empty success list, so callers cannot
                    // tell it apart from a user with no positions.
                    emit(Resource.Success(emptyList()))
                }
            } catch (e: Exception) {
                // The inner catch covers failures of the call itself and records them in
                // ApiLogManager. Failures before the call, such as in getAccessToken, reach the
                // outer catch and are only logged.
                Log.e("RealAPICall", "getUserPositions exception: ${e.message}", e)
                e.printStackTrace()
                
                // 记录异常信息
                ApiLogManager.logRawApiData(
                    apiName = "product/positions (Exception)",
                    params = "Request exception\\nToken: $token\\nproduct_id: $productId",
                    rawResponse = "Exception: ${e.message}\\n${e.stackTraceToString()}"
                )
                
                emit(Resource.Error("Error occurred during the request process, please try again later"))
            }
        } catch (e: Exception) {
            Log.e("RealAPICall", "getUserPositions general exception: ${e.message}", e)
            e.printStackTrace()
            // Unlike the inner handler, this message passes the raw exception text to the caller.
            emit(Resource.Error("Failed to get position information: ${e.message}"))
        }
    }
}
