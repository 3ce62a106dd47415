/*
 * Binds each message to a list row, showing the title, the send time formatted as year-month-day
 * hour:minute, and a dot that is visible only while isRead is 0. The body is rendered as rich text
 * into the content view.
 */
package com.mivalio.libpersonalcenter.module.message.adapter

import android.widget.TextView
import com.mivalio.libcommon.base.third.BaseListAdapter
import com.mivalio.libcommon.base.third.BaseListViewHolder
import com.mivalio.libcommon.utils.DateUtil
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.module.message.model.response.UserMessageListResponse
import com.mivalio.libpersonalcenter.utils.RichTextUtils

class MessageAdapter : BaseListAdapter<UserMessageListResponse>(R.layout.item_message) {
    override fun convert(holder: BaseListViewHolder, item: UserMessageListResponse) {
        holder.setText(R.id.tv_title, item.title)
            .setText(
                R.id.tv_time,
                DateUtil.formatLongTime(item.addTime, "yyyy-MM-dd HH:mm")
            )
            .setVisible(R.id.v_message_dot, item.isRead == 0)

        // Rows are recycled by the RecyclerView, so empty or null content must blank the text view
        // explicitly. Otherwise the row would keep an earlier message's body.
        val content = item.content
        if (content.isNullOrEmpty()) {
            holder.setText(R.id.tv_content, "")
        } else {
            RichTextUtils.initRichText(
                context.getApplicationContext(),
                content,
                holder.getView<TextView>(R.id.tv_content)
            )
        }
    }
}
