/*
 * Exposes the authentication calls of AuthRepository to the UI as observable state. Each action
 * method calls the matching repository method, which returns a Flow of Resource values, and writes
 * every emitted value into its own MutableStateFlow. The UI reads the read-only StateFlow that
 * wraps it. Every state starts at Resource.Initial and keeps the last emitted value, so a screen
 * that starts collecting later still sees the latest result. Collection runs in viewModelScope and
 * is cancelled when the ViewModel is cleared. logout and isLoggedIn call the repository directly
 * and use no state flow.
 */
package com.shop.bandhanmarts.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.AuthResponse
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Each private mutable flow is exposed as the same object typed as StateFlow, so only this
     * class can write it.
     */
    private val _loginState = MutableStateFlow<Resource<AuthResponse>>(Resource.Initial)
    val loginState: StateFlow<Resource<AuthResponse>> = _loginState

    private val _registerState = MutableStateFlow<Resource<AuthResponse>>(Resource.Initial)
    val registerState: StateFlow<Resource<AuthResponse>> = _registerState

    /**
     * These three results are typed Any?, so observers can only tell the status apart, not read a
     * typed payload.
     */
    private val _sendOtpState = MutableStateFlow<Resource<Any?>>(Resource.Initial)
    val sendOtpState: StateFlow<Resource<Any?>> = _sendOtpState

    private val _checkMobileState = MutableStateFlow<Resource<Any?>>(Resource.Initial)
    val checkMobileState: StateFlow<Resource<Any?>> = _checkMobileState

    private val _checkEmailState = MutableStateFlow<Resource<Any?>>(Resource.Initial)
    val checkEmailState: StateFlow<Resource<Any?>> = _checkEmailState

    private val _verifyOtpState = MutableStateFlow<Resource<AuthResponse>>(Resource.Initial)
    val verifyOtpState: StateFlow<Resource<AuthResponse>> = _verifyOtpState

    private val _forgotPasswordState = MutableStateFlow<Resource<Boolean>>(Resource.Initial)
    val forgotPasswordState: StateFlow<Resource<Boolean>> = _forgotPasswordState

    private val _resetPasswordState = MutableStateFlow<Resource<Boolean>>(Resource.Initial)
    val resetPasswordState: StateFlow<Resource<Boolean>> = _resetPasswordState

    /**
     * Each call starts a new collection. If it is called again before an earlier flow completes,
     * both keep running and whichever emits last sets loginState.
     */
    fun login(phone: String, password: String) {
        authRepository.login(phone, password)
            .onEach { _loginState.value = it }
            .launchIn(viewModelScope)
    }

    fun register(
        phone: String,
        email: String,
        invitationCode: String,
        fullName: String,
        password: String,
        verificationCode: String
    ) {
        // Named arguments bind each of the six Strings to its parameter by name, so their order
        // here cannot swap values.
        authRepository.register(
            phone           = phone,
            email           = email,
            invitationCode  = invitationCode,
            fullName        = fullName,
            password        = password,
            verificationCode = verificationCode
        )
            .onEach { _registerState.value = it }
            .launchIn(viewModelScope)
    }

    fun sendOtp(mob: String) {
        authRepository.sendOtp(mob)
            .onEach { _sendOtpState.value = it }
            .launchIn(viewModelScope)
    }

    fun checkMobile(mobile: String) {
        authRepository.checkMobile(mobile)
            .onEach { _checkMobileState.value = it }
            .launchIn(viewModelScope)
    }

    fun checkEmail(email: String) {
        authRepository.checkEmail(email)
            .onEach { _checkEmailState.value = it }
            .launchIn(viewModelScope)
    }

    fun verifyOtp(mob: String, code: String) {
        authRepository.verifyOtp(mob, code)
            .onEach { _verifyOtpState.value = it }
            .launchIn(viewModelScope)
    }

    fun forgotPassword(phone: String) {
        authRepository.forgotPassword(phone)
            .onEach { _forgotPasswordState.value = it }
            .launchIn(viewModelScope)
    }

    fun resetPassword(mob: String, verificationCode: String, newPassword: String) {
        authRepository.resetPassword(mob, verificationCode, newPassword)
            .onEach { _resetPasswordState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Runs on the caller's thread and resets none of the state flows, so loginState and the others
     * keep their last values after logout.
     */
    fun logout() = authRepository.logout()

    /**
     * Read from the repository on every access rather than cached.
     */
    val isLoggedIn: Boolean
        get() = authRepository.isLoggedIn()
}
