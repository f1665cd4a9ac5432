/*
 * Compound view that inflates its layout into itself and finds the rating bar, the feedback field
 * and the submit button. On submit it passes the rounded rating and the feedback text to whichever
 * listener is set at that moment.
 */
package com.helpshift.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.helpshift.R;

/**
 * Asks the user to rate the conversation and say why. Submit passes the rating and the feedback
 * to the CSATListener.
 */
public class CSATView extends LinearLayout {

    public interface CSATListener {
        void onCsatSubmitted(int rating, String feedback);
    }

    private final RatingBar ratingBar;
    private final EditText feedbackView;
    /**
     * Read at each submit, so a later setCSATListener takes effect at once.
     */
    private CSATListener listener;

    public CSATView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true the layout's children are added under this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.hs__csat_view, this, true);
        ratingBar = (RatingBar) findViewById(R.id.csat_rating_bar);
        feedbackView = (EditText) findViewById(R.id.csat_feedback);
        findViewById(R.id.csat_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * May be null: a submit then does nothing.
     */
    public void setCSATListener(CSATListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the rating in whole stars and the feedback text on.
     */
    private void submit() {
        if (listener != null) {
            // Math.round turns the float rating into whole stars, so 3.5 gives 4 and 2.4 gives 2.
            // The feedback is the text as typed and may be empty.
            listener.onCsatSubmitted(Math.round(ratingBar.getRating()), feedbackView.getText().toString());
        }
    }
}
