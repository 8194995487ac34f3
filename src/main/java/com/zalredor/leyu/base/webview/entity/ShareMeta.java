/*
 * Serializable share payload: title, content, target and image URLs, site, QR code, dialog titles,
 * a platform name list and an integer share type.
 */
package com.zalredor.leyu.base.webview.entity;

import java.io.Serializable;
import java.util.List;

public class ShareMeta implements Serializable {

    public String title;
    public String content;
    public String targetUrl;
    public String imgUrl;
    public String site;
    public String qrcode;
    public String dialogTitle;
    public String subDialogTitle;
    public List<String> platform;
    public int shareType;
}
