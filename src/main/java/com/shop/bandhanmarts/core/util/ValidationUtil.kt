/*
 * Format checks on user-entered strings, each returning true only when the whole string fits. Only
 * isValidName trims its input; the other checks test the string exactly as given.
 */
package com.shop.bandhanmarts.core.util

import android.util.Patterns

/**
 * 验证工具类
 * 验证手机号、邮箱、密码等格式
 */
object ValidationUtil {

    /**
     * 验证手机号格式（10位数字）
     */
    fun isValidPhone(phone: String): Boolean {
        // Char.isDigit accepts any Unicode digit, so ten Devanagari digits pass as well as ten
        // ASCII digits.
        return phone.length == 10 && phone.all { it.isDigit() }
    }

    /**
     * 验证邮箱格式
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * 验证密码强度
     * 至少8字符，包含大小写字母，以及数字或特殊字符
     */
    fun isValidPassword(password: String): Boolean {
        // The third lookahead passes if there is any digit or any character that is neither a
        // letter nor a digit. For example, "Abcdefg1" and "Abcdefg!" pass, but "Abcdefgh" fails.
        return password.matches(Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d|.*[^a-zA-Z\\d]).{8,}$"))
    }

    /**
     * 验证邀请码格式（6-7位字母数字组合）
     */
    fun isValidInvitationCode(code: String): Boolean {
        return code.matches(Regex("^[a-zA-Z0-9]{6,7}$"))
    }

    /**
     * 验证 6 位验证码
     */
    fun isValidVerificationCode(code: String): Boolean {
        return code.matches(Regex("^\\d{6}$"))
    }

    /**
     * 验证用户名（至少2字符）
     */
    fun isValidName(name: String): Boolean {
        // The string is trimmed before it is measured, so "  a  " fails and " ab " passes.
        return name.trim().length >= 2
    }
}
