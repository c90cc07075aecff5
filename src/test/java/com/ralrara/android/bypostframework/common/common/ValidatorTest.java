/*
 * Checks Validator's email and password rules on real EditText views under Robolectric, including
 * the error text each rule sets on the field. The last boolean argument marks the field as
 * required. Blank input fails only when that argument is true, but text that is present is still
 * checked when it is false.
 */
package com.ralrara.android.bypostframework.common.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.ralrara.android.bypostframework.common.common.util.Validator;
import com.ralrara.android.sweetjar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A standalone view with the given text; Validator reads and marks only this field.
     */
    private EditText field(String text) {
        EditText field = new EditText(context);
        field.setText(text);
        return field;
    }

    @Test
    public void emailsAreRequiredAndWellFormed() {
        // A lone space gets the required message rather than the invalid one, so whitespace-only
        // text counts as missing.
        EditText empty = field(" ");
        assertFalse(Validator.isEmailAddress(context, empty, true));
        assertEquals(context.getString(R.string.required_email), empty.getError().toString());
        // This sample has no top-level part after the domain and is refused, while plus signs,
        // dots and a two-part suffix pass.
        EditText noDomain = field("ann@example");
        assertFalse(Validator.isEmailAddress(context, noDomain, true));
        assertEquals(context.getString(R.string.invalid_email), noDomain.getError().toString());
        assertTrue(Validator.isEmailAddress(context, field("ann+jar.smith@example.co.uk"), true));
        assertTrue(Validator.isEmailAddress(context, field(""), false));
    }

    @Test
    public void passwordsNeedSixCharactersAndAMatchingConfirmation() {
        // Five characters is one short of the six that 123456 shows are enough.
        EditText tooShort = field("12345");
        assertFalse(Validator.isPassword(context, tooShort, true));
        assertEquals(context.getString(R.string.invalid_password), tooShort.getError().toString());
        assertTrue(Validator.isPassword(context, field("123456"), true));
        EditText other = field("654321");
        // Order matters here: isPassword ran with 123456 just before, and only 123456 is then
        // accepted as the confirmation.
        assertFalse(Validator.isConfirmPassword(context, other, true));
        // Unlike the other messages, this one is compared as a literal and not as a string
        // resource.
        assertEquals("Confirm Password is not matching with Password field", other.getError().toString());
        assertTrue(Validator.isConfirmPassword(context, field("123456"), true));
        assertTrue(Validator.isPassword(context, field(""), false));
        // A field that is not required must still meet the length rule once it has text.
        assertFalse(Validator.isPassword(context, field("12345"), false));
    }
}
