/*
 * Shows a text message the user wrote, with its delivery status in the date line. createViewHolder
 * tints the user bubble and hooks up the long-press menu once per holder. bindViewHolder sets the
 * body, status text, color, opacity, links, click handling and enabled state from the message
 * state. Long-press menus, and taps on a failed message, go to the base listener; a tap carries
 * the row's position.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.UserTextMessage;
import com.helpshift.support.util.ViewUtils2;
import com.helpshift.util.ThemeUtils;

public final class UserTextAdapter extends MessageAdapter<UserTextAdapter.UserTextViewHolder, UserTextMessage> {

    public UserTextAdapter(Context context) {
        super(context);
    }

    @Override
    public final UserTextViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_txt_user, parent, false);

        View messageContainer = v.findViewById(R.id.user_message_container);
        // The tint uses the adapter's context through UserTextAdapter.this, because the local
        // context from the parent shadows the field.
        ViewUtils2.setUserChatBubbleColor(UserTextAdapter.this.context, messageContainer.getBackground());

        UserTextViewHolder viewHolder = new UserTextViewHolder(v);
        viewHolder.messageView.setOnCreateContextMenuListener(viewHolder);
        return viewHolder;
    }

    @Override
    public final void bindViewHolder(UserTextViewHolder viewHolder, UserTextMessage message) {
        String messageBody = htmlToText(message.body);

        viewHolder.messageView.setText(messageBody);

        // Each case sets the status text, color, opacity, click listener and enabled state, since
        // a holder can be reused for a message in another state. Only REJECTED and SENT run
        // Linkify with Linkify.ALL on the freshly set text.
        switch (message.state) {
            // A rejected message keeps working links but is faded to 56% and marked as not sent in
            // the error color.
            case REJECTED:
                viewHolder.dateView.setText(R.string.hs__message_not_sent);
                viewHolder.dateView.setTextColor(ThemeUtils.getThemeColor(context, R.attr.hs__errorTextColor));
                viewHolder.messageContainer.setAlpha(0.56f);
                Linkify.addLinks(viewHolder.messageView, Linkify.ALL);
                viewHolder.messageView.setOnClickListener(null);
                viewHolder.messageView.setEnabled(true);
                break;
            case SENT:
                viewHolder.dateView.setText(message.getDisplayDate());
                viewHolder.dateView.setTextColor(ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary));
                viewHolder.messageContainer.setAlpha(1.0f);
                Linkify.addLinks(viewHolder.messageView, Linkify.ALL);
                viewHolder.messageView.setOnClickListener(null);
                viewHolder.messageView.setEnabled(true);
                break;
            // A failed send is the only tappable state: the holder becomes the click listener and
            // reports the row's position, and no links are added.
            case SENT_FAILED:
                viewHolder.dateView.setText(R.string.hs__sending_fail_msg);
                viewHolder.dateView.setTextColor(ThemeUtils.getThemeColor(context, R.attr.hs__errorTextColor));
                viewHolder.messageContainer.setAlpha(0.56f);
                viewHolder.messageView.setOnClickListener(viewHolder);
                viewHolder.messageView.setEnabled(true);
                break;
            // While sending, the text view is disabled and faded, so it does not react to taps and
            // shows the sending status.
            case SENDING:
                viewHolder.dateView.setText(R.string.hs__sending_msg);
                viewHolder.dateView.setTextColor(ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary));
                viewHolder.messageContainer.setAlpha(0.56f);
                viewHolder.messageView.setOnClickListener(null);
                viewHolder.messageView.setEnabled(false);
                break;
        }
    }

    protected final class UserTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        final TextView messageView;
        final TextView dateView;
        final View messageContainer;

        UserTextViewHolder(View v) {
            super(v);

            messageView = (TextView) v.findViewById(R.id.user_message_text);
            dateView = (TextView) v.findViewById(R.id.user_date_text);
            messageContainer = v.findViewById(R.id.user_message_container);
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                listener.onContextMenuRequested(menu, v);
            }
        }

        /**
         * getAdapterPosition returns the row's current index, which can be
         * RecyclerView.NO_POSITION while the row is being removed.
         */
        @Override
        public final void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }
    }
}
