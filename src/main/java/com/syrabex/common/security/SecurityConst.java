/*
 * Names the resource bundle and the three message keys from which the login form takes its labels
 * and button text.
 */
package com.syrabex.common.security;

public class SecurityConst {

	public final static String BUNDLE_NAME = "com.syrabex.security.resources.Messages";
	
	public static final String USER_LOGIN	= "component.login.user.label";
	
	public static final String PWD_LOGIN	= "component.login.pwd.label";
	
	public static final String BUTTON_LOGIN	= "component.login.valid.button";
		
}
