/*
 * Defines a fixed catalogue of engagement cards. Each constant wraps one EngagementCardDetails
 * built from an id, a drawable, title and text strings, a button string and two trailing integers.
 * fromId maps a stored numeric id back to its constant by scanning the declared order. Lookup goes
 * by details.id rather than by ordinal, so ids must stay unique and unchanged for saved ids to
 * keep resolving.
 */
package com.android.vivino.engagement;

import com.soltator.android.views.R;

public enum EngagementCard {

    // Reviews cards

    ZERO(new EngagementCardDetails(0, R.drawable.card_img_rating1, R.string.engagement_card_0_title, R.string.engagement_card_0_text, R.string.engagement_card_got_it_button, 4, 0)),
    /**
     * Each card takes its id as the first constructor argument; here ids equal the ordinals, but
     * nothing requires that.
     */
    ONE(new EngagementCardDetails(1, R.drawable.card_img_rating2, R.string.engagement_card_1_title, R.string.engagement_card_1_text, R.string.engagement_card_got_it_button, 4, 0)),
    TWO(new EngagementCardDetails(2, R.drawable.card_img_rating3, R.string.engagement_card_2_title, R.string.engagement_card_2_text, R.string.engagement_card_check_it_button, 4, 0)),

    // Rank cards

    THREE(new EngagementCardDetails(3, R.drawable.card_img_rank1, R.string.engagement_card_3_title, R.string.engagement_card_3_text, R.string.engagement_card_more_style_button, 3, 0)),
    FOUR(new EngagementCardDetails(4, R.drawable.card_img_rank2, R.string.engagement_card_4_title, R.string.engagement_card_4_text, R.string.engagement_card_read_more_style_button, 3, 0)),
    FIVE(new EngagementCardDetails(5, R.drawable.card_img_rank2b, R.string.engagement_card_5_title, R.string.engagement_card_5_text, R.string.engagement_card_read_more_style_button, 3, 0)),
    SIX(new EngagementCardDetails(6, R.drawable.card_img_rank3, R.string.engagement_card_6_title, R.string.engagement_card_6_text, R.string.engagement_card_see_rank_button, 3, 0)),
    SEVEN(new EngagementCardDetails(7, R.drawable.card_img_rank3b, R.string.engagement_card_7_title, R.string.engagement_card_7_text, R.string.engagement_card_see_rank_button, 3, 0)),
    EIGHT(new EngagementCardDetails(8, R.drawable.card_img_rank4, R.string.engagement_card_8_title, R.string.engagement_card_8_text, R.string.engagement_card_see_rank_button, 3, 0)),

    // Find friends cards

    NINE(new EngagementCardDetails(9, R.drawable.card_img_friends, R.string.engagement_card_9_title, R.string.engagement_card_9_text, R.string.engagement_card_find_friends_button, 2, 1)),

    /**
     * TEN, ELEVEN and TWELVE all use the card 10 title string and differ only in image, text and
     * button.
     */
    TEN(new EngagementCardDetails(10, R.drawable.card_img_winelist, R.string.engagement_card_10_title, R.string.engagement_card_10_text, R.string.engagement_card_learn_more_button, 2, 1)),
    ELEVEN(new EngagementCardDetails(11, R.drawable.card_img_quickcompare, R.string.engagement_card_10_title, R.string.engagement_card_11_text, R.string.engagement_card_learn_more_button, 2, 1)),
    TWELVE(new EngagementCardDetails(12, R.drawable.card_img_toplists, R.string.engagement_card_10_title, R.string.engagement_card_12_text, R.string.engagement_card_check_it_button, 2, 1)),

    // Additional rank cards

    THIRTEEN(new EngagementCardDetails(13, R.drawable.card_img_rank1, R.string.engagement_card_3_title, R.string.engagement_card_3_text, R.string.engagement_card_see_rank_button, 3, 0)),
    /**
     * THIRTEEN to FIFTEEN reuse the images, titles and texts of THREE to FIVE but always use the
     * see-rank button; their own ids keep them distinct for fromId.
     */
    FOURTEEN(new EngagementCardDetails(14, R.drawable.card_img_rank2, R.string.engagement_card_4_title, R.string.engagement_card_4_text, R.string.engagement_card_see_rank_button, 3, 0)),
    FIFTEEN(new EngagementCardDetails(15, R.drawable.card_img_rank2b, R.string.engagement_card_5_title, R.string.engagement_card_5_text, R.string.engagement_card_see_rank_button, 3, 0)),

    // Wine suggestion cards

    SIXTEEN(new EngagementCardDetails(16, R.drawable.card_img_toplists, R.string.you_might_also_like_these_wines, R.string.engagement_card_placeholder_text, R.string.engagement_card_show_all_button, 2, 0)),

    /**
     * SEVENTEEN and EIGHTEEN pass 0 for the drawable and the button, so they carry no image or
     * button resource, and they share the social text string.
     */
    SEVENTEEN(new EngagementCardDetails(17, 0, R.string.engagement_card_17_text, R.string.engagement_card_social_text, 0, 4, 2)),
    EIGHTEEN(new EngagementCardDetails(18, 0, R.string.engagement_card_18_text, R.string.engagement_card_social_text, 0, 4, 2)),

    // Bottle action cards

    NINETEEN(new EngagementCardDetails(19, R.drawable.card_img_vivinocheckout, R.string.engagement_card_19_title, R.string.engagement_card_19_text, R.string.buy, 4, 1));


    private static final String TAG = "EngagementCard";

    /**
     * Public and final, so callers read the card's id, resources and priority directly from here.
     */
    public final EngagementCardDetails details;

    EngagementCard(EngagementCardDetails details) {
        this.details = details;
    }

    /**
     * Returns the first constant in declaration order whose details.id equals id, for example 19
     * gives NINETEEN. Any id with no match, such as 20 or -1, returns null, so callers must check
     * for null.
     */
    public static EngagementCard fromId(int id) {
        EngagementCard card = null;
        for (EngagementCard engagementCard : values()) {
            if(id == engagementCard.details.id) {
                card = engagementCard;
                break;
            }
        }
        return card;
    }
}
