/*
 * Two nesting modes, each with a stable integer code for storage or attributes.
 */
package com.renletia.nes.SkillingDetails.ui.multilevelList;

public enum NestType {
    SINGLE(0),
    MULTIPLE(1);

    private int mValue;

    NestType(int value) {
        mValue = value;
    }

    public static NestType fromValue(int value) {
        switch (value) {
            case 0: return SINGLE;

            // Any value other than 0, negatives included, falls back to MULTIPLE.
            case 1: default: return MULTIPLE;
        }
    }

    public int getValue() {
        return mValue;
    }
}
