/*
 * Holds the views of the conversation footer and forwards its two user actions, starting a new
 * conversation and submitting a CSAT rating, to a FooterListener. Unlike the message adapters it
 * has no create or bind step. Callers build the FooterViewHolder themselves and must register it
 * as the click and CSAT listener for the forwards to run.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.support.widget.CSATView;

public final class FooterAdapter {

    public Context context;

    public FooterAdapter(Context context) {
        this.context = context;
    }

    public interface FooterListener {
        void onNewConversationClicked();

        void onCsatSubmitted(int rating, String feedback);
    }

    /**
     * Public, and read by holders only when an event happens, so it can be set or replaced after
     * holders exist; while it is null, both actions are ignored.
     */
    public FooterListener listener;

    public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CSATView.CSATListener {
        public final View rootView;
        public final TextView footerMessageView;
        public final LinearLayout newConversationView;
        public final Button newConversationButton;
        public final CSATView csatView;
        public final View archivalMessageView;

        public FooterViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            footerMessageView = (TextView) rootView.findViewById(R.id.footer_message);
            newConversationView = (LinearLayout) rootView.findViewById(R.id.hs__new_conversation);
            newConversationButton = (Button) rootView.findViewById(R.id.hs__new_conversation_btn);
            csatView = (CSATView) rootView.findViewById(R.id.csat_view_layout);
            archivalMessageView = rootView.findViewById(R.id.issue_archival_message_view_stub);
        }

        /**
         * Reports a new-conversation request for any view that uses this holder as its click
         * listener, whichever view was tapped.
         */
        @Override
        public final void onClick(View v) {
            if (listener != null) {
                listener.onNewConversationClicked();
            }
        }

        @Override
        public final void onCsatSubmitted(int rating, String feedback) {
            if (listener != null) {
                listener.onCsatSubmitted(rating, feedback);
            }
        }
    }
}
