/*
 * Private-individual kind of person, adding civility, first name and birth date.
 */
package com.syrabex.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Particulier.
 */
@Entity
public class Individual extends Person {

    /**
     * Stored as the constant's name, so renaming a Civilite constant no longer matches rows
     * already saved.
     */
    @Enumerated(EnumType.STRING)
    private Civilite civilite;
    private String prenom;
    /**
     * Only the date is kept; the time of day in the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date naissance;

    protected Individual() {
    }

    public Individual(String email, Civilite civilite, String nom, String prenom, Date naissance) {
        super(email, nom);
        this.civilite = civilite;
        this.prenom = prenom;
        this.naissance = naissance;
    }
}
