package app.billing

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule an invitation rests on: only a well-formed e-mail address is invited. */
@RunWith(RobolectricTestRunner::class)
class EmailValidatorTest {

    @Test
    fun acceptsAddressAndRejectsEmptyOrMalformed() {
        assertTrue(EmailValidator.isValidEmail("owner@shop.example"))
        assertFalse(EmailValidator.isValidEmail(""))
        assertFalse(EmailValidator.isValidEmail(null))
        assertFalse(EmailValidator.isValidEmail("owner@"))
    }
}
