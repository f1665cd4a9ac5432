package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the support library's Snackbar, which is served only as an AAR here: show() shows
 * the text as a TextView added to the given view when it is a ViewGroup (else to its root view),
 * so it stands on that view's screen, and takes the notice shown before off its parent: one notice
 * is shown at a time. It is not animated and not dismissed otherwise.
 */
public final class Snackbar {
    private static TextView shown;

    private final View view;
    private final CharSequence text;

    private Snackbar(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /**
     * The duration is ignored here, unlike the support library's Snackbar, which hides the bar
     * after it.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public void show() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        ViewGroup parent = (ViewGroup) (view instanceof ViewGroup ? view : view.getRootView());
        parent.addView(bar);
        shown = bar;
    }
}
