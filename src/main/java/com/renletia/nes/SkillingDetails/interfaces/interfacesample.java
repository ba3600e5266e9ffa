/*
 * Declares an empty class, interfacesample, with no fields or methods.
 */
package com.renletia.nes.SkillingDetails.interfaces;

public class interfacesample {

}
