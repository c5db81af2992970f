/*
 * Provides a form item whose input masks the typed characters, with an optional maximum length and
 * a minimum length. FormItem calls createInput on the first render. The input it returns takes its
 * size, its maxlength and its length validator from the minLength and maxLength values kept in the
 * component state.
 */
package com.syrabex.common.component;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.validator.LengthValidator;

/**
 * Composant pour afficher des champs secrets
 *
 */
@FacesComponent(value = "com.syrabex.common.component.SecretItem")
@ResourceDependencies({
    @ResourceDependency(name = "component/core.css", target = "head"),
    @ResourceDependency(name = "component/theme.css", target = "head")
})
public class SecretItem extends FormItem {

    /**
     * The property name
     */
    private enum PropertyKeys {

        /**
         * Each constant uses the no-argument constructor, so toString gives the constant name,
         * which also names the attribute.
         */
        minLength,
        maxLength;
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
    public UIInput createInput() {
        HtmlInputSecret inputUser = new HtmlInputSecret();
        LengthValidator validator = new LengthValidator();
        // With no maximum set, the input has no size or maxlength, and the validator checks only
        // the minimum. With maxLenght 8 and no minimum, the field is 8 wide, accepts 8 characters
        // and must be 0 to 8 long.
        if (this.getMaxLenght() != null) {
            inputUser.setSize(this.getMaxLenght());
            inputUser.setMaxlength(this.getMaxLenght());
            validator.setMaximum(this.getMaxLenght());
        }
        validator.setMinimum(this.getMinLenght());
        inputUser.addValidator(validator);
        return inputUser;
    }

    public void setMaxLenght(Integer size) {
        this.getStateHelper().put(PropertyKeys.maxLength, size);
        this.handleAttribute(PropertyKeys.maxLength.toString(), size);
    }

    public Integer getMaxLenght() {
        return (Integer) this.getStateHelper().eval(PropertyKeys.maxLength, null);
    }

    public void setMinLenght(Integer size) {
        this.getStateHelper().put(PropertyKeys.minLength, size);
        this.handleAttribute(PropertyKeys.minLength.toString(), size);
    }

    public Integer getMinLenght() {
        return (Integer) this.getStateHelper().eval(PropertyKeys.minLength, 0);
    }
}
