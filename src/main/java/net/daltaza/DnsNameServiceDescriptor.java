/*
 * Declares a class implementing the JDK NameServiceDescriptor interface, adding no members.
 */
package net.daltaza;

import sun.net.spi.nameservice.NameServiceDescriptor;

public class DnsNameServiceDescriptor implements NameServiceDescriptor {
}
