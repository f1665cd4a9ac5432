/*
 * Shows a fixed, localized notice in the admin text bubble for CrMessage items; only the date
 * comes from the message itself.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.CrMessage;
import com.helpshift.support.util.ViewUtils2;

final class CrMessageAdapter extends MessageAdapter<CrMessageAdapter.CrMessageViewHolder, CrMessage> {

    CrMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public final CrMessageViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses the admin text layout, but unlike AdminTextAdapter it adds no links and no
        // context menu.
        View v = inflater.inflate(R.layout.hs__msg_txt_admin, parent, false);
        return new CrMessageViewHolder(v);
    }

    @Override
    public final void bindViewHolder(CrMessageViewHolder viewHolder, CrMessage message) {
        // The message body is not used; every CrMessage row shows the same string resource.
        viewHolder.messageView.setText(R.string.hs__cr_msg);
        viewHolder.dateView.setText(message.getDisplayDate());
    }

    protected final class CrMessageViewHolder extends RecyclerView.ViewHolder {

        final TextView messageView;
        final TextView dateView;

        CrMessageViewHolder(View v) {
            super(v);
            messageView = (TextView) v.findViewById(R.id.admin_message_text);
            dateView = (TextView) v.findViewById(R.id.admin_date_text);

            // The bubble is tinted in the holder constructor, where context means the adapter's
            // field, not the local parent context of createViewHolder.
            View bubble = v.findViewById(R.id.admin_message_container);
            Drawable background = bubble.getBackground();
            ViewUtils2.setAdminChatBubbleColor(context, background);
        }
    }
}
