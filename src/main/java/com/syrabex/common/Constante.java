/*
 * Gathers shared string constants: the component family name, two action outcomes, the keys for
 * looking up site parameters, and the HTML element and attribute names used when writing markup.
 */
package com.syrabex.common;

/**
 * Class des constantes
 *
 */
public final class Constante {

    /**
     * Constants
     */
    public static final String COMPONENT_FAMILY = "com.syrabex.common.component";
    
    public static final String SUCCESS_ACTION = "Success";
    public static final String FAIL_ACTION = "Fail";
    
    /**
     * AbstractWebModule.refreshParam reads TITRE_SITE, the two contact keys and ANALYTICS_ACCOUNT.
     */
    public static final String TITRE_SITE = "TITRE_SITE";
    public static final String CONTACT_RESP = "CONTACT_RESP";
    public static final String CONTACT_SUPPORT = "CONTACT_SUPPORT";
    public static final String DEFAULT_PAGE_ID = "DEFAUT_PAGE_ID";
    public static final String ANALYTICS_ACCOUNT = "ANALYTICS_ACCOUNT";
    
    /**
     * Constant HTML
     */
    public static final String HTML_ELEMENT_DIV = "div";
    public static final String HTML_ATTREBUT_CLASS = "class";
 
}
