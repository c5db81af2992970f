/*
 * Looks a name up in a new default JNDI initial context on every call; a naming failure has its
 * stack trace printed and is rethrown as a ResourceException naming the resource.
 */
package com.syrabex.common.flex.factory;

import java.text.MessageFormat;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class LocalJNDIResourceLocator implements IResourceLocator
{
    public Object locate(String name) throws ResourceException
    {
        try
        {
            Context ctx = new InitialContext();
            return ctx.lookup(name);
        }
        catch (NamingException e)
        {
        	e.printStackTrace();
            
            throw new ResourceException(MessageFormat.format("error locating local resource {0}", name), e);
        }
    }
}
