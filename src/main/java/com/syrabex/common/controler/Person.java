/*
 * Backs a request-scoped page form that enters either an individual or a corporation.
 * initTitreCivil shows one of two bound panels according to the chosen type. validPerson turns the
 * submitted fields into an Individual or a Corporation entity. savePerson hands that entity to the
 * injected PersonManagerLocal bean and keeps the one it returns. Because the bean is request
 * scoped, its fields start from their defaults on each request.
 */
package com.syrabex.common.controler;

import com.syrabex.ejb.local.PersonManagerLocal;
import com.syrabex.entity.Civilite;
import com.syrabex.entity.Corporation;
import com.syrabex.entity.Individual;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.lang.StringUtils;

/**
 * Personne.
 */
@ManagedBean
@RequestScoped
public class Person implements Serializable {

    // Variables
    private String type = "";
    private String civilite = "";
    private String nom = "";
    private String prenom = "";
    private Date naissance;
    private String email = "";
    private String description = "";
    private String site = "";
    /**
     * These are the type values that select the individual or the corporation form; the same
     * strings decide which panel initTitreCivil renders.
     */
    public static final String INDIV = "indiv";
    public static final String CORPO = "corpo";
    /*
     * composant parant de la page, utilisé une fois pour l'ajout de composant
     * métier et ce systeme provisoir
     */
    private HtmlPanelGroup formIndiv;
    private HtmlPanelGroup formCorpo;
    /**
     * Null until validPerson builds an entity; after savePerson it holds what createPerson
     * returned.
     */
    private com.syrabex.entity.Person personEntity;
    @EJB
    private PersonManagerLocal ejb;

    public com.syrabex.entity.Person getPersonEntity() {
        return personEntity;
    }

    /**
     * Lists the Civilite constant names in declaration order, the same strings that
     * convertCivilite later maps back with valueOf.
     */
    public List<String> valueList() {
        List<String> list = new ArrayList<>();
        for (Civilite value : Civilite.values()) {
            list.add(value.name());
        }
        return list;
    }

    public void initTitreCivil(String value) {
        // Both panels must already be bound through setFormIndiv and setFormCorpo; a null or empty
        // value throws IllegalArgumentException instead.
        if (value != null && !value.isEmpty()) {
            this.type = value;
            // Exactly one panel is shown for "indiv" or "corpo"; any other non-empty value hides
            // both.
            this.formIndiv.setRendered(INDIV.equals(this.type)); // Afficher
                                                                 // formIndiv ou
                                                                 // pas
                                                                 // ?
            this.formCorpo.setRendered(CORPO.equals(this.type)); // Afficher
                                                                 // formCorpo ou
                                                                 // pas ?
            FacesContext contexte = FacesContext.getCurrentInstance();

            this.formIndiv.saveState(contexte);
            this.formCorpo.saveState(contexte);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void actChangeTitreCivil(ValueChangeEvent evt) {

        // Non-string or empty new values are ignored here, so clearing the selection never reaches
        // the exception in initTitreCivil.
        if (evt.getNewValue() instanceof String
                && ((String) evt.getNewValue()).isEmpty() == false) {
            this.initTitreCivil((String) evt.getNewValue());
        }
    }

    /**
     * Validation de l'entité
     *
     * @return null
     */
    public String validPerson() {
        // The individual branch wins: type "indiv" or a non-empty prenom builds an Individual,
        // even when type is "corpo". Otherwise "corpo" or a non-empty description builds a
        // Corporation. With type "" and every field empty, personEntity is left as it was.
        if ((type != null && type.equals(INDIV)) || prenom.isEmpty() == false) {
            // création du nouveau individual avec le type de cibilité modifié
            // par l'utilisateur
            this.personEntity = new Individual(email, convertCivilite(civilite),
                    nom, prenom, naissance);
        } else if ((type != null && type.equals(CORPO))
                || description.isEmpty() == false) {
            // The corporation's name comes from nom, and its site URL is set from site after
            // construction.
            this.personEntity = new Corporation(nom, email, description);
            ((Corporation) this.personEntity).setSiteUrl(site);
        }

        return null;
    }

    /**
     * L'enregistrement en base de donnée d'une personne
     *
     * @return une chaîne vide
     */
    public String savePerson() {
        // Validation
        this.validPerson();
        // Sauvegarde, when validPerson built an entity
        if (this.personEntity != null) {
            // The entity returned by createPerson replaces the local one, so getPersonEntity
            // afterwards returns the manager's result.
            this.personEntity = this.ejb.createPerson(this.personEntity);
        }

        return "";
    }

    /**
     * Permet d'initialiser le type de cibilité à l'aide des String jsf
     *
     * @param value
     * @return la valeur de la cibilité
     */
    private Civilite convertCivilite(String value) {
        // An empty or null value, such as the default "", gives no civilite. Enum.valueOf throws
        // IllegalArgumentException for an unknown name.
        return StringUtils.isEmpty(value) ? null : Civilite.valueOf(value);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCivilite() {
        return civilite;
    }

    public void setCivilite(String civilite) {
        this.civilite = civilite;
    }

    public Date getNaissance() {
        return naissance;
    }

    public void setNaissance(Date naissance) {
        this.naissance = naissance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public HtmlPanelGroup getFormCorpo() {
        return formCorpo;
    }

    public void setFormCorpo(HtmlPanelGroup formCorpo) {
        this.formCorpo = formCorpo;
    }

    public HtmlPanelGroup getFormIndiv() {
        return formIndiv;
    }

    public void setFormIndiv(HtmlPanelGroup formIndiv) {
        this.formIndiv = formIndiv;
    }

    public String getType() {
        return type;
    }

    /**
     * Set directly from the form; validPerson compares it only with INDIV and CORPO, so other
     * values fall back to the field checks.
     */
    public void setType(String type) {
        this.type = type;
    }
}
