/*
 * Shows its children only when three checks all pass: the optional required role, the
 * authentication flag, and the usual rendered attribute. Each attribute is stored in the state
 * helper and also passed to handleAttribute.
 */
package com.syrabex.common.security.component;

import com.syrabex.common.Component;
import com.syrabex.common.Utils;

import javax.faces.component.FacesComponent;

/**
 * Renders its content only if the current user has the required role and
 * authentication state.
 *
 */
@FacesComponent("com.syrabex.common.security.component.AuthorizeTag")
public class AuthorizeTag extends Component {

	@Override
	public String getFamily() {
		return "com.syrabex";
	}

	public String getRendererType(){
		return null;
	}


	protected static enum PropertyKeys {
		rendered, ifUserInRole, ifAuthenticated;

		String toString;

		PropertyKeys(String toString) {
			this.toString = toString;
		}

		PropertyKeys() {
		}

		@Override
		public String toString() {
			return ((this.toString != null) ? this.toString : super.toString());
		}
	}

	@Override
	public boolean isRendered() {
		// Going through toString lets a Boolean or a string value work alike; rendered defaults to
		// true, and any text other than true in any case gives false.
		Boolean renderedBool = Boolean.valueOf(getStateHelper().eval(PropertyKeys.rendered, Boolean.TRUE).toString());

		return ifUserInRole() && ifAuthenticated() && renderedBool;
	}


	public String getIfUserInRole() {
		return (String) getStateHelper().eval(PropertyKeys.ifUserInRole);
	}

	public void setIfUserInRole(String ifUserInRole) {
		getStateHelper().put(PropertyKeys.ifUserInRole, ifUserInRole);
		handleAttribute("ifUserInRole", ifUserInRole);
	}

	public Boolean getIfAuthenticated() {
		// An unset flag counts as true; otherwise only a stored Boolean TRUE counts as true, so a
		// string value gives false.
		return getStateHelper().eval(PropertyKeys.ifAuthenticated) == null
				|| Boolean.TRUE.equals(getStateHelper().eval(PropertyKeys.ifAuthenticated));
	}

	public void setIfAuthenticated(Boolean ifAuthenticated) {
		getStateHelper().put(PropertyKeys.ifAuthenticated, ifAuthenticated);
		handleAttribute("ifAuthenticated", ifAuthenticated);
	}

	private boolean ifUserInRole() {
		// No role given means no role check.
		if (getIfUserInRole() == null) return true;

		return Utils.ifUserInRole(getIfUserInRole());
	}

	/**
	 * Decide if user is anonymous or a real authentication has happened
	 */
	private boolean ifAuthenticated() {
		return Utils.ifAuthenticated(getIfAuthenticated());
	}
}
