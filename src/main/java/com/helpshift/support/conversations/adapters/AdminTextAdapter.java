/*
 * Renders admin text messages in a conversation list. createViewHolder inflates the admin text
 * layout, tints its bubble and hooks up the long-press menu; bindViewHolder fills in the body and
 * date and makes links clickable. Link taps and context-menu requests both go to the
 * MessageAdapterListener held by the base class, and are dropped while it is null.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.ConversationMessage;
import com.helpshift.support.util.ViewUtils2;
import com.helpshift.util.LinkUtils;

final class AdminTextAdapter extends MessageAdapter<AdminTextAdapter.AdminTextViewHolder, ConversationMessage> implements LinkUtils.LinkClickListener {

    AdminTextAdapter(Context context) {
        super(context);
    }

    /**
     * LinkUtils calls this for links added in bindViewHolder, because this adapter passes itself
     * as the link listener.
     */
    @Override
    public final void onUrlClicked(String url) {
        if (listener != null) {
            listener.onUrlClicked(url);
        }
    }

    @Override
    public final AdminTextViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_txt_admin, parent, false);
        View adminMessageContainer = v.findViewById(R.id.admin_message_container);
        // The tint uses the adapter's own context, reached through AdminTextAdapter.this because
        // the local context (the parent's) shadows the field.
        ViewUtils2.setAdminChatBubbleColor(AdminTextAdapter.this.context, adminMessageContainer.getBackground());

        AdminTextViewHolder viewHolder = new AdminTextViewHolder(v);
        // Registered once per holder rather than on every bind, since the holder reads the shared
        // listener only when the menu opens.
        viewHolder.messageView.setOnCreateContextMenuListener(viewHolder);
        return viewHolder;
    }

    @Override
    public final void bindViewHolder(AdminTextViewHolder viewHolder, ConversationMessage message) {
        // Bodies are HTML, so they are turned into plain text before display.
        String messageBody = htmlToText(message.body);
        viewHolder.messageView.setText(messageBody);
        viewHolder.dateView.setText(message.getDisplayDate());
        // Links are added after setText so they apply to this message's text, not to the text a
        // recycled holder showed before.
        linkify(viewHolder.messageView, this);
    }

    protected final class AdminTextViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {

        final TextView messageView;
        final TextView dateView;

        AdminTextViewHolder(View v) {
            super(v);
            messageView = (TextView) v.findViewById(R.id.admin_message_text);
            dateView = (TextView) v.findViewById(R.id.admin_date_text);
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                listener.onContextMenuRequested(menu, v);
            }
        }
    }
}
