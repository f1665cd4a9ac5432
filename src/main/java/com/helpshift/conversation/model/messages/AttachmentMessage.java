/*
 * Attachment message model: a file name and byte size fixed at construction, a changeable download
 * state, and a size formatter that ImageAttachmentMessage also calls.
 */
package com.helpshift.conversation.model.messages;

import java.util.Locale;

/**
 * A file an admin attached, with the state of its download to the device.
 */
public class AttachmentMessage extends ConversationMessage {

    public enum State {
        DOWNLOAD_NOT_STARTED,
        REQUESTED,
        DOWNLOADING,
        DOWNLOADED
    }

    /**
     * Not final, so the download state can be changed in place while the other fields stay fixed.
     */
    public State state;
    public final String fileName;

    /**
     * In bytes.
     */
    public final long size;

    public AttachmentMessage(long createdAt, String fileName, long size, State state) {
        super(null, createdAt);
        this.fileName = fileName;
        this.size = size;
        this.state = state;
    }

    public String getFormattedFileSize() {
        return formatFileSize(size);
    }

    /**
     * The size in bytes as "512 B", "1.5 KB" or "2.0 MB" (units of 1024), for every attachment.
     */
    static String formatFileSize(long bytes) {
        // Below 1024 the exact count is shown, so 512 gives "512 B" and a negative size also lands
        // here; 1536 gives 1536 / 1024 = 1.5, which is "1.5 KB".
        if (bytes < 1024) {
            return bytes + " B";
        }
        // 1,048,575 bytes is still shown in KB: 1023.999 rounds to "1024.0 KB". Locale.US keeps
        // the decimal point a dot, and 2,097,152 gives "2.0 MB".
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }
}
