/*
 * Shows a generic file attachment sent by an admin, with its name, size, date and an icon area
 * that reflects download progress. The holder is built once per inflated row and tints the bubble
 * and the four icon drawables there, so bindViewHolder only has to switch visibility and set text.
 * A tap anywhere on the bubble reports the bound message to the base class listener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.AttachmentMessage;
import com.helpshift.support.util.ViewUtils2;

final class AttachmentAdapter extends MessageAdapter<AttachmentAdapter.AttachmentViewHolder, AttachmentMessage> {

    AttachmentAdapter(Context context) {
        super(context);
    }

    @Override
    public final AttachmentViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_attachment_generic, parent, false);
        return new AttachmentViewHolder(v);
    }

    @Override
    public final void bindViewHolder(AttachmentViewHolder viewHolder, final AttachmentMessage message) {
        // Each branch sets all four icon views because RecyclerView reuses holders; a row going
        // from DOWNLOADING to DOWNLOADED would otherwise keep its spinner. REQUESTED shows the
        // download ring and arrow, DOWNLOADING swaps the ring for the progress bar, DOWNLOADED
        // shows only the attachment icon, and any other state shows the bare download arrow.
        switch (message.state) {
            case REQUESTED:
                setVisible(viewHolder.attachmentIconView, false);
                setVisible(viewHolder.progressBar, false);
                setVisible(viewHolder.downloadRingView, true);
                setVisible(viewHolder.downloadIconView, true);
                break;
            case DOWNLOADING:
                setVisible(viewHolder.attachmentIconView, false);
                setVisible(viewHolder.progressBar, true);
                setVisible(viewHolder.downloadRingView, false);
                setVisible(viewHolder.downloadIconView, true);
                break;
            case DOWNLOADED:
                setVisible(viewHolder.attachmentIconView, true);
                setVisible(viewHolder.progressBar, false);
                setVisible(viewHolder.downloadRingView, false);
                setVisible(viewHolder.downloadIconView, false);
                break;
            default:
                setVisible(viewHolder.attachmentIconView, false);
                setVisible(viewHolder.progressBar, false);
                setVisible(viewHolder.downloadRingView, false);
                setVisible(viewHolder.downloadIconView, true);
                break;
        }

        viewHolder.dateView.setText(message.getDisplayDate());
        viewHolder.fileNameView.setText(message.fileName);
        viewHolder.fileSizeView.setText(message.getFormattedFileSize());

        // A new listener is made on each bind so a tap reports the message bound now, not one from
        // an earlier use of the recycled holder. The listener field is read at tap time, so taps
        // do nothing while it is null.
        viewHolder.adminMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAttachmentClicked(message);
                }
            }
        });
    }

    /**
     * Caches the views of one attachment row; as an inner class it uses the adapter's context for
     * tinting.
     */
    protected final class AttachmentViewHolder extends RecyclerView.ViewHolder {

        final TextView fileNameView;
        final TextView fileSizeView;
        final View adminMessageView;
        final View downloadRingView;
        final ImageView downloadIconView;
        final ProgressBar progressBar;
        final ImageView attachmentIconView;
        final TextView dateView;

        AttachmentViewHolder(View v) {
            super(v);

            fileNameView = (TextView) v.findViewById(R.id.attachment_file_name);
            fileSizeView = (TextView) v.findViewById(R.id.attachment_file_size);
            adminMessageView = v.findViewById(R.id.admin_message);
            downloadRingView = v.findViewById(R.id.download_button_ring);
            downloadIconView = (ImageView) v.findViewById(R.id.download_icon);
            progressBar = (ProgressBar) v.findViewById(R.id.progress);
            attachmentIconView = (ImageView) v.findViewById(R.id.attachment_icon);
            dateView = (TextView) v.findViewById(R.id.attachment_date);

            // Tinting happens here, once per holder, because binding only toggles visibility and
            // never replaces these drawables.
            View messageContainer = v.findViewById(R.id.admin_message);
            Drawable background = messageContainer.getBackground();
            ViewUtils2.setAdminChatBubbleColor(context, background);
            ViewUtils2.setIconTint(context, downloadIconView.getDrawable());
            ViewUtils2.setIconTint(context, attachmentIconView.getDrawable());
            ViewUtils2.setIconTint(context, progressBar.getIndeterminateDrawable());
            ViewUtils2.setIconTint(context, downloadRingView.getBackground());
        }
    }
}
