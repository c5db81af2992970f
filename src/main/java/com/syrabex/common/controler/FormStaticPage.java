package com.syrabex.common.controler;

/**
 * Interface de consultation et de mise à jour de la page statique du site Web.
 *
 */
public interface FormStaticPage {

    /**
     * Getter and setter pairs so a form can display and edit the static page.
     */
    public String getCorps();

    public void setCorps(String corps);

    public String getDescription();

    public void setDescription(String description);

    public String getTitre();

    public void setTitre(String titre);
}
