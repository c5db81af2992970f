/*
 * Root entity shared by individuals and companies, holding the email, the nom and a generated id.
 */
package com.syrabex.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Personne enregistrée : un particulier ou une société.
 */
@Entity
public class Person implements Serializable {

    /**
     * Null until the entity is persisted, when JPA assigns the generated value.
     */
    @Id
    @GeneratedValue
    private Long id;
    private String email;
    private String nom;

    /**
     * No-argument constructor that JPA needs to build instances.
     */
    protected Person() {
    }

    protected Person(String email, String nom) {
        this.email = email;
        this.nom = nom;
    }

    public Long getId() {
        return id;
    }
}
