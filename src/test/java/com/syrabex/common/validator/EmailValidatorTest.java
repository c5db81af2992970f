/*
 * A null value must pass validate without an exception, even when no faces context is given.
 */
package com.syrabex.common.validator;

import javax.faces.component.UIInput;

import org.junit.Test;

public class EmailValidatorTest {

    @Test
    public void anEmptyOptionalFieldIsAccepted() {
        new EmailValidator().validate(null, new UIInput(), null);
    }
}
