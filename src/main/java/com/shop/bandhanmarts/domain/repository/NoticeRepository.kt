/*
 * Sets out notice reads as flows of Resource: the full list, and the detail of one notice looked
 * up by its integer id.
 */
package com.shop.bandhanmarts.domain.repository

import com.shop.bandhanmarts.data.model.NoticeDetail
import com.shop.bandhanmarts.data.model.NoticeItem
import com.shop.bandhanmarts.data.model.Resource
import kotlinx.coroutines.flow.Flow

interface NoticeRepository {
    fun getNoticeList(): Flow<Resource<List<NoticeItem>>>
    fun getNoticeDetail(noticeId: Int): Flow<Resource<NoticeDetail>>
}
