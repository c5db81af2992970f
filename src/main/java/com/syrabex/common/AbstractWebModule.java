/*
 * Serves as the base for web controllers. It reads the site title, the contact addresses and the
 * analytics account from the parameter manager inherited from AbstractModule. It also gives pages
 * the current user's principal and a role check. refreshParam fills the four fields, and the
 * getters read them back.
 */
package com.syrabex.common;

import com.syrabex.AbstractModule;

import java.security.Principal;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Classe de base pour l'ensemble des contrôleurs web
 */
public class AbstractWebModule extends AbstractModule {

    private String titreSite;
    private String contactResp;
    private String contactSuport;
    private String analyticsAccount;

    //Récupère le principal de la session du serveur
    public Principal getPrincipal() {
        // Works only while a faces request is being handled; the request is cast to
        // HttpServletRequest, so a servlet container is assumed.
        FacesContext ctx = FacesContext.getCurrentInstance();
        ExternalContext extContext = ctx.getExternalContext();
        return AbstractModule.glassfishWorkAround(((HttpServletRequest) extContext.getRequest()).getUserPrincipal());
    }

    /**
     * Chargement de parametre
     */
    @Override
    protected void refreshParam() {
        // Récupération des paramètres
        this.titreSite = this.getParamManager().getProperty(Constante.TITRE_SITE);
        this.contactResp = this.getParamManager().getProperty(Constante.CONTACT_RESP);
        this.contactSuport = this.getParamManager().getProperty(Constante.CONTACT_SUPPORT);
        this.analyticsAccount = this.getParamManager().getProperty(Constante.ANALYTICS_ACCOUNT);
    }

    public String getTitreSite() {
        // An unset parameter shows as an empty string, so pages never print null; the two contact
        // getters follow the same rule.
        return titreSite == null ? "" : this.titreSite;
    }

    public String getContactResp() {
        return contactResp == null ? "" : this.contactResp;
    }

    public String getContactSupport() {
        return contactSuport == null ? "" : this.contactSuport;
    }

    public boolean ifUserInRole(String role) {
        return Utils.ifUserInRole(role);
    }

    public String getAnalyticsAccount() {
        return analyticsAccount;
    }

}
