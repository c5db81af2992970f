package com.syrabex.common;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponentBase;

/**
 * Classe de base des composants de la famille {@link Constante#COMPONENT_FAMILY}.
 */
public abstract class Component extends UIComponentBase {

    /** Liste des attributs positionnés, tenue par JSF. */
    private static final String ATTRIBUTES_THAT_ARE_SET = "javax.faces.component.UIComponentBase.attributesThatAreSet";

    @Override
    public String getFamily() {
        return Constante.COMPONENT_FAMILY;
    }

    /**
     * Note qu'un attribut est positionné, ou ne l'est plus quand sa valeur est null.
     */
    @SuppressWarnings("unchecked")
    protected void handleAttribute(String name, Object value) {
        List<String> setAttributes = (List<String>) this.getAttributes().get(ATTRIBUTES_THAT_ARE_SET);
        if (setAttributes == null) {
            setAttributes = new ArrayList<>(6);
            this.getAttributes().put(ATTRIBUTES_THAT_ARE_SET, setAttributes);
        }
        if (value == null) {
            setAttributes.remove(name);
        } else if (!setAttributes.contains(name)) {
            setAttributes.add(name);
        }
    }
}
