package com.talrono.android.api;

import com.talrono.android.api.data.CardBase;
import com.talrono.android.api.exception.InvalidDataException;

import java.util.Calendar;
import java.util.regex.Pattern;

public class ValidationHelper {

    /**
     * Visa Regex
     * 4[0-9]{3}.*?
     */
    public static final String REGEX_VISA = "^4[0-9]{3}.*?";

    /**
     * MasterCard Regex
     * 5[1-5][0-9]{2}.*?
     */
    public static final String REGEX_MC = "^5[1-5][0-9]{2}.*?";

    /**
     * Amex Regex
     * 3[47][0-9]{2}.*?
     */
    public static final String REGEX_AMEX = "^3[47][0-9]{2}.*?";

    /**
     * Discover Regex
     * 6(?:011|5[0-9]{2})
     *  REGEX_DISCOVER = "^6(?:011|5[0-9]{2})$";
     */
    public static final String REGEX_DISCOVER = "^6(?:011|5[0-9]{2})$";

    /**
     * Diners Regex
     * 3(?:0[0-5]|[68][0-9])[0-9]
     * REGEX_DINERS = "^3(?:0[0-5]|[68][0-9])[0-9]$";
     */
    public static final String REGEX_DINERS = "^3(?:0[0-5]|[68][0-9])[0-9]$";


    /**
     * Maestro Regex
     * REGEX_MAESTRO = "^(5018|5020|5038|6304|6759|6761|6763|6334|6767|4903|4905|4911|4936|564182|633110|6333|6759|5600|5602|5603|5610|5611|5656|6700|6706|6773|6775|6709|6771|6773|6775).*?";
     */
    public static final String REGEX_MAESTRO = "^(5018|5020|5038|6304|6759|6761|6763|6334|6767|4903|4905|4911|4936|564182|633110|6333|6759|5600|5602|5603|5610|5611|5656|6700|6706|6773|6775|6709|6771|6773|6775).*?";

    public static boolean checkLuhn(String ccNumber) {

        int sum = 0;

        boolean alternate = false;

        // Walks digits right to left, doubling every second one starting with the second from the
        // right. Example "18": 8 stays, 1 doubles to 2, sum 10, so valid.
        for (int i = ccNumber.length() - 1; i >= 0; i--) {
            // Any non-digit character, spaces included, throws NumberFormatException.
            int n = Integer.parseInt(ccNumber.substring(i, i + 1));

            if (alternate) {
                n *= 2;

                if (n > 9) {

                    // For doubled values 10 to 18 this equals the digit sum: 14 becomes 4 + 1 = 5.
                    n = (n % 10) + 1;
                }
            }

            sum += n;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }

    public static boolean checkCardType(int cardID) {
        // Of the codes getCardType returns, only 1 (Visa) and 2 (MasterCard) pass.
        boolean result = (cardID == 1 || cardID == 2 || cardID == 3 || cardID == 11);

        return result;
    }

    /**
     * @param expDate the expiry date in format mm/yy
     * @return {@code true} if card's validity period is still valid
     */
    public static boolean checkExpDate(final String expDate) {
        boolean result = false;
        try {
            // Expects mm/yy. Parts that do not parse as numbers, or a date without "/", give false.
            final String[] dataStr = expDate.split("/");
            final int expMonth = Integer.parseInt(dataStr[0]);
            final int expYear = Integer.parseInt(dataStr[1]);
            result = checkExpDate(expMonth, expYear);
        } catch (NumberFormatException e) {
        } catch (IndexOutOfBoundsException e) {
        }
        ;

        return result;
    }

    /**
     * @param expMonth month expiry date
     * @param expYear year expiry date
     * @return {@code true} if card's validity period is still valid
     */
    public static boolean checkExpDate(final String expMonth, final String expYear) {
        boolean result = false;
        try {
            final int expMonthInt = Integer.parseInt(expMonth);
            final int expYearInt = Integer.parseInt(expYear);
            result = checkExpDate(expMonthInt, expYearInt);
        } catch (NumberFormatException e) {
        }
        ;

        return result;
    }

    public static boolean checkExpDate(final String expDate, final char customRegex) {
        boolean result = false;
        try {
            // Quoted, so a separator such as '.' is taken as itself and not as a pattern.
            final String regexStr = Pattern.quote("" + customRegex);
            final String[] dataStr = expDate.split(regexStr);
            final int expMonth = Integer.parseInt(dataStr[0]);
            final int expYear = Integer.parseInt(dataStr[1]);
            result = checkExpDate(expMonth, expYear);
        } catch (NumberFormatException e) {
        } catch (IndexOutOfBoundsException e) {
        }
        ;

        return result;
    }

    /**
     * @param expMonth month expiry date
     * @param expYear year expiry date
     * @return {@code true} if card's validity period is still valid
     */
    public static boolean checkExpDate(final int expMonth, final int expYear) {
        final Calendar currentDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to compare with a 1 to 12 expiry month.
        final int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        final int currentYear = currentDate.get(Calendar.YEAR);

        // Expects a two-digit year: 30 becomes 2030.
        final int expYearAjusted = (expYear + 2000);

        // A month outside 1 to 12 is no expiry date.
        boolean result = expMonth >= 1 && expMonth <= 12;

        // A card stays valid through its whole expiry month. Only an earlier month of the current
        // year, or any earlier year, fails.
        if (expYearAjusted <= currentYear) {
            if (expYearAjusted < currentYear) {
                result = false;
            } else if (currentMonth > expMonth) {
                result = false;
            }
        }

        return result;
    }

    /**
     * @param cv2 CV2 code, normally consist of 3 digits.
     * @return {@code true} if cv2 code is valid
     *
     */
    public static boolean checkCV2(final String cv2) {
        boolean result = false;
        try {
            // Parsing drops leading zeros, so "012" passes and "000" fails.
            result = checkCV2(Integer.parseInt(cv2));
        } catch (final NumberFormatException e) {
        } ;
        return result;
    }


    /**
     * @param cv2 CV2 code, normally consist of 3 digits.
     * @return {@code true} if cv2 code is valid
     *
     */
    public static boolean checkCV2(final int cv2){
        // Accepts 1 to 999, so four-digit codes fail.
        return cv2 > 0 && cv2 < 1000;
    }

    /**
     * @param str - Card number
     * @return int - Returns is as an int.
     * <ul>
     * <li>0 - Unknown/Invalid</li>
     * <li>1 - Visa</li>
     * <li>2 - MasterCard</li>
     * <li>8 - AMEX</li>
     * <li>10 - Maestro</li>
     * </ul>
     */
    public static int getCardType(String str) {
        int cardtype = 0;

        // Order matters. Maestro prefixes that start with 4 match REGEX_VISA first and are
        // reported as Visa.
        if (str.matches(REGEX_VISA)) {
            cardtype = 1;
        } else if (str.matches(REGEX_MC)) {
            cardtype = 2;
        } else if (str.matches(REGEX_MAESTRO)) {
            cardtype = 10;
        } else if (str.matches(REGEX_AMEX)) {
            cardtype = 8;
        }

        return cardtype;
    }

    public static boolean checkLength(String cardNumber) {
        // Keeps digits and dots only, so four spaced groups of four digits count as 16.
        return cardNumber.replaceAll("[^\\d.]", "").length() == 16;
    }

    /**
     * @param str - Card number
     * @return boolean - Returns true if card is Visa or MasterCard
     */
    public static boolean canProcess(String str) {
        // str must be digits only, because checkLuhn throws NumberFormatException on spaces or
        // dashes.
        if (!checkLuhn(str)) {

            return false;
        } else {

            return checkCardType(getCardType(str));
        }
    }

    /**
     * @param card - CCard
     * @return boolean - Returns true if card is valid
     * @throws InvalidDataException
     */
    public static boolean checkCard(CardBase card) throws InvalidDataException {

        return card.isValidCard();
    }
}
