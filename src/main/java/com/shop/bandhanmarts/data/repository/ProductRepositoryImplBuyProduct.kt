/*
 * Runs one product purchase as an extension on a flow collector. It emits Loading, reads the
 * access token, builds a BuyProductRequest and sends it through the repository's
 * productApiService, then emits an Error or a Success. Success needs two checks: first the HTTP
 * result, then the status field in the body. Each request, response, error body or caught
 * exception is recorded through ApiLogManager, and all stored logs are then printed to logcat.
 */
package com.shop.bandhanmarts.data.repository

import android.util.Log
import com.google.gson.Gson
import com.shop.bandhanmarts.data.model.BuyProductRequest
import com.shop.bandhanmarts.data.model.Purchase
import com.shop.bandhanmarts.data.model.PurchaseResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.utils.ApiLogManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver is the flow's collector, so each emit goes straight to whoever collects. The caller
 * supplies the repository whose authRepository and productApiService are used, and the nullable
 * useBalance and useIntegral get defaults below.
 */
internal suspend fun FlowCollector<Resource<PurchaseResponse>>.buyProductFlow(repository: ProductRepositoryImpl, productId: Int, quantity: Int, buyPrice: Double, useBalance: Double?, useIntegral: Int?
    ) {
        // Loading is emitted before the token check, so the collector sees a loading state even
        // when the call fails at once.
        emit(Resource.Loading)
        Log.d("BuyProductAPI", "buyProduct method started - productId=$productId, quantity=$quantity, buyPrice=$buyPrice, useBalance=$useBalance, useIntegral=$useIntegral")
        try {
            val token =  repository.authRepository.getAccessToken()
            
            // A null token and an empty token both count as logged out. The return ends the body
            // without calling the API, so the collector gets Loading followed by this Error.
            if (token.isNullOrEmpty()) {
                Log.e("BuyProductAPI", "buyProduct error: Token is empty")
                emit(Resource.Error("Login expired, please log in again"))
                return
            }
            
            // Calculate default values for useBalance and useIntegral (if not provided)
            val actualUseBalance = useBalance ?: (buyPrice * quantity) // Default to total price
            val actualUseIntegral = useIntegral ?: 0 // Default to 0
            
            // Worked example: with buyPrice 12.5, quantity 2 and useBalance null, the total and
            // actualUseBalance are both 25.0, and actualUseIntegral is 0.
            Log.d("BuyProductAPI", "buyProduct calculation: Total Price=${buyPrice * quantity}, Balance Used=$actualUseBalance, Integral Used=$actualUseIntegral")
            
            val request = BuyProductRequest(
                product_id = productId,
                quantity = quantity,
                buy_price = buyPrice,
                use_balance = actualUseBalance,
                use_integral = actualUseIntegral
            )
            
            // Use Gson to format JSON request data
            val gson = Gson()
            // The JSON string is built once and reused as requestData in every later log entry,
            // and the same Gson instance formats the response body.
            val requestJson = gson.toJson(request)
            
            Log.d("BuyProductAPI", "buyProduct request: Preparing to send request")
            Log.d("BuyProductAPI", "buyProduct request parameters: $requestJson")
            // The token is masked here and in ApiLogManager, so it never appears in these logs.
            Log.d("BuyProductAPI", "buyProduct request TOKEN: ***")
            
            // Record API request
            ApiLogManager.logRawApiData(
                endpoint = "product/buy (Repository prepare)",
                requestData = "Token: ***\n$requestJson",
                responseData = "Preparing to send request..."
            )
            ApiLogManager.printAllLogsToLogcat()
            
            // This inner try separates failures of the call and of response handling from earlier
            // failures. Both paths emit Error, but they log under different endpoint labels.
            try {
                Log.d("BuyProductAPI", "buyProduct: About to execute API call - calling productApiService.buyProduct method")
                val response =  repository.productApiService.buyProduct(token, request)
                Log.d("BuyProductAPI", "buyProduct: API call completed, response received")
                Log.d("BuyProductAPI", "buyProduct response: isSuccessful=${response.isSuccessful}, code=${response.code()}")
                
                // Use Gson to format response
                val responseBodyForLog = if (response.body() != null) gson.toJson(response.body()) else "NULL BODY"
                
                // Record full API request and response
                ApiLogManager.logRawApiData(
                    endpoint = "product/buy (Response)",
                    requestData = requestJson,
                    responseData = "Status Code: ${response.code()}\nMessage: ${response.message()}\nBody: $responseBodyForLog"
                )
                ApiLogManager.printAllLogsToLogcat()
                
                // A successful HTTP result is not enough: a body whose status is neither 200 nor 1
                // still ends in Error.
                if (response.isSuccessful) {
                    // Parse response body
                    val baseResponse = response.body()
                    // Safe calls mean a null body gives a null status, which leads to the else
                    // branch and the "Unknown error" message.
                    val statusCode = baseResponse?.status
                    val info = baseResponse?.info
                    
                    Log.d("BuyProductAPI", "buyProduct response body: status=$statusCode, info=$info")
                    
                    // Check status (both 200 and 1 mean success)
                    if (baseResponse?.status == 200 || baseResponse?.status == 1) {
                        Log.d("BuyProductAPI", "buyProduct success: Status code indicates success")
                        // Create a successful response with placeholder purchase data
                        val purchaseResponse = PurchaseResponse(
                            purchase = Purchase(0, 0, 0, 0.0, 0, 1, 0.0, 0.0),
                            balanceUsed = 0.0,
                            integralUsed = 0.0,
                            newBalance = 0.0,
                            newIntegral = 0.0,
                            info = baseResponse?.info ?: "Operation successful"
                        )
                        // Only info comes from the server, falling back to "Operation successful".
                        // The purchase fields and amounts are fixed zero-based values built above.
                        emit(Resource.Success(purchaseResponse))
                    } else {
                        Log.e("BuyProductAPI", "buyProduct error: API status error - ${baseResponse?.info}")
                        emit(Resource.Error(baseResponse?.info ?: "Unknown error"))
                    }
                } else {
                    // string() consumes the error body, so it is read once and the same text goes
                    // to both logcat and ApiLogManager.
                    val errorBody = response.errorBody()?.string() ?: "Could not get error response"
                    Log.e("BuyProductAPI", "buyProduct network error: code=${response.code()}, message=${response.message()}, errorBody=$errorBody")
                    
                    // Record error response
                    ApiLogManager.logRawApiData(
                        endpoint = "product/buy (Error Response)",
                        requestData = requestJson,
                        responseData = "Error Code: ${response.code()}\nError Message: ${response.message()}\nError Body: $errorBody"
                    )
                    ApiLogManager.printAllLogsToLogcat()
                    
                    // The collector sees only the HTTP code and message; the error body reaches
                    // the logs only.
                    emit(Resource.Error("Network request failed: ${response.code()} ${response.message()}"))
                }
            } catch (e: Exception) {
                Log.e("BuyProductAPI", "buyProduct call exception: ${e.message}", e)
                // Error is emitted before the exception is recorded in ApiLogManager.
                emit(Resource.Error("Exception during API call: ${e.message}"))
                
                // Record API call exception
                ApiLogManager.logRawApiData(
                    endpoint = "product/buy (API Call Exception)",
                    requestData = requestJson,
                    responseData = "Exception: ${e.message}\n${e.stackTraceToString()}"
                )
                ApiLogManager.printAllLogsToLogcat()
            }
        } catch (e: Exception) {
            // Reached by failures outside the inner try, such as token retrieval or JSON
            // serialization. Because requestJson may not exist at this point, a fixed requestData
            // text is logged instead.
            Log.e("BuyProductAPI", "buyProduct general exception: ${e.message}", e)
            emit(Resource.Error("Error occurred while purchasing product: ${e.message}"))
            
            // Record general exception
            ApiLogManager.logRawApiData(
                endpoint = "product/buy (General Exception)",
                requestData = "Request exception occurred",
                responseData = "Exception: ${e.message}\n${e.stackTraceToString()}"
            )
            ApiLogManager.printAllLogsToLogcat()
        }
    }
