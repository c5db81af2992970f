/*
 * Runs LocalJNDIResourceLocator against a real RMI registry on a free loopback port, with the JNDI
 * provider chosen through system properties. The setup must run before any lookup. The teardown
 * unexports both objects and clears the properties, so later tests in the same JVM do not inherit
 * them.
 */
package com.syrabex.common.flex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.naming.Context;
import javax.naming.NameNotFoundException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Looks names up through the JDK's RMI registry JNDI provider, on a registry of this test.
 */
public class LocalJNDIResourceLocatorTest {

    /**
     * Extends Remote because exportObject works only on objects that implement a remote interface.
     */
    public interface Service extends Remote {
    }

    private static final Service SERVICE = new Service() {
    };
    private static Registry registry;

    @BeforeClass
    public static void bindAService() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed at once so that the
        // registry can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        registry = LocateRegistry.createRegistry(port);
        registry.bind("service", UnicastRemoteObject.exportObject(SERVICE, 0));
        // Any new InitialContext built without an environment of its own reads these properties.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
        System.setProperty(Context.PROVIDER_URL, "rmi://127.0.0.1:" + port);
    }

    @AfterClass
    public static void unbind() throws Exception {
        // true forces the unexport even while calls are still in progress.
        UnicastRemoteObject.unexportObject(SERVICE, true);
        UnicastRemoteObject.unexportObject(registry, true);
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        System.clearProperty(Context.PROVIDER_URL);
    }

    @Test
    public void locatesABoundName() throws Exception {
        assertTrue(new LocalJNDIResourceLocator().locate("service") instanceof Service);
    }

    @Test
    public void aMissingNameIsAResourceExceptionNamingIt() {
        try {
            new LocalJNDIResourceLocator().locate("absent");
            fail();
        } catch (ResourceException e) {
            // The message contains the name that was looked up, and the naming failure is kept as
            // the cause.
            assertEquals("error locating local resource absent", e.getMessage());
            assertTrue(e.getCause() instanceof NameNotFoundException);
        }
    }
}
