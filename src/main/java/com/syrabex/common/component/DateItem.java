package com.syrabex.common.component;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIInput;

/**
 * Shares the two stylesheets with the other form items, so every field gets the same look.
 */
@FacesComponent(value = "com.syrabex.common.component.DateItem")
@ResourceDependencies({
    @ResourceDependency(name = "component/core.css", target = "head"),
    @ResourceDependency(name = "component/theme.css", target = "head")
})
public class DateItem extends FormItem {

    @Override
    public UIInput createInput() {
        // Any page using this tag fails at the first encodeBegin.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
