/*
 * Declares the server's HTTP endpoints for Retrofit. Each method returns a Call that the caller
 * executes or enqueues, and the annotations bind arguments to path segments, query parameters or
 * form fields. The endpoints form two URL families, the api/ resources and the appv2/actions/
 * scripts, both relative to the base URL of the Retrofit instance that builds the service. For
 * object arguments, Retrofit leaves out a null query parameter or form field, while primitives are
 * always sent. Non-String values such as enums go out in their string form.
 */
package com.android.vivino.retrofit;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;
import com.android.vivino.databasemanager.vivinomodels.Badges;
import com.android.vivino.databasemanager.vivinomodels.CellarAction;
import com.android.vivino.jsonModels.GetFollowNumber;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MergeUserResponse;
import com.android.vivino.jsonModels.MessageOkWithErrors;
import com.android.vivino.jsonModels.MyRatings;
import com.android.vivino.jsonModels.NetPromoterPrompt;
import com.android.vivino.jsonModels.NetPromoterScore;
import com.android.vivino.jsonModels.Ranks;
import com.android.vivino.jsonModels.SocialNetwork;
import com.android.vivino.jsonModels.UserWineStyleVintages;
import com.android.vivino.jsonModels.VCPriceCalculation;
import com.android.vivino.jsonModels.WineStyleFriendsRankings;
import com.android.vivino.requestbodies.FriendsActions;
import com.android.vivino.restmanager.jsonModels.AddLightWine;
import com.android.vivino.restmanager.jsonModels.MessageOk;
import com.android.vivino.restmanager.jsonModels.NetPromoterType;
import com.android.vivino.restmanager.jsonModels.OAuth;
import com.android.vivino.restmanager.vivinomodels.CellarActionBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Interface used to query the server
 */
public interface SoltatorRestInterface {

    @GET("api/keywords")
    @Streaming
    Call<ResponseBody> getKeywords();

    /**
     * A Void result means only the status code matters, and each null argument drops its form
     * field.
     */
    @FormUrlEncoded
    @POST("api/net_promoter")
    Call<Void> addPromoterScore(@Field("score") Integer score,@Field("comment") String comment,@Field("shared") Boolean shared,@Field("type") NetPromoterType type);

    /**
     * Reads from the same api/net_promoter path that addPromoterScore posts to.
     */
    @GET("api/net_promoter")
    Call<NetPromoterScore> getPromoterScore();

    @GET("api/net_promoter/_prompt")
    Call<NetPromoterPrompt> getNetPromoterPrompt();

    /**
     * The response is a bare JSON list of integers.
     */
    @GET("api/users/{user_id}/wine-styles/_recommend")
    Call<List<Integer>> getUsersWineStylesRecommendation(@Path("user_id") long userId);

    /**
     * Both ids go into the path, so the call targets one user's vintages within one wine style.
     */
    @GET("api/users/{userId}/wine-styles/{styleId}/vintages/_reviews")
    Call<UserWineStyleVintages[]> getUserWineStyleVintages(@Path("userId") long userId, @Path("styleId") long styleId);

    /**
     * The results are paged, with start_from as the offset and limit as the page size, so
     * startFrom=20 and limit=20 ask for entries 21 to 40.
     */
    @GET("api/users/{user_id}/wine-styles/{wine_style_id}/rankings/_country")
    Call<Ranks> getUserWineStyleCountryRank(@Path("user_id")long userId, @Path("wine_style_id")long wineStyleId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Uses the same paging as the country ranking, but against the _friends ranking resource.
     */
    @GET("api/users/{user_id}/wine-styles/{wine_style_id}/rankings/_friends")
    Call<WineStyleFriendsRankings> getWineStyleFriendsRankings(@Path("user_id")long userId, @Path("wine_style_id")long wineStyleId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Takes the user id as a String, unlike the long ids of the other user paths, and it is
     * URL-encoded into the path.
     */
    @GET("api/users/{user_id}/badges")
    Call<Badges[]> getEarnedBadges(@Path("user_id")String userId);

    @GET("api/badges")
    Call<Badges[]> getUnEarnedBadges();

    /**
     * A null ownerId drops owner_id, while the primitive userId is always sent.
     */
    @GET("appv2/actions/get_user_ratings_stat.php")
    Call<MyRatings> getUserRatingsStat(@Query("owner_id")Long ownerId, @Query("user_id")long userId);

    //Add wine corrections
    @FormUrlEncoded @POST("appv2/actions/add_wine_user_corrections.php")
    Call<MessageOk> addWineUserCorrections(@Field("vintage")String vintage, @Field("wine_name")String wineName, @Field("winery")String winery,
                                           @Field("wine_type_id") int wineTypeId,
                                           @Field("grapes")String grapes, @Field("country") String countryCode,
                                           @Field("region")String region, @Field("vintage_id") long vintageId,
                                             @Field("comment") String comment);

    /**
     * The value sent as cellar_id is the wineId argument.
     */
    @FormUrlEncoded @POST("appv2/actions/delete_cellar_record.php")
    Call<CellarAction> deleteCellarRecord(@Field("cellar_id") long wineId, @Field("user_id") long userId);

    /**
     * server_id carries wineId. The long and int fields are always sent, and the String fields
     * only when non-null.
     */
    @FormUrlEncoded @POST("appv2/actions/add_light_wine.php")
    Call<AddLightWine> addLightWine(@Field("server_id")long wineId, @Field("wine_name")String wineName,
    @Field("user_id")long userId, @Field("vintage") String vintage,
    @Field("winery")String winery, @Field("wine_type_id") int wineTypeId,
    @Field("country")String country, @Field("region")String region, @Field("grapes") String grapes, @Field("comment") String comment);

    /**
     * The third argument fills the include_ranking query parameter.
     */
    @GET("api/users/{userId}")
    Call<UserBackend> getUserInfoSeo(@Path(value = "userId") String userId, @Query("include_relationship") boolean include_relationship, @Query("include_ranking") boolean include_cellar_ranks);

    /**
     * cellar_id, server_id and vintage_id are boxed, so each is omitted when null, and type is
     * sent in the CellarHistoryType's string form.
     */
    @FormUrlEncoded @POST("appv2/actions/cellar_action.php")
    Call<CellarActionBackend> createCellarRecord(@Field("cellar_id") Long id, @Field("user_id")long userId,
                                                 @Field("type")  CellarHistoryType type, @Field("server_id") Long wineId,
                                                 @Field("vintage_id") Long vintageId, @Field("date") String dateISO8601, @Field("count") int count,
                                                 @Field("comment") String comment);

    /**
     * history=1 is fixed in the relative URL and Retrofit appends vintage_id after it, giving for
     * example ?history=1&vintage_id=5.
     */
    @GET("appv2/actions/cellar_action.php?history=1")
    Call<CellarActionBackend> getCellarAction(@Query("vintage_id") long vintageId);

    /**
     * discard goes out as a plain integer form field.
     */
    @FormUrlEncoded @POST("appv2/actions/upgrade_to_normal_user.php")
    Call<MergeUserResponse> upgradeToNormalUser(@Field("fb_uid") String fb_uid,
                                                @Field("access_token") String access_token,
                                                @Field("discard") int discard);

    @FormUrlEncoded @POST("appv2/actions/forgot_password.php")
    Call<MessageOk> forgotPassword(@Field("email") String email);

    /**
     * The FriendsActions object is sent in its string form as the single actions field.
     */
    @FormUrlEncoded @POST("appv2/actions/facebook_friends_actions.php")
    Call<MessageOkWithErrors> facebookFriendsActions(@Field("user_id") long user_id, @Field("actions") FriendsActions actions);

    @GET("appv2/actions/get_follow_number.php")
    Call<GetFollowNumber> getFollowNumber();

    /**
     * Signs in with e-mail and password; the email goes out as username.
     */
    @FormUrlEncoded @POST("api/oauth2/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grantType, @Field("username") String email, @Field("password") String password,
                                       @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * A null scope is left out of the form.
     */
    @FormUrlEncoded @POST("api/oauth2/token")
    Call<OAuth> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                             @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope);

    /**
     * Signs in with a social network's token; socialNetwork is sent as its name, e.g. weibo.
     */
    @FormUrlEncoded @POST("api/oauth2/token")
    Call<OAuth> requestOAuthTokenExternal(@Field("grant_type") String grantType, @Field("social_network") SocialNetwork socialNetwork,
                                          @Field("social_id") String socialId, @Field("token") String token,
                                          @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Encodes social_network the same way as requestOAuthTokenExternal, and the Void result means
     * only success or failure matters.
     */
    @FormUrlEncoded @POST("api/social_networks/_connect")
    Call<Void> connectToSocialNetwork(@Field("social_network") SocialNetwork socialNetwork, @Field("token") String oauthToken, @Field("social_id") String socialId);

    /**
     * A null stateCode leaves state out of the query.
     */
    @GET("api/vintages/{vintage_id}/checkout_prices")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(@Path("vintage_id") long vintageId, @Query("country") String countryCode, @Query("state") String stateCode);

    /**
     * A null couponCode or state is left out of the query.
     */
    @GET("api/prices/{price_id}/_calculate")
    Call<VCPriceCalculation> calculatePrice(@Path("price_id") long priceId, @Query("unit_count") int unitCount, @Query("coupon_code") String couponCode,
                                            @Query("country") String countryCode, @Query("state") String state, @Query("assume_premium") boolean assumePremium);
}
