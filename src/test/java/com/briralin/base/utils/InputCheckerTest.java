/*
 * Checks InputChecker's format rules: a mobile number is 11 digits starting 13 to 19; an ID card
 * number is 15 digits, or 17 digits followed by a digit or X. Null fails both.
 */
package com.briralin.base.utils;

import org.junit.Test;

import static com.briralin.base.utils.InputChecker.*;
import static org.junit.Assert.*;

public class InputCheckerTest {

    @Test
    public void mobileIsElevenDigitsStartingWith13To19() {
        assertTrue(isMobile("13800000001") && isMobile("19912345678"));
        assertFalse(isMobile("12800000001") || isMobile("1380000000") || isMobile("138000000012") || isMobile("1380000000a") || isMobile(null));
    }

    @Test
    public void idCardIs15DigitsOr17DigitsAndADigitOrX() {
        assertTrue(isIdentificationCard("110101199003071234") && isIdentificationCard("11010119900307123X") && isIdentificationCard("110101900307123"));
        // An X is accepted only in the last place, and 16 digits fail.
        assertFalse(isIdentificationCard("1101011990030712") || isIdentificationCard("11010119900307123Y") || isIdentificationCard("11010119900307X234")
                || isIdentificationCard(null));
    }
}
