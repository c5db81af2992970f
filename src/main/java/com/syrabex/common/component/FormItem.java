package com.syrabex.common.component;

import com.syrabex.common.Component;

import java.io.IOException;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlMessage;
import javax.faces.component.html.HtmlOutputLabel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

@FacesComponent(value = "com.syrabex.common.component.FormItem")
@ResourceDependencies({
    @ResourceDependency(name = "component/core.css", target = "head"),
    @ResourceDependency(name = "component/theme.css", target = "head")
})
public abstract class FormItem extends Component {

    private HtmlOutputLabel labelUser = null;
    private UIInput inputUser = null;
    private HtmlMessage message = null;

    // All constants use the no-argument constructor, so each state key is the constant's own name,
    // e.g. "showLabel".
    private enum PropertyKeys {

        format,
        label,
        value,
        minLength,
        maxLength,
        required,
        showMessage,
        showLabel,
        styleClass;
        String toString;

        PropertyKeys(String toString) {
            this.toString = toString;
        }

        PropertyKeys() {
        }

        @Override
        public String toString() {
            // Falls back to the enum name when no custom string was given.
            return ((this.toString != null) ? this.toString : super.toString());
        }
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {

        // Must match the check in encodeEnd so the opening and closing div tags stay balanced.
        if (!this.isRendered()) {
            return;
        }

        // Création de la div du composant
        ResponseWriter responseWriter = context.getResponseWriter();
        responseWriter.startElement("div", null);
        responseWriter.writeAttribute("class", "ui-form-item ui-widget ui-helper-reset", null);


        // The children are created on the first render only; a redisplay keeps the restored ones.
        if (!this.getChildren().isEmpty()) {
            return;
        }

        // Création des IDs uniques
        StringBuilder idGenerate = new StringBuilder();
        // For id "nom" this gives "nom-input"; createLabel and createMessage rely on this same
        // suffix.
        idGenerate.append(this.getId()).append('-').append("input");
        
        // Adding the label and the input to the component
        this.createLabel();
        // Subclasses decide the input type; the label and message are added around it.
        this.inputUser = this.createInput();
        //On lie l'input créé pour le lier avec le champ
        this.inputUser.setId(idGenerate.toString());
        //On lie le boolean en fond du field
        inputUser.setRequired(this.isRequired());
        //On associe l'expression de la valeur au field
        inputUser.setValueExpression("value", this.getValueExpression("value"));
        // The label is added before the input and the message after it, so the children render in
        // that order.
        this.getChildren().add(inputUser);
       
        
        // Adding the message
        this.createMessage();
    }

    // Must return a new, non-null input; encodeBegin sets its id, required flag and value right
    // away.
    public abstract UIInput createInput();

    private void createLabel() {
        
        //On vérifie si un label est associé
        if (this.isShowLabel()) {
        //On crée un label html
            labelUser = new HtmlOutputLabel();
        //On crée une identification du label
            StringBuilder idGenerate = new StringBuilder();
            // For id "nom" this gives "nom-label".
            idGenerate.append(this.getId()).append('-').append("label");
            //On associe l'id au label
            labelUser.setId(idGenerate.toString());
            //On associe le label à l'input (créé après le label)
            labelUser.setFor(this.getId() + "-input");
            //On ajoute une étoile si le champs est obligatoire
            StringBuilder value = new StringBuilder();
            // The text ends with " :", followed by "*" when the field is required.
            value.append(this.getLabel()).append(" :");
            if (this.isRequired()) {
                value.append("*");
            }
            //On ajoute la valeur du field au label
            labelUser.setValue(value.toString());
            this.getChildren().add(labelUser);
        }
    }

    // Must run after the input is created, because the message targets inputUser's id.
    private void createMessage() {
        //Vérification sur le message
        if (this.isShowMessage()) {
        //On crée un message HTML
            message = new HtmlMessage();
        //On lui associe un id
            message.setId(this.getId() + "-message");
            //On lui associe l'input utilisateur
            message.setFor(this.inputUser.getId());
            // With id "nom" the message is "nom-message" and targets "nom-input".
            this.getChildren().add(message);
        }
    }

    @Override
    public void encodeChildren(FacesContext context) throws IOException {
        super.encodeChildren(context);
    }

    @Override
    public void encodeEnd(FacesContext context) throws IOException {

        if (!this.isRendered()) {
            return;
        }

        ResponseWriter responseWriter = context.getResponseWriter();
        // Closes the div opened in encodeBegin.
        responseWriter.endElement("div");
    }

    //setter/getter des différentes propriétés composant
    
    public String getFormat() {
        // Defaults to "text" when no format attribute is set.
        return (String) this.getStateHelper().eval(PropertyKeys.format, "text");
    }

    public void setLabel(String label) {
        this.getStateHelper().put(PropertyKeys.label, label);
        this.handleAttribute(PropertyKeys.label.toString(), label);
    }

    public String getLabel() {
        return (String) this.getStateHelper().eval(PropertyKeys.label, null);
    }

    public void setValue(Object value) {
        this.getStateHelper().put(PropertyKeys.value, value);
        this.handleAttribute(PropertyKeys.value.toString(), value);
    }

    public Object getValue() {
        return this.getStateHelper().eval(PropertyKeys.value, null);
    }

    public void setStyleClass(String styleClass) {
        this.getStateHelper().put(PropertyKeys.styleClass, styleClass);
        this.handleAttribute(PropertyKeys.styleClass.toString(), styleClass);
    }

    public String getStyleClass() {
        return (String) this.getStateHelper().eval(PropertyKeys.styleClass, null);
    }

    public void setShowLabel(Boolean showLabel) {
        this.getStateHelper().put(PropertyKeys.showLabel, showLabel);
        this.handleAttribute(PropertyKeys.showLabel.toString(), showLabel);
    }

    public Boolean isShowLabel() {
        // Defaults to true, so a label is shown unless the page turns it off.
        return (Boolean) this.getStateHelper().eval(PropertyKeys.showLabel, Boolean.TRUE);
    }

    public void setRequired(Boolean required) {
        this.getStateHelper().put(PropertyKeys.required, required);
        this.handleAttribute(PropertyKeys.required.toString(), required);
    }

    public Boolean isRequired() {
        // Defaults to true, so fields are required unless the page says otherwise.
        return (Boolean) this.getStateHelper().eval(PropertyKeys.required, Boolean.TRUE);
    }

    public void setShowMessage(Boolean showMessage) {
        this.getStateHelper().put(PropertyKeys.showMessage, showMessage);
        this.handleAttribute(PropertyKeys.showMessage.toString(), showMessage);
    }

    public Boolean isShowMessage() {
        // Defaults to true, so a validation message is shown unless the page turns it off.
        return (Boolean) this.getStateHelper().eval(PropertyKeys.showMessage, Boolean.TRUE);
    }
    
    
}
