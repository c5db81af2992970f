package com.syrabex.common.validator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("passwordValidator")
public class PasswordValidator implements Validator {

	/* (non-Javadoc)
	 * @see javax.faces.validator.Validator#validate(javax.faces.context.FacesContext, javax.faces.component.UIComponent, java.lang.Object)
	 */
	@Override
	public void validate(FacesContext fc, UIComponent uic, Object o) throws ValidatorException {
		 // The validated component must carry a passwordId attribute naming the password input. It
		 // is resolved from the view root by findComponent.
		 String passwordId = (String) uic.getAttributes().get("passwordId");
	        UIInput passwordInput = (UIInput) fc.getViewRoot().findComponent(passwordId); 
	 
	        String password = (String) passwordInput.getValue();
	        String confirm = (String) o;
	 
	        // The comparison is exact and case-sensitive. Any difference, or no password to compare
	        // (empty or refused), raises a validation error with a fixed message.
	        if (password == null || !password.equals(confirm)) {
	            throw new ValidatorException(new FacesMessage("Passwords are not equal."));
	        }
	}

}
