/*
 * Holds a page's JSON options for the web screen, filled in by Gson by field name. Keys missing
 * from the JSON leave strings null, interactionTime 0 and titleNotUpdate false.
 */
package com.quavator.motuonews.bean;

import com.google.gson.JsonElement;

// A page's json for the web screen (Helper.openVolunteer), read by Gson.
public class WebParamBean {
    /**
     * Field names must match the page's JSON keys exactly, deleteShareParmas included, or Gson
     * leaves them unset.
     */
    private String title, des, url, color, userId, callback, cookie, token, images, pagePath, zkwgShareUrl, shareTitle, customContent;
    private JsonElement deleteShareParmas; // its toString() is the json text
    private int interactionTime;
    private boolean titleNotUpdate;
    public String getTitle() { return title; }
    public String getDes() { return des; }
    public String getUrl() { return url; }
    public String getColor() { return color; }
    public String getUserId() { return userId; }
    public String getCallback() { return callback; }
    public String getCookie() { return cookie; }
    public String getToken() { return token; }
    public String getImages() { return images; }
    public int getInteractionTime() { return interactionTime; }
    public String getPagePath() { return pagePath; }
    public String getZkwgShareUrl() { return zkwgShareUrl; }
    public String getShareTitle() { return shareTitle; }
    /**
     * Kept as a raw JsonElement, so any object or array shape is accepted without a matching
     * class.
     */
    public JsonElement getDeleteShareParmas() { return deleteShareParmas; }
    public String getCustomContent() { return customContent; }
    public boolean getTitleNotUpdate() { return titleNotUpdate; }
}
