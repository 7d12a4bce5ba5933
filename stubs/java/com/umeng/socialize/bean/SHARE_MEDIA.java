// Stand-in for Umeng U-Share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms shared to or signed in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
