/*
 * Finds a resource by name, reporting failure as ResourceException.
 */
package com.syrabex.common.flex.factory;

public interface IResourceLocator
{
    Object locate(String name) throws ResourceException;
}
