/*
 * Shows an admin request to leave a review, with a button that reports the request through the
 * base listener. Two message flags drive the button separately: isAnswered decides whether it is
 * shown, and isActionEnabled whether it responds to taps.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.ReviewRequestMessage;
import com.helpshift.support.util.ViewUtils2;

public final class ReviewRequestAdapter extends MessageAdapter<ReviewRequestAdapter.ReviewRequestViewHolder, ReviewRequestMessage> {

    public ReviewRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public final ReviewRequestViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_review_request, parent, false);
        return new ReviewRequestViewHolder(v);
    }

    @Override
    public final void bindViewHolder(ReviewRequestViewHolder viewHolder, final ReviewRequestMessage message) {
        viewHolder.messageView.setText(R.string.hs__review_request_message);
        viewHolder.dateView.setText(message.getDisplayDate());

        // Answered requests hide the button with GONE, so it takes no space and gets no taps,
        // whatever listener it holds.
        if (message.isAnswered) {
            viewHolder.actionButton.setVisibility(View.GONE);
        } else {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        }

        // With actions disabled the listener is cleared, so an unanswered request still shows a
        // button that does nothing. Clearing is also needed because a recycled holder may carry a
        // listener from an enabled row.
        if (message.isActionEnabled) {
            // Captures this bind's message so the tap reports the request now shown.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onReviewRequestClicked(message);
                    }
                }
            });
        } else {
            viewHolder.actionButton.setOnClickListener(null);
        }
    }

    protected final class ReviewRequestViewHolder extends RecyclerView.ViewHolder {

        final TextView messageView;
        final Button actionButton;
        final TextView dateView;

        ReviewRequestViewHolder(View v) {
            super(v);
            messageView = (TextView) v.findViewById(R.id.review_request_message);
            actionButton = (Button) v.findViewById(R.id.review_request_button);
            dateView = (TextView) v.findViewById(R.id.review_request_date);

            // The bubble tint is applied once per holder, in the constructor.
            View bubble = v.findViewById(R.id.review_request_message_container);
            Drawable background = bubble.getBackground();
            ViewUtils2.setAdminChatBubbleColor(context, background);
        }
    }
}
