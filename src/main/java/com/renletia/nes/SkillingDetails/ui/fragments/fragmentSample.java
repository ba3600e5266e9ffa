/*
 * Declares an empty class with no fields or methods.
 */
package com.renletia.nes.SkillingDetails.ui.fragments;

public class fragmentSample
{
}
