/*
 * Registered as "emailValidator", this validator rejects a non-input component, or a non-null
 * string not shaped like an email address, with an error-severity message.
 */
package com.syrabex.common.validator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("emailValidator")
public class EmailValidator implements Validator {

    @Override
    public void validate(final FacesContext context, final UIComponent component, final Object value)
            throws ValidatorException {
        // A null value (an empty optional field) is accepted.
        final String email = (String) value;
        // The component check runs before the pattern, so a non-input component fails even when
        // the value is null.
        if (!UIInput.class.isInstance(component)) {
            throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Component type not compatible",
                    ""));
        }
        if (email != null && !email.matches(".+@.+\\.[a-zA-Z]+")) {
            ((UIInput) component).setValid(false);
            throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, "Invalid Email", ""));
        }
    }
}
