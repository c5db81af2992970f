/*
 * Company kind of person, adding a description and a site address that is set after construction.
 */
package com.syrabex.entity;

import javax.persistence.Entity;

/**
 * Société.
 */
@Entity
public class Corporation extends Person {

    private String description;
    private String siteUrl;

    protected Corporation() {
    }

    public Corporation(String nom, String email, String description) {
        // nom comes first here but is passed second to Person, whose constructor takes email
        // first.
        super(email, nom);
        this.description = description;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
