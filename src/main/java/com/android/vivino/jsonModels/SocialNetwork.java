/*
 * Lists three sign-in networks; the constant names are lowercase, so name() already gives the
 * value sent.
 */
package com.android.vivino.jsonModels;

/**
 * The social networks a user signs in with; each is sent to the server as its name.
 */
public enum SocialNetwork {
    weibo,
    wechat,
    qq
}
