/*
 * Checked exception for resource lookup failures; its constructors are protected, so only this
 * package and subclasses create it.
 */
package com.syrabex.common.flex.factory;

public class ResourceException extends Exception
{
    protected ResourceException(String message)
    {
        super(message);
    }

    protected ResourceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    protected ResourceException(Throwable cause)
    {
        super(cause);
    }
}
