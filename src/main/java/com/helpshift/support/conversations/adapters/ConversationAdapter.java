/*
 * Drives a RecyclerView over a message list the caller owns, plus one footer at the end. The
 * constructor registers each message class and its MessageAdapter in two parallel lists. A
 * message's view type is the index of its exact runtime class, and that index picks the adapter
 * that creates and binds its holder. The footer has a fixed negative type and a holder wired to
 * its button and rating view, while a class not registered gets -1 and a blank view.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.AttachmentMessage;
import com.helpshift.conversation.model.messages.ConversationMessage;
import com.helpshift.conversation.model.messages.CrMessage;
import com.helpshift.conversation.model.messages.ImageAttachmentMessage;
import com.helpshift.conversation.model.messages.ReviewAcceptedMessage;
import com.helpshift.conversation.model.messages.ReviewRequestMessage;
import com.helpshift.conversation.model.messages.ScreenshotRequestMessage;
import com.helpshift.conversation.model.messages.ScreenshotStatusMessage;
import com.helpshift.conversation.model.messages.UserTextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation screen's list: one item per message, created and bound by the MessageAdapter
 * of the message's class, and the footer as the last item. A plain ConversationMessage is an
 * admin's text. A message of a class that no MessageAdapter renders gets an EmptyViewHolder.
 */
public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type. A message's view type is the index of its MessageAdapter, or -1 when
     * it has none.
     */
    private static final int FOOTER_VIEW_TYPE = -2;

    private final List<ConversationMessage> messages;
    /**
     * Parallel to messageAdapters: index i of one list belongs to index i of the other, and
     * addMessageAdapter keeps them in step by always appending to both.
     */
    private final List<Class<? extends ConversationMessage>> messageClasses = new ArrayList<>();
    private final List<MessageAdapter> messageAdapters = new ArrayList<>();
    private final FooterAdapter footerAdapter;

    /**
     * The list is read as it is at each call, so the caller may change it and rebind.
     */
    public ConversationAdapter(Context context, List<ConversationMessage> messages, MessageAdapter.MessageAdapterListener messageListener, FooterAdapter.FooterListener footerListener) {
        this.messages = messages;
        // Registration order fixes the view type numbers, so ConversationMessage is 0 and
        // ScreenshotStatusMessage is 8; reordering these lines renumbers every type.
        addMessageAdapter(ConversationMessage.class, new AdminTextAdapter(context), messageListener);
        addMessageAdapter(UserTextMessage.class, new UserTextAdapter(context), messageListener);
        addMessageAdapter(AttachmentMessage.class, new AttachmentAdapter(context), messageListener);
        addMessageAdapter(ImageAttachmentMessage.class, new ImageAttachmentAdapter(context), messageListener);
        addMessageAdapter(CrMessage.class, new CrMessageAdapter(context), messageListener);
        addMessageAdapter(ReviewRequestMessage.class, new ReviewRequestAdapter(context), messageListener);
        addMessageAdapter(ReviewAcceptedMessage.class, new ReviewAcceptedAdapter(context), messageListener);
        addMessageAdapter(ScreenshotRequestMessage.class, new ScreenshotRequestAdapter(context), messageListener);
        addMessageAdapter(ScreenshotStatusMessage.class, new ScreenshotStatusAdapter(context), messageListener);
        footerAdapter = new FooterAdapter(context);
        footerAdapter.listener = footerListener;
    }

    private void addMessageAdapter(Class<? extends ConversationMessage> messageClass, MessageAdapter adapter, MessageAdapter.MessageAdapterListener listener) {
        adapter.setListener(listener);
        messageClasses.add(messageClass);
        messageAdapters.add(adapter);
    }

    @Override
    public int getItemCount() {
        // One more than the number of messages, for the footer, so an empty list still shows the
        // footer at position 0.
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the position just past the last message; with 3 messages that is
        // position 3.
        if (position == messages.size()) {
            return FOOTER_VIEW_TYPE;
        }
        // indexOf compares classes exactly, so a subclass that is not registered itself gets -1
        // rather than its parent's type.
        return messageClasses.indexOf(messages.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder is an inner instance of footerAdapter, and it acts as both the
        // button's click listener and the rating view's listener.
        if (viewType == FOOTER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__messages_list_footer, parent, false);
            FooterAdapter.FooterViewHolder footerViewHolder = footerAdapter.new FooterViewHolder(view);
            footerViewHolder.newConversationButton.setOnClickListener(footerViewHolder);
            footerViewHolder.csatView.setCSATListener(footerViewHolder);
            return footerViewHolder;
        }
        // Only -1 can reach this point, because the footer type was handled above; a bare View
        // makes an empty row.
        if (viewType < 0) {
            return new EmptyViewHolder(this, new View(parent.getContext()));
        }
        // Any non-negative type indexes messageAdapters directly.
        return messageAdapters.get(viewType).createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder. The
        // footer and types not registered fall through with nothing bound.
        int viewType = getItemViewType(position);
        if (viewType >= 0) {
            // The message passed here is of the class registered at the same index as this
            // adapter.
            messageAdapters.get(viewType).bindViewHolder(holder, messages.get(position));
        }
    }
}
