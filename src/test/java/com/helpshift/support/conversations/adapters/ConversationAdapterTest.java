/*
 * Robolectric test that builds a ConversationAdapter over a list of message models, then creates
 * and binds a holder for every position inside a real LinearLayout. It checks the texts,
 * visibilities and click wiring for each message type. One dynamic proxy stands in for both the
 * message listener and the footer listener, and records each call as its method name followed by
 * its arguments, so each test compares one flat list against the expected calls. bindAll fills the
 * shared messages list and replaces adapter, so it runs once per test. The footer always takes the
 * position after the last message.
 */
package com.helpshift.support.conversations.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextMenu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.model.messages.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {
    /**
     * One timestamp for every message, so every date text must equal date.
     */
    private static final long T = 1500000000000L;
    /**
     * A started activity supplies the themed resources and the window the item views live in.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Parent for the created holders; bindAll makes it the activity's content and adds each item
     * view to it.
     */
    private final LinearLayout parent = new LinearLayout(activity);
    /**
     * Backing list handed to the adapter; bindAll appends the messages under test.
     */
    private final List<ConversationMessage> messages = new ArrayList<>();
    /**
     * Listener calls as the proxy records them: the method name, then each argument that is not a
     * ContextMenu.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Expected date text, taken from a CrMessage with the same timestamp, so the test follows the
     * app's own date format and time zone.
     */
    private final String date = new CrMessage(T).getDisplayDate();
    private ConversationAdapter adapter;

    /**
     * Steps run in this order: content view, messages, proxy listener, adapter, then one holder
     * per position. The item count is the messages plus the footer, so 10 messages give 11 holders
     * and no messages give only the footer.
     */
    private RecyclerView.ViewHolder[] bindAll(ConversationMessage... list) {
        activity.setContentView(parent);
        messages.addAll(Arrays.asList(list));
        // One proxy implements both listener interfaces; every call is logged and returns null.
        Object rec = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageAdapter.MessageAdapterListener.class, FooterAdapter.FooterListener.class},
                (p, m, a) -> {
                    events.add(m.getName());
                    // Java passes a null argument array for calls without arguments, so it is
                    // swapped for an empty one.
                    for (Object o : a == null ? new Object[0] : a) {
                        // ContextMenu arguments are dropped because the test holds no instance to
                        // compare them with.
                        if (!(o instanceof ContextMenu)) events.add(o);
                    }
                    return null;
                });
        adapter = new ConversationAdapter(activity, messages,
                (MessageAdapter.MessageAdapterListener) rec, (FooterAdapter.FooterListener) rec);
        // createViewHolder and bindViewHolder are the public adapter entry points, so the adapter
        // is driven as a RecyclerView would drive it, without one.
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[adapter.getItemCount()];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            // Each item view is attached before binding, so the adapter sets up views that are
            // already in the activity's tree.
            parent.addView(holders[i].itemView);
            adapter.bindViewHolder(holders[i], i);
        }
        return holders;
    }

    private static View view(RecyclerView.ViewHolder h, int id) {
        return h.itemView.findViewById(id);
    }

    /**
     * Fails with an exception if the holder has no view with that id or the view is not a
     * TextView.
     */
    private static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) view(h, id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(RecyclerView.ViewHolder h, int id) {
        return view(h, id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsEachMessageTypeAndFooterLast() {
        // Positions 0 to 9 hold these messages in order and position 10 holds the footer. The
        // anonymous ConversationMessage subclass at 9 is a type the adapter has no layout for.
        RecyclerView.ViewHolder[] h = bindAll(new ConversationMessage("Hello", T),
                new UserTextMessage("Yo", T, UserTextMessage.State.SENT),
                new AttachmentMessage(T, "log.txt", 2048, AttachmentMessage.State.DOWNLOADING),
                new ImageAttachmentMessage(T, "/none.png", null, 512, ImageAttachmentMessage.State.DOWNLOADING),
                new CrMessage(T), new ReviewRequestMessage(T, false, true), new ReviewAcceptedMessage(T),
                new ScreenshotRequestMessage("Send one", T, true),
                new ScreenshotStatusMessage(T, null, ScreenshotStatusMessage.State.SCREENSHOT_UPLOAD_INPROGRESS),
                new ConversationMessage("other", T) { });
        // Each message shows its text and the shared date. Sizes are formatted so that 2048 gives
        // "2.0 KB" and 512 gives "512 B". The screenshot still uploading shows the sending text
        // where its date would be.
        assertEquals(Arrays.asList("Hello", date, "Yo", date, "log.txt", "2.0 KB", date, "512 B", date,
                        activity.getString(R.string.hs__cr_msg), date,
                        activity.getString(R.string.hs__review_request_message), date,
                        activity.getString(R.string.hs__review_accepted_message), date, "Send one", date,
                        activity.getString(R.string.hs__sending_msg)),
                Arrays.asList(text(h[0], R.id.admin_message_text), text(h[0], R.id.admin_date_text),
                        text(h[1], R.id.user_message_text), text(h[1], R.id.user_date_text),
                        text(h[2], R.id.attachment_file_name), text(h[2], R.id.attachment_file_size),
                        text(h[2], R.id.attachment_date), text(h[3], R.id.attachment_file_size), text(h[3], R.id.date),
                        text(h[4], R.id.admin_message_text), text(h[4], R.id.admin_date_text),
                        text(h[5], R.id.review_request_message), text(h[5], R.id.review_request_date),
                        text(h[6], R.id.review_accepted_message), text(h[6], R.id.review_accepted_date),
                        text(h[7], R.id.admin_attachment_request_text), text(h[7], R.id.admin_date_text),
                        text(h[8], R.id.date)));
        // While downloading, the file attachment shows its progress and download icon but hides
        // its file icon, and the image shows its thumbnail and progress container but not its
        // download button. The review request built with (false, true) shows its button. The
        // screenshot request built with true hides its attach button. The uploading screenshot
        // shows progress and hides its image.
        assertEquals(Arrays.asList(true, true, false, true, false, true, true, false, true, false),
                Arrays.asList(shown(h[2], R.id.progress), shown(h[2], R.id.download_icon),
                        shown(h[2], R.id.attachment_icon), shown(h[3], R.id.admin_attachment_imageview),
                        shown(h[3], R.id.download_button), shown(h[5], R.id.review_request_button),
                        shown(h[3], R.id.download_progressbar_container),
                        shown(h[7], R.id.admin_attach_screenshot_button),
                        shown(h[8], R.id.progressbar_container), shown(h[8], R.id.user_attachment_imageview)));
        // A message type the adapter does not know gets an empty placeholder holder rather than an
        // exception.
        assertTrue(h[9] instanceof EmptyViewHolder);
        // The footer follows the last message.
        assertTrue(h[10] instanceof FooterAdapter.FooterViewHolder);
    }

    @Test
    public void messageActionsReachListener() {
        AttachmentMessage att = new AttachmentMessage(T, "a.pdf", 1, AttachmentMessage.State.DOWNLOADED);
        ImageAttachmentMessage img = new ImageAttachmentMessage(T, "/t.png", null, 1,
                ImageAttachmentMessage.State.DOWNLOAD_REQUIRED);
        ReviewRequestMessage review = new ReviewRequestMessage(T, false, true);
        ScreenshotRequestMessage shot = new ScreenshotRequestMessage("Send", T, false);
        // Message 0 holds a bare www link and a custom-scheme link, to exercise link detection.
        RecyclerView.ViewHolder[] h = bindAll(new ConversationMessage("see www.example.com or app://x", T),
                new UserTextMessage("Yo", T, UserTextMessage.State.SENT_FAILED), att, img, review, shot);
        // Tapping the failed user message reports its position (1), not the message object.
        view(h[1], R.id.user_message_text).performClick();
        // Clicking the downloaded attachment reports the attachment message itself.
        view(h[2], R.id.admin_message).performClick();
        // For an image that still needs downloading, the download button and the thumbnail both
        // report the same image click.
        view(h[3], R.id.download_button).performClick();
        view(h[3], R.id.admin_attachment_imageview).performClick();
        view(h[4], R.id.review_request_button).performClick();
        view(h[5], R.id.admin_attach_screenshot_button).performClick();
        TextView admin = (TextView) view(h[0], R.id.admin_message_text);
        // The range 0 to 99 covers the whole text; clicking the spans directly tests link handling
        // without touch events.
        for (ClickableSpan span : ((Spanned) admin.getText()).getSpans(0, 99, ClickableSpan.class)) {
            span.onClick(admin);
        }
        admin.performLongClick();
        assertEquals(Arrays.asList("onItemClicked", 1, "onAttachmentClicked", att, "onImageAttachmentClicked", img,
                "onImageAttachmentClicked", img, "onReviewRequestClicked", review, "onScreenshotRequestClicked", shot,
                "onUrlClicked", "http://www.example.com", "onUrlClicked", "app://x",
                "onContextMenuRequested", admin), events);
    }

    @Test
    public void footerReachesListener() {
        // With no messages the footer is the only holder, at position 0.
        RecyclerView.ViewHolder footer = bindAll()[0];
        view(footer, R.id.hs__new_conversation_btn).performClick();
        ((RatingBar) view(footer, R.id.csat_rating_bar)).setRating(4);
        ((TextView) view(footer, R.id.csat_feedback)).setText("Great");
        // The new-conversation click is recorded before the submit, since events are logged in
        // call order.
        view(footer, R.id.csat_submit_btn).performClick();
        // The rating must reach the listener as an int: a Float 4.0 would not equal the Integer 4
        // in this list.
        assertEquals(Arrays.asList("onNewConversationClicked", "onCsatSubmitted", 4, "Great"), events);
    }

    @Test
    public void statesDecideWhatShows() {
        // One message per state: sending, send failed, image needing download, uploaded
        // screenshot, and multi-line admin text.
        RecyclerView.ViewHolder[] h = bindAll(new UserTextMessage("a", T, UserTextMessage.State.SENDING),
                new UserTextMessage("b", T, UserTextMessage.State.SENT_FAILED),
                new ImageAttachmentMessage(T, null, null, 1, ImageAttachmentMessage.State.DOWNLOAD_REQUIRED),
                new ScreenshotStatusMessage(T, null, ScreenshotStatusMessage.State.SCREENSHOT_UPLOADED),
                new ConversationMessage("a\nb", T));
        // A message still sending is disabled and shows the sending text instead of a date.
        assertFalse(view(h[0], R.id.user_message_text).isEnabled());
        assertEquals(activity.getString(R.string.hs__sending_msg), text(h[0], R.id.user_date_text));
        // A failed send gets a click listener and a date text in colour 0xFFD32F2F.
        assertTrue(view(h[1], R.id.user_message_text).hasOnClickListeners());
        assertEquals(0xFFD32F2F, ((TextView) view(h[1], R.id.user_date_text)).getCurrentTextColor());
        // An image with no local path that still needs downloading shows the download button and
        // hides the thumbnail.
        assertTrue(shown(h[2], R.id.download_button));
        assertFalse(shown(h[2], R.id.admin_attachment_imageview));
        // After upload the screenshot status still shows its progress container, and its date slot
        // now shows the date.
        assertTrue(shown(h[3], R.id.progressbar_container));
        assertEquals(date, text(h[3], R.id.date));
        // Line breaks in admin text are kept as they are.
        assertEquals("a\nb", text(h[4], R.id.admin_message_text));
    }
}
