// Stand-in for AdDialog's ad bean (com.uuch.adlibrary.bean), a UI library no registry serves: one ad as
// the app's ad list carries it (its type, image, text and link).
package com.uuch.adlibrary.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    private int id;
    private int adType;
    private String title;
    private String image;
    private String content;
    private String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
