/*
 * Empty public class in the manager package with no members.
 */
package com.renletia.nes.SkillingDetails.manager;

public class managersample
{
}
