/*
 * Shows a fixed confirmation in an admin-colored bubble for ReviewAcceptedMessage items; only the
 * date varies per message, and no actions are forwarded.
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
import com.helpshift.conversation.model.messages.ReviewAcceptedMessage;
import com.helpshift.support.util.ViewUtils2;

public final class ReviewAcceptedAdapter extends MessageAdapter<ReviewAcceptedAdapter.ReviewAcceptedViewHolder, ReviewAcceptedMessage> {

    public ReviewAcceptedAdapter(Context context) {
        super(context);
    }

    @Override
    public final ReviewAcceptedViewHolder createViewHolder(ViewGroup parent) {
        // Inflation uses the parent's context, while the bubble tint in the holder uses the
        // adapter's context field.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_review_accepted, parent, false);
        return new ReviewAcceptedViewHolder(v);
    }

    @Override
    public final void bindViewHolder(ReviewAcceptedViewHolder viewHolder, ReviewAcceptedMessage message) {
        // The text comes from a string resource, not from the message, so every accepted review
        // reads the same.
        viewHolder.messageView.setText(R.string.hs__review_accepted_message);
        viewHolder.dateView.setText(message.getDisplayDate());
    }

    protected final class ReviewAcceptedViewHolder extends RecyclerView.ViewHolder {

        final TextView messageView;
        final TextView dateView;

        /**
         * Looks up the text, date and bubble views once, so binding only has to set text.
         */
        ReviewAcceptedViewHolder(View v) {
            super(v);
            messageView = (TextView) v.findViewById(R.id.review_accepted_message);
            dateView = (TextView) v.findViewById(R.id.review_accepted_date);

            // Tinted once per holder; binding never touches the bubble.
            View bubble = v.findViewById(R.id.review_accepted_message_container);
            Drawable background = bubble.getBackground();
            ViewUtils2.setAdminChatBubbleColor(context, background);
        }
    }
}
