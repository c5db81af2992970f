/*
 * Registers a faces component under its fully qualified class name, built on the common Component
 * base.
 */
package com.syrabex.common.component;

import com.syrabex.common.Component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

@FacesComponent(value = "com.syrabex.common.component.FormBase")
public class FormBase extends Component {

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        
    }
}
