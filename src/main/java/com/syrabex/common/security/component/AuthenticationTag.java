/*
 * Writes a single escaped text value into the response, taken either from the component's own
 * value or, when a property attribute is given, from that property of the object returned by
 * Utils.getPrincipal(). encodeBegin goes through the overridden getValue, so both sources pass
 * through the same converter step.
 */
package com.syrabex.common.security.component;

import com.syrabex.common.Utils;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;

/**
 * Add ability to have properties on the current Authentication object
 *
 */
@FacesComponent("com.syrabex.common.security.component.AuthenticationTag")
public class AuthenticationTag extends UIOutput {

	/**
	 * Logger for this class
	 */
	private static final Logger	LOGGER	= LoggerFactory.getLogger(AuthenticationTag.class);

	@Override
	public String getFamily() {
		return "com.syrabex";
	}

	/**
	 * Only the no-argument constructor is used, so toString returns the constant name, here
	 * property.
	 */
	protected static enum PropertyKeys {
		property;

		String	toString;

		PropertyKeys(String toString) {
			this.toString = toString;
		}

		PropertyKeys() {
		}

		public String toString() {
			return ((this.toString != null) ? this.toString : super.toString());
		}
	}

	/**
	 * Read from the plain attribute map, not the state helper, so it is whatever the page set as
	 * the property attribute.
	 */
	private String getProperty() {
		return (String) getAttributes().get(PropertyKeys.property.toString());
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		ResponseWriter writer = context.getResponseWriter();

		// A null value writes nothing. Without a converter, the value's toString() is written, escaped.
		if (getValue() != null) {
			if (getConverter() == null){
				writer.writeText(getValue().toString(), null);
			}else{
				writer.writeText(getConverter().getAsString(context, this, getValue()), null);
			}
		}
	}

	@Override
    public Object getValue() {
        Object result = super.getValue();
        // Falls back to the bound value when no property is named or no principal is available;
        // for example, the property name reads getName() of the principal.
        if (getProperty() != null) {
        	if (Utils.getPrincipal() != null) {
				try {
					BeanWrapperImpl wrapper = new BeanWrapperImpl(Utils.getPrincipal());

					result = wrapper.getPropertyValue(getProperty());

					LOGGER.debug("recherche de la propriete {} dans le UserPrincipal: {}", getProperty(), result);
				} catch (BeansException e) {
					// A missing or unreadable property stops rendering with a FacesException
					// instead of printing nothing.
					throw new FacesException(e);
				}
			
        	}
		}
        return result;
    }
}
