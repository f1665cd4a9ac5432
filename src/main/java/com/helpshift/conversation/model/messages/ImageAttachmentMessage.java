/*
 * Image message model holding thumbnail and full-image paths, a byte size and a changeable
 * transfer state. The size text reuses AttachmentMessage.formatFileSize, so both attachment kinds
 * format it the same way.
 */
package com.helpshift.conversation.model.messages;

/**
 * An image an admin attached: a thumbnail to show until the image itself is on the device.
 */
public class ImageAttachmentMessage extends ConversationMessage {

    public enum State {
        DOWNLOAD_REQUIRED,
        DOWNLOADING,
        UPLOADING,
        UPLOAD_FAILED,
        SENT_OR_DOWNLOADED
    }

    /**
     * One enum covers both directions, download and upload, and the field is not final, so it
     * changes in place.
     */
    public State state;
    private final String thumbnailPath;
    private final String filePath;

    /**
     * In bytes.
     */
    private final long size;

    public ImageAttachmentMessage(long createdAt, String thumbnailPath, String filePath, long size, State state) {
        super(null, createdAt);
        this.thumbnailPath = thumbnailPath;
        this.filePath = filePath;
        this.size = size;
        this.state = state;
    }

    /**
     * The local path of the thumbnail, or null when there is none.
     */
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * The local path of the image, or null before it is downloaded.
     */
    public String getFilePath() {
        return filePath;
    }

    public String getFormattedFileSize() {
        // Being in the same package lets this call the package-private formatter; for example
        // 700,000 bytes gives 683.59… and is shown as "683.6 KB".
        return AttachmentMessage.formatFileSize(size);
    }
}
