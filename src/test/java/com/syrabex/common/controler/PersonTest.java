/*
 * Unit tests of the form controller Person in this package, which validPerson turns into an
 * Individual or a Corporation entity depending on the type and on which fields are set. The
 * entities expose no getters for these values, so their private fields are read by reflection.
 */
package com.syrabex.common.controler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syrabex.entity.Corporation;
import com.syrabex.entity.Individual;

import java.lang.reflect.Field;

import org.junit.Test;

public class PersonTest {

    /**
     * getDeclaredField looks only at the object's own class, so fields inherited from the entity
     * Person, such as email, cannot be read this way.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void aPrenomPicksIndividualEvenForTheCorpoType() throws Exception {
        // A non-null prenom outweighs the CORPO type.
        Person person = new Person();
        person.setType(Person.CORPO);
        person.setCivilite("MADAME");
        person.setPrenom("Ana");
        person.validPerson();
        assertTrue(person.getPersonEntity() instanceof Individual);
        assertEquals("Ana", field(person.getPersonEntity(), "prenom"));
    }

    @Test
    public void theCorpoTypeOrADescriptionGiveACorporationWithItsSite() throws Exception {
        Person byType = new Person();
        byType.setType(Person.CORPO);
        byType.setSite("http://acme.example");
        byType.validPerson();
        assertTrue(byType.getPersonEntity() instanceof Corporation);
        assertEquals("http://acme.example", field(byType.getPersonEntity(), "siteUrl"));

        // With no type set, a description alone is still enough to get a Corporation.
        Person byDescription = new Person();
        byDescription.setDescription("Fabricant");
        byDescription.validPerson();
        assertTrue(byDescription.getPersonEntity() instanceof Corporation);
    }

    @Test
    public void neitherKeepsTheEntityBuiltBefore() {
        Person person = new Person();
        person.setType(Person.INDIV);
        person.setCivilite("MONSIEUR");
        person.validPerson();
        Object built = person.getPersonEntity();
        // With an empty type and no other field set, validPerson builds nothing, and the entity
        // from the earlier call stays in place.
        person.setType("");
        person.validPerson();
        assertSame(built, person.getPersonEntity());
    }

    @Test
    public void anIndividualLeftWithTheEmptyCiviliteHasNone() throws Exception {
        Person person = new Person();
        person.setType(Person.INDIV);
        // An unset civilite does not prevent an Individual; the entity's civilite field stays
        // null.
        person.validPerson();
        assertTrue(person.getPersonEntity() instanceof Individual);
        assertNull(field(person.getPersonEntity(), "civilite"));
    }
}
