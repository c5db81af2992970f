package com.syrabex.ejb.local;

import com.syrabex.entity.Person;

import javax.ejb.Local;

/**
 * Gestion des personnes.
 */
@Local
public interface PersonManagerLocal {

    /**
     * @return l'entité enregistrée
     */
    Person createPerson(Person person);
}
