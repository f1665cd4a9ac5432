/*
 * Shows an image attachment with a thumbnail or full image, a download button, a progress overlay,
 * its file size and its date. bindViewHolder starts from defaults, lets the message state override
 * them in a switch, then applies all visibilities and click listeners together so a recycled
 * holder never keeps a previous row's setup. Taps on the image and on the download button both
 * report the message through the base class listener.
 */
package com.helpshift.support.conversations.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.ImageAttachmentMessage;
import com.helpshift.support.util.ViewUtils2;
import com.helpshift.support.views.HSRoundedImageView;

final class ImageAttachmentAdapter extends MessageAdapter<ImageAttachmentAdapter.ImageAttachmentViewHolder, ImageAttachmentMessage> {

    ImageAttachmentAdapter(Context context) {
        super(context);
    }

    @Override
    public final ImageAttachmentViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_attachment_image, parent, false);
        return new ImageAttachmentViewHolder(v);
    }

    @Override
    public final void bindViewHolder(ImageAttachmentViewHolder viewHolder, final ImageAttachmentMessage message) {
        // By default the progress overlay and its spinner are shown and the download button is
        // hidden. A state that sets no path leaves the image hidden through the check after the
        // switch.
        String imagePath = null;
        boolean shouldShowImageView = true;
        boolean shouldShowDownloadButton = false;
        boolean shouldShowDownloadProgressBar = true;
        boolean shouldShowProgressBar = true;
        boolean shouldAttachClick = true;

        switch (message.state) {
            // Shows the thumbnail under the overlay with the download button and no spinner; both
            // the button and the image react to taps.
            case DOWNLOAD_REQUIRED:
                imagePath = message.getThumbnailPath();
                shouldShowDownloadButton = true;
                shouldShowProgressBar = false;
                break;
            // While downloading, the thumbnail stays visible under a spinning overlay and the
            // image ignores taps.
            case DOWNLOADING:
                imagePath = message.getThumbnailPath();
                shouldShowImageView = true;
                shouldShowDownloadProgressBar = true;
                shouldAttachClick = false;
                break;
            // Keeps every default: with no path there is no image, and the spinner overlay is
            // shown.
            case UPLOADING:
                break;
            case UPLOAD_FAILED:
                imagePath = null;
                shouldShowDownloadProgressBar = true;
                shouldShowImageView = false;
                shouldAttachClick = false;
                break;
            // Uses the full file path and hides the whole overlay, which leaves the image
            // tappable.
            case SENT_OR_DOWNLOADED:
                imagePath = message.getFilePath();
                shouldShowImageView = true;
                shouldShowDownloadProgressBar = false;
                shouldShowProgressBar = false;
                shouldShowDownloadButton = false;
                break;
            default:
                break;
        }

        // The image shows only when a path exists. For example, DOWNLOAD_REQUIRED with no
        // thumbnail hides the image but still shows a tappable download button.
        shouldShowImageView = imagePath != null && shouldShowImageView;
        setVisible(viewHolder.downloadProgressContainer, shouldShowDownloadProgressBar);
        setVisible(viewHolder.downloadProgressBar, shouldShowProgressBar);
        setVisible(viewHolder.imageView, shouldShowImageView);
        setVisible(viewHolder.downloadButton, shouldShowDownloadButton);

        viewHolder.imageView.loadImage(imagePath);
        viewHolder.dateView.setText(message.getDisplayDate());
        viewHolder.fileSizeView.setText(message.getFormattedFileSize());

        // One listener serves both the button and the image and captures this bind's message.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageAttachmentClicked(message);
                }
            }
        };

        // The else branches clear listeners because holders are reused; without them a hidden or
        // non-tappable view would keep the previous row's handler.
        if (shouldShowDownloadButton) {
            viewHolder.downloadButton.setOnClickListener(onClickListener);
        } else {
            viewHolder.downloadButton.setOnClickListener(null);
        }

        if (shouldShowImageView && shouldAttachClick) {
            viewHolder.imageView.setOnClickListener(onClickListener);
        } else {
            viewHolder.imageView.setOnClickListener(null);
        }
    }

    protected final class ImageAttachmentViewHolder extends RecyclerView.ViewHolder {

        final HSRoundedImageView imageView;
        final View downloadButton;
        final View downloadProgressContainer;
        final ProgressBar downloadProgressBar;
        private final View adminMessageView;
        final TextView fileSizeView;
        final TextView dateView;

        ImageAttachmentViewHolder(View v) {
            super(v);
            imageView = (HSRoundedImageView) v.findViewById(R.id.admin_attachment_imageview);
            downloadButton = v.findViewById(R.id.download_button);
            downloadProgressContainer = v.findViewById(R.id.download_progressbar_container);
            downloadProgressBar = (ProgressBar) v.findViewById(R.id.download_attachment_progressbar);
            adminMessageView = v.findViewById(R.id.admin_message);
            fileSizeView = (TextView) v.findViewById(R.id.attachment_file_size);
            dateView = (TextView) v.findViewById(R.id.date);

            // Bubble and overlay colors are set once per holder, since binding only changes
            // visibility and content.
            ViewUtils2.setAdminChatBubbleColor(context, adminMessageView.getBackground());
            ViewUtils2.setProgressContainerColor(context, downloadProgressContainer.getBackground());
            ViewUtils2.styleProgressBar(context, downloadProgressBar);
        }
    }
}
