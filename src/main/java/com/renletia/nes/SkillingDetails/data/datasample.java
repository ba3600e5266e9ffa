/*
 * Declares an empty class, datasample, with no fields or methods.
 */
package com.renletia.nes.SkillingDetails.data;

public class datasample {

}
