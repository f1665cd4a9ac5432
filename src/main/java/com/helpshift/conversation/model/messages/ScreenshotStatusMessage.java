/*
 * Screenshot message model with a fixed local image path and an upload state that can change; its
 * body is always null.
 */
package com.helpshift.conversation.model.messages;

/**
 * A screenshot the user sent, with the state of its upload.
 */
public class ScreenshotStatusMessage extends ConversationMessage {

    public enum State {
        SCREENSHOT_UPLOAD_INPROGRESS,
        SCREENSHOT_UPLOAD_FAILED,
        SCREENSHOT_REJECTED,
        SCREENSHOT_UPLOADED
    }

    /**
     * Not final: it moves among the State values in place, for example from in progress to
     * uploaded or failed.
     */
    public State state;
    private final String imagePath;

    public ScreenshotStatusMessage(long createdAt, String imagePath, State state) {
        super(null, createdAt);
        this.imagePath = imagePath;
        this.state = state;
    }

    /**
     * The local path of the screenshot, or null when it is not on the device.
     */
    public String getImagePath() {
        return imagePath;
    }
}
