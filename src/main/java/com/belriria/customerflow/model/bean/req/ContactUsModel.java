package com.belriria.customerflow.model.bean.req;

import java.util.List;

/**
 * A message to support from the contact-us screen: the text, how to reach the user and the URLs of
 * the uploaded photos.
 */
public class ContactUsModel {
    private String content;
    private String contact;
    private List<String> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
