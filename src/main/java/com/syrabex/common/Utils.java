package com.syrabex.common;

import com.syrabex.AbstractModule;

import java.security.Principal;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

/**
 * Outils communs aux composants : sécurité de la requête et messages.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean ifUserInRole(String role) {
        return FacesContext.getCurrentInstance().getExternalContext().isUserInRole(role);
    }

    public static Principal getPrincipal() {
        return AbstractModule.glassfishWorkAround(FacesContext.getCurrentInstance().getExternalContext().getUserPrincipal());
    }

    /**
     * @return vrai quand « un utilisateur est connecté » vaut authenticated : false veut dire anonyme seulement
     */
    public static boolean ifAuthenticated(Boolean authenticated) {
        return authenticated.booleanValue() == (getPrincipal() != null);
    }

    /**
     * Texte d'une clé du bundle, formaté avec params s'il y en a ; une locale null est celle de la vue.
     */
    public static String getMessageResourceString(String bundleName, String key, Object[] params, Locale locale) {
        Locale lLocale = locale == null ? FacesContext.getCurrentInstance().getViewRoot().getLocale() : locale;
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, lLocale, Thread.currentThread().getContextClassLoader());
        String text = bundle.getString(key);
        return params == null || params.length == 0 ? text : new MessageFormat(text, lLocale).format(params);
    }

    /**
     * Texte d'une clé du bundle de messages de l'application.
     */
    public static String getMessageResourceString(String key, Object[] params) {
        return getMessageResourceString(FacesContext.getCurrentInstance().getApplication().getMessageBundle(), key, params, null);
    }
}
