/*
 * Checks TestEntry's static validators against fixed sample inputs for registration and profile
 * fields. Each assertion is a plain call on a string, so the tests share no state and can run in
 * any order.
 */
package com.lantevio.ezinq.Data.Objects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entry rules that registration and the profile screens check before they send anything. */
@RunWith(RobolectricTestRunner.class)
public class TestEntryTest {

    @Test
    public void registrationEntriesFollowTheirRules() {
        // Five characters are rejected and six accepted, so six is the shortest password that
        // passes.
        assertFalse(TestEntry.testPass("12345"));
        assertTrue(TestEntry.testPass("123456"));
        assertTrue(TestEntry.testUtfChar("user01"));
        assertFalse(TestEntry.testUtfChar("user 01"));
        assertFalse(TestEntry.testUtfChar(""));
        assertTrue(TestEntry.validateEmail("buyer@example.com"));
        assertFalse(TestEntry.validateEmail("mail buyer@example.com"));
        assertTrue(TestEntry.validatePhone("+905551234567"));
        assertFalse(TestEntry.validatePhone("555-123-4567"));
    }

    @Test
    public void numbersAndSymbols() {
        // A leading minus sign or a leading dot passes, while a trailing dot or exponent notation
        // fails.
        assertTrue(TestEntry.validateFloatDoubleInt("-3"));
        assertTrue(TestEntry.validateFloatDoubleInt(".5"));
        assertFalse(TestEntry.validateFloatDoubleInt("5."));
        assertFalse(TestEntry.validateFloatDoubleInt("1e3"));
        assertTrue(TestEntry.validateUrl("https://example.com/page"));
    }
}
