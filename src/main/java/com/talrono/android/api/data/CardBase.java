package com.talrono.android.api.data;

import com.talrono.android.api.ValidationHelper;
import com.talrono.android.api.exception.InvalidDataException;

/**
 * Card details as typed by the user: number, expiry (mm/yy) and CV2.
 */
public class CardBase {
    protected String cardNumber;
    protected String expiryDate;
    protected String cv2;

    /**
     * @return {@code true} for a Visa or MasterCard number that passes the Luhn check, with an
     * expiry date not yet passed and a CV2 code
     * @throws InvalidDataException naming the first field that fails
     */
    public boolean isValidCard() throws InvalidDataException {
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}") || !ValidationHelper.canProcess(cardNumber)) {
            throw new InvalidDataException("Invalid card number");
        }
        if (expiryDate == null || !ValidationHelper.checkExpDate(expiryDate)) {
            throw new InvalidDataException("Invalid expiry date");
        }
        if (!ValidationHelper.checkCV2(cv2)) {
            throw new InvalidDataException("Invalid CV2");
        }
        return true;
    }
}
