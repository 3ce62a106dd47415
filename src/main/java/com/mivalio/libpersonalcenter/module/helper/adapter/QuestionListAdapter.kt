/*
 * Binds each item_quest_list row by writing only the item's title into tv_question_name; the
 * answer text in content is left unbound by this adapter.
 */
package com.mivalio.libpersonalcenter.module.helper.adapter

import com.mivalio.libcommon.base.third.BaseListAdapter
import com.mivalio.libcommon.base.third.BaseListViewHolder
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.module.helper.model.response.CustomQuestionListResponse

/**
 * 常见问题列表
 */
class QuestionListAdapter : BaseListAdapter<CustomQuestionListResponse>(R.layout.item_quest_list) {
    override fun convert(holder: BaseListViewHolder, item: CustomQuestionListResponse) {
        holder.setText(R.id.tv_question_name, item.title)
    }
}
