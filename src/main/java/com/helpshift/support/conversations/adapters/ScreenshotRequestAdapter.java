/*
 * Shows an admin's request for a screenshot: an HTML body with clickable links, the date, and a
 * button the user taps to answer. Button taps and link taps both go to the base class listener;
 * the adapter itself acts as the link listener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.ScreenshotRequestMessage;
import com.helpshift.support.util.ViewUtils2;
import com.helpshift.util.LinkUtils;

public final class ScreenshotRequestAdapter extends MessageAdapter<ScreenshotRequestAdapter.ScreenshotRequestViewHolder, ScreenshotRequestMessage> implements LinkUtils.LinkClickListener {

    public ScreenshotRequestAdapter(Context context) {
        super(context);
    }

    /**
     * Receives taps on links added by linkify in bindViewHolder and passes the URL on unchanged.
     */
    @Override
    public final void onUrlClicked(String url) {
        if (listener != null) {
            listener.onUrlClicked(url);
        }
    }

    @Override
    public final ScreenshotRequestViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_request_screenshot, parent, false);
        return new ScreenshotRequestViewHolder(v);
    }

    @Override
    public final void bindViewHolder(ScreenshotRequestViewHolder viewHolder, final ScreenshotRequestMessage message) {
        String body = htmlToText(message.body);
        viewHolder.requestTextView.setText(body);
        viewHolder.dateView.setText(message.getDisplayDate());
        // The button is removed with GONE once the request is answered, and shown again when a
        // recycled holder binds an unanswered request.
        setVisible(viewHolder.screenshotButton, !message.isAnswered);

        // The listener is set on every bind, even when the button is hidden, and captures the
        // current message so a reused holder reports the right request.
        viewHolder.screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onScreenshotRequestClicked(message);
                }
            }
        });

        // Runs after setText so link detection works on this message's body rather than on the
        // holder's previous text.
        linkify(viewHolder.requestTextView, this);
    }

    protected final class ScreenshotRequestViewHolder extends RecyclerView.ViewHolder {

        final TextView requestTextView;
        final Button screenshotButton;
        private final LinearLayout messageContainer;
        final TextView dateView;

        ScreenshotRequestViewHolder(View v) {
            super(v);
            requestTextView = (TextView) v.findViewById(R.id.admin_attachment_request_text);
            screenshotButton = (Button) v.findViewById(R.id.admin_attach_screenshot_button);
            messageContainer = (LinearLayout) v.findViewById(R.id.admin_message);
            dateView = (TextView) v.findViewById(R.id.admin_date_text);

            ViewUtils2.setAdminChatBubbleColor(context, messageContainer.getBackground());
        }
    }
}
