// Stand-in for the Umeng share SDK's SHARE_MEDIA (share targets); the registry does not serve the
// share SDK (com.umeng.umsdk:share-core). WEIXIN = a WeChat chat, WEIXIN_CIRCLE = WeChat Moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
