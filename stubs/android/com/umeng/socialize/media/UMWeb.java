/*
 * Stand-in for UMeng's share and sign-in SDK (com.umeng.socialize), which no registry serves.
 * Only the members the app calls; it shares and signs in nowhere and reports that the platform is
 * not available here.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
