/*
 * Provides a form item whose input is a plain text field bound to a date. It reuses the label,
 * message and layout that FormItem builds around whatever createInput returns.
 */
package com.syrabex.common.component;

import javax.faces.application.ResourceDependencies;
import javax.faces.application.ResourceDependency;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputText;
import javax.faces.convert.DateTimeConverter;

@FacesComponent(value = "com.syrabex.common.component.DateItem")
@ResourceDependencies({
    @ResourceDependency(name = "component/core.css", target = "head"),
    @ResourceDependency(name = "component/theme.css", target = "head")
})
public class DateItem extends FormItem {

    // Builds a text input whose converter shows and reads a java.util.Date as dd/MM/yyyy.
    @Override
    public UIInput createInput() {
        HtmlInputText input = new HtmlInputText();
        DateTimeConverter converter = new DateTimeConverter();
        converter.setPattern("dd/MM/yyyy");
        // Text that does not match the pattern fails conversion, so the bound date is not updated.
        input.setConverter(converter);
        return input;
    }
}
