package com.shop.bandhanmarts.data.api

/**
 * Login request data class representing the data to be sent to the login API
 */
data class LoginRequest(
    /**
     * 手机号
     */
    val mob: String,

    /**
     * 登录密码
     */
    val pass_word: String
)
