/*
 * Adds tappable spans to a TextView's text and sends every tap to a LinkClickListener instead of
 * opening the address. addLinks finds addresses with Linkify and swaps each URLSpan it made for a
 * listener span; addPatternLinks adds listener spans for pattern matches that are not already
 * linked. Both work on a Spannable form of the text and set it back together with a movement
 * method, so that the spans receive taps.
 */
package com.helpshift.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the links in a TextView's text, each of which reports a tap to a LinkClickListener
 * instead of opening the link itself.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    public interface LinkClickListener {
        void onUrlClicked(String url);
    }

    /**
     * Links the web addresses, e-mail addresses and phone numbers in the text. Links made earlier
     * are replaced.
     */
    public static void addLinks(TextView textView, LinkClickListener listener) {
        // valueOf returns the text itself when it is already a SpannableString and a copy
        // otherwise; either way the result is what gets set back on the view.
        Spannable text = SpannableString.valueOf(textView.getText());
        // With this mask Linkify removes earlier URLSpans before adding its own, and it returns
        // false when it finds nothing, in which case the view's text is not set again.
        if (Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                // The span is removed and replaced over the same range, so the listener span
                // covers exactly the matched text and keeps the URL Linkify built, such as a
                // "mailto:" or "tel:" form.
                text.removeSpan(span);
                text.setSpan(new ListenerUrlSpan(span.getURL(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            show(textView, text);
        }
    }

    /**
     * Links each match of the pattern, its URL being the matched text. Matches that overlap a link
     * already there are left as they are.
     */
    public static void addPatternLinks(TextView textView, Pattern pattern, LinkClickListener listener) {
        Spannable text = SpannableString.valueOf(textView.getText());
        boolean added = false;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // A match that overlaps any existing URLSpan, including one added earlier in this
            // loop, is skipped.
            if (text.getSpans(matcher.start(), matcher.end(), URLSpan.class).length == 0) {
                // The URL is the raw matched text: a match of "ID-42" passes "ID-42" to the
                // listener.
                text.setSpan(new ListenerUrlSpan(matcher.group(), listener), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                added = true;
            }
        }
        // When no link was added, the view keeps both its text and its movement method.
        if (added) {
            show(textView, text);
        }
    }

    private static void show(TextView textView, Spannable text) {
        // LinkMovementMethod is what turns taps on a clickable span into onClick calls; without it
        // the spans would only be styled.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    /**
     * A link whose tap calls the listener with its URL.
     */
    private static final class ListenerUrlSpan extends URLSpan {
        private final LinkClickListener listener;

        ListenerUrlSpan(String url, LinkClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // This replaces URLSpan's default of opening the URL in an activity, so only the
            // listener acts on the tap.
            listener.onUrlClicked(getURL());
        }
    }
}
