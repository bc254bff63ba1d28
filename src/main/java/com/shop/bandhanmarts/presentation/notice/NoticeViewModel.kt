/*
 * Holds the notice list and one notice's detail as read-only StateFlows, both starting at
 * Resource.Initial. Each load call collects a repository flow in viewModelScope and copies every
 * emitted Resource into the matching state, so observers see each step, not just the final result.
 * Collection stops when the ViewModel is cleared.
 */
package com.shop.bandhanmarts.presentation.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.shop.bandhanmarts.data.model.NoticeDetail
import com.shop.bandhanmarts.data.model.NoticeItem
import com.shop.bandhanmarts.data.model.Resource
import com.shop.bandhanmarts.domain.repository.NoticeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val noticeRepository: NoticeRepository
) : ViewModel() {

    /**
     * The private mutable flow is written only by the load methods, and the UI reads the StateFlow
     * view below.
     */
    private val _noticeList = MutableStateFlow<Resource<List<NoticeItem>>>(Resource.Initial)
    val noticeList: StateFlow<Resource<List<NoticeItem>>> = _noticeList

    private val _noticeDetail = MutableStateFlow<Resource<NoticeDetail>>(Resource.Initial)
    val noticeDetail: StateFlow<Resource<NoticeDetail>> = _noticeDetail

    fun loadNoticeList() {
        noticeRepository.getNoticeList()
            .onEach { _noticeList.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * The id is passed straight to the repository, and whatever Resource it emits replaces the
     * current detail state.
     */
    fun loadNoticeDetail(noticeId: Int) {
        noticeRepository.getNoticeDetail(noticeId)
            .onEach { _noticeDetail.value = it }
            .launchIn(viewModelScope)
    }
}
