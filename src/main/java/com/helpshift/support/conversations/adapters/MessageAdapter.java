/*
 * Base for the per-message-type adapters: each subclass inflates its row in createViewHolder and
 * fills it in bindViewHolder. This class keeps the context and one MessageAdapterListener that the
 * subclasses' holders call when the user acts. The listener is set through setListener and read
 * only when an event happens, so each forward checks it for null and drops the event if none is
 * set. The static helpers convert HTML bodies to text, make links clickable and toggle visibility.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.conversation.model.messages.AttachmentMessage;
import com.helpshift.conversation.model.messages.ConversationMessage;
import com.helpshift.conversation.model.messages.ImageAttachmentMessage;
import com.helpshift.conversation.model.messages.ReviewRequestMessage;
import com.helpshift.conversation.model.messages.ScreenshotRequestMessage;
import com.helpshift.util.LinkUtils;
import com.helpshift.util.UrlPatterns;

import java.util.regex.Pattern;

public abstract class MessageAdapter<VH extends RecyclerView.ViewHolder, M extends ConversationMessage> {

    protected Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public interface MessageAdapterListener {
        void onItemClicked(int position);

        void onContextMenuRequested(ContextMenu menu, View view);

        void onAttachmentClicked(AttachmentMessage message);

        void onImageAttachmentClicked(ImageAttachmentMessage message);

        void onReviewRequestClicked(ReviewRequestMessage message);

        void onScreenshotRequestClicked(ScreenshotRequestMessage message);

        void onUrlClicked(String url);
    }

    protected MessageAdapterListener listener;

    public final void setListener(MessageAdapterListener listener) {
        this.listener = listener;
    }

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH viewHolder, M message);

    /**
     * HELPER METHODS START
     */
    protected static void linkify(final TextView textView, final LinkUtils.LinkClickListener linkClickListener) {
        LinkUtils.addLinks(textView, linkClickListener);
        // Pattern for links with any scheme, compiled on first use
        if (UrlPatterns.urlPattern == null) {
            UrlPatterns.urlPattern = Pattern.compile("[^\\p{Z}\\n\\p{Ps}]+://[^\\p{Z}\\n\\p{Pe}]*");
        }
        LinkUtils.addPatternLinks(textView, UrlPatterns.urlPattern, linkClickListener);
    }

    /**
     * The body must not be null, since replace is called on it directly. Newlines become <br/>
     * because Html.fromHtml treats raw newlines as spaces, so "a\nb" comes back as "a" and "b" on
     * separate lines; toString drops all other markup.
     */
    protected static String htmlToText(final String htmlText) {
        String parsedHTMLText = htmlText.replace("\n", "<br/>");
        return Html.fromHtml(parsedHTMLText).toString();
    }

    /**
     * Hidden views use GONE, so they take no space in the row's layout.
     */
    protected static void setVisible(View view, boolean isVisible) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * HELPER METHODS END
     */
}
