/*
 * View holder that only wraps a view and keeps the ConversationAdapter that created it; nothing in
 * it binds data.
 */
package com.helpshift.support.conversations.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain holder wrapping a view, which also keeps a reference to the owning ConversationAdapter.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    final ConversationAdapter adapter;

    public EmptyViewHolder(ConversationAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
