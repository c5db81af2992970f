/*
 * Renders a login form that posts to j_security_check, the servlet form-login action, with inputs
 * whose ids are j_username and j_password. encodeBegin opens the div and form and, on the first
 * render only, builds a message list and a grid of labels, inputs and a submit button as children;
 * encodeEnd closes the two elements. Label and button text come from the bundle named in
 * SecurityConst, and the grid width comes from the columns attribute.
 */
package com.syrabex.common.security.user;

import com.syrabex.common.Component;
import com.syrabex.common.Utils;
import com.syrabex.common.security.SecurityConst;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlMessages;
import javax.faces.component.html.HtmlOutputLabel;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FacesComponent("com.syrabex.common.security.user.LoginComponent")
public class LoginComponent extends Component {

	/**
	 * These three values match the names used by servlet form-based login.
	 */
	private static final String USER_NAME = "j_username";
	private static final String PWD_NAME = "j_password";
	private static final String FORM_ACTION = "j_security_check";

	private static final String BACKWARD_NAME = "j_backward";

	/**
	 * Logger for this class
	 */
	private static final Logger	LOGGER	= LoggerFactory.getLogger(LoginComponent.class);

	protected static enum PropertyKeys {
		id, rendered, type, columns, inputSize, styleClass;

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

	public LoginComponent() {
		super();
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {

			ResponseWriter responseWriter = context.getResponseWriter();

			responseWriter.startElement("div", null);

			// Opened here and closed in encodeEnd; a redisplay still writes these start tags
			// before it returns early.
			responseWriter.startElement("form", null);
			responseWriter.writeAttribute(PropertyKeys.id.toString(), "SAMForm", null);
			responseWriter.writeAttribute("action", FORM_ACTION, null);
			responseWriter.writeAttribute("method", "post", null);

			// The children are created on the first render only; a redisplay keeps the restored ones.
			if (!getChildren().isEmpty()) {
				return;
			}

			// Added first among the children, ahead of the grid, to show queued faces messages.
			HtmlMessages messages = new HtmlMessages();

			getChildren().add(messages);

			HtmlPanelGrid panel = new HtmlPanelGrid();

			// Children fill the grid row by row. With the default 2 columns, the five children give
			// three rows: user label and field, password label and field, then the button alone.
			panel.setColumns(getColumns());

			HtmlOutputLabel labelUser = new HtmlOutputLabel();

			// Each label's for value equals the id given to its input below, which ties the label
			// to its field.
			labelUser.setFor(USER_NAME);
			labelUser.setValue(Utils.getMessageResourceString(SecurityConst.BUNDLE_NAME, SecurityConst.USER_LOGIN, null, null));

			panel.getChildren().add(labelUser);

			HtmlInputText inputUser = new HtmlInputText();

			inputUser.setId(USER_NAME);
			// Input is capped at 50 characters and the box is 50 characters wide; the password
			// field below uses the same limits.
			inputUser.setMaxlength(50);
			inputUser.setSize(50);

			panel.getChildren().add(inputUser);

			HtmlOutputLabel labelPwd = new HtmlOutputLabel();

			labelPwd.setFor(PWD_NAME);
			labelPwd.setValue(Utils.getMessageResourceString(SecurityConst.BUNDLE_NAME, SecurityConst.PWD_LOGIN, null, null));

			panel.getChildren().add(labelPwd);

			HtmlInputSecret inputPwd = new HtmlInputSecret();

			inputPwd.setId(PWD_NAME);
			inputPwd.setMaxlength(50);
			inputPwd.setSize(50);

			panel.getChildren().add(inputPwd);

			HtmlCommandButton button = new HtmlCommandButton();

			button.setId(FORM_ACTION);
			button.setValue(Utils.getMessageResourceString(SecurityConst.BUNDLE_NAME, SecurityConst.BUTTON_LOGIN, null, null));

			panel.getChildren().add(button);

			// The grid is added after the messages, so it comes second in the child list.
			getChildren().add(panel);

	}

	/**
	 * Writes nothing itself; the children built in encodeBegin are not encoded by this method.
	 */
	@Override
	public void encodeChildren(FacesContext context) throws IOException {

	}

	/**
	 * @see javax.faces.component.UIComponentBase#encodeEnd(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeEnd(FacesContext context) throws IOException {
		ResponseWriter responseWriter = context.getResponseWriter();

		// Closes in reverse order of opening, matching the form and div started in encodeBegin.
		responseWriter.endElement("form");
		responseWriter.endElement("div");
	}

	public void setColumns(int columns) {
		getStateHelper().put(PropertyKeys.columns, columns);
		handleAttribute(PropertyKeys.columns.toString(), columns);
	}

	public int getColumns() {
		// Defaults to 2 columns when unset; the stored value must be an Integer for the cast to
		// succeed.
		return (Integer) getStateHelper().eval(PropertyKeys.columns, Integer.valueOf(2));
	}


	public void setStyleClass(String styleClass) {
		getStateHelper().put(PropertyKeys.styleClass, styleClass);
		handleAttribute(PropertyKeys.styleClass.toString(), styleClass);
	}

	public String getStyleClass() {
		// Defaults to an empty string when no style class is set.
		return (String) getStateHelper().eval(PropertyKeys.styleClass, "");
	}



}
