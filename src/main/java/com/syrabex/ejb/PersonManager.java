/*
 * Stores a person through the container-injected JPA entity manager, as a stateless bean behind
 * the local interface.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.PersonManagerLocal;
import com.syrabex.entity.Person;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Enregistre les personnes avec JPA.
 */
@Stateless
public class PersonManager implements PersonManagerLocal {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Person createPerson(Person person) {
        // The same instance is returned, now managed, and it carries the generated id.
        em.persist(person);
        return person;
    }
}
