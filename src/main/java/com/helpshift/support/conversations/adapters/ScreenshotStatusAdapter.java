/*
 * Shows a screenshot the user sent, with its upload status in the date line. bindViewHolder
 * derives the status text, text color, spinner and image visibility, opacity and an optional click
 * handler from the message state, then applies them all so reused holders are fully reset. Only a
 * failed upload is tappable, and the tap reports the row's position to the base listener.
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
import com.helpshift.conversation.model.messages.ScreenshotStatusMessage;
import com.helpshift.support.util.ViewUtils2;
import com.helpshift.support.views.HSRoundedImageView;
import com.helpshift.util.StringUtils;

public final class ScreenshotStatusAdapter extends MessageAdapter<ScreenshotStatusAdapter.ScreenshotStatusViewHolder, ScreenshotStatusMessage> {

    public ScreenshotStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public final ScreenshotStatusViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.hs__msg_screenshot_status, parent, false);
        return new ScreenshotStatusViewHolder(v);
    }

    @Override
    public final void bindViewHolder(ScreenshotStatusViewHolder viewHolder, ScreenshotStatusMessage message) {
        String imagePath = message.getImagePath();

        // Defaults: no status text, the secondary text color, no spinner, the image shown whenever
        // a path exists, and the bubble faded to 56% opacity.
        String dateText = null;
        int textColor = ViewUtils2.getThemeColor(context, android.R.attr.textColorSecondary);
        boolean shouldShowProgressBar = false;
        boolean shouldShowImage = !StringUtils.isEmpty(imagePath);
        float alpha = 0.56f;

        // Stays null unless the upload failed, so setOnClickListener below clears the handler for
        // every other state.
        ScreenshotStatusViewHolder clickListener = null;

        switch (message.state) {
            case SCREENSHOT_UPLOAD_INPROGRESS:
                dateText = context.getResources().getString(R.string.hs__sending_msg);
                shouldShowProgressBar = true;
                break;
            // Failed uploads are the only state where the holder becomes the click listener, so
            // the row reports its position when tapped.
            case SCREENSHOT_UPLOAD_FAILED:
                dateText = context.getResources().getString(R.string.hs__sending_fail_msg);
                textColor = ViewUtils2.getThemeColor(context, R.attr.hs__errorTextColor);
                clickListener = viewHolder;
                break;
            case SCREENSHOT_REJECTED:
                dateText = context.getResources().getString(R.string.hs__message_not_sent);
                textColor = ViewUtils2.getThemeColor(context, R.attr.hs__errorTextColor);
                break;
            // An uploaded screenshot with no local image path keeps the spinner and the faded
            // bubble; when a path exists, the spinner hides and opacity goes to 1.0.
            case SCREENSHOT_UPLOADED:
                dateText = message.getDisplayDate();
                shouldShowProgressBar = StringUtils.isEmpty(imagePath);
                alpha = shouldShowProgressBar ? 0.56f : 1.0f;
                break;
        }

        viewHolder.imageView.loadImage(imagePath);

        setVisible(viewHolder.imageView, shouldShowImage);

        // For a state outside the four cases dateText stays null, which a TextView shows as empty
        // text.
        viewHolder.dateView.setVisibility(View.VISIBLE);
        viewHolder.dateView.setText(dateText);
        viewHolder.dateView.setTextColor(textColor);
        viewHolder.imageContainer.setAlpha(alpha);

        setVisible(viewHolder.progressContainer, shouldShowProgressBar);

        viewHolder.messageView.setOnClickListener(clickListener);
    }

    protected final class ScreenshotStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final View imageContainer;
        private final ProgressBar progressBar;
        final View progressContainer;
        final HSRoundedImageView imageView;
        final TextView dateView;
        final View messageView;

        ScreenshotStatusViewHolder(View v) {
            super(v);

            imageContainer = v.findViewById(R.id.imageview_container);
            progressBar = (ProgressBar) v.findViewById(R.id.upload_attachment_progressbar);
            progressContainer = v.findViewById(R.id.progressbar_container);
            imageView = (HSRoundedImageView) v.findViewById(R.id.user_attachment_imageview);
            dateView = (TextView) v.findViewById(R.id.date);
            messageView = v.findViewById(R.id.user_message);

            ViewUtils2.setUserChatBubbleColor(context, imageContainer.getBackground());
            ViewUtils2.setProgressContainerColor(context, progressContainer.getBackground());
            ViewUtils2.styleProgressBar(context, progressBar);
        }

        /**
         * getAdapterPosition gives the row's current position, which can be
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
