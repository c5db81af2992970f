/*
 * Resolves a service bean by passing the instance's source name to the inherited resource locator,
 * and turns a lookup failure into a service exception naming the source and cause.
 */
package com.syrabex.common.flex.factory;

import flex.messaging.FactoryInstance;

import java.text.MessageFormat;

/**
 * Factory de Bean de service EJB3.
 */
public class EJB3Factory extends EJBFactory
{
	@Override
	public Object lookup(FactoryInstance aInstanceInfo)
	{
		Object lBean = null;
		try
		{
			lBean = resourceLocator.locate(aInstanceInfo.getSource());
		}
		catch (ResourceException e)
		{
        	throw createServiceException(MessageFormat.format("error creating EJB {0}, {1}", aInstanceInfo.getSource(), e.getMessage()), e);
		}
		return lBean;
	}
}
