package com.talrono.android.api.data;

import com.talrono.android.api.exception.InvalidDataException;

public class Card extends CardBase {
    CardAddress cardAddress;

    /**
     * @return a card made from the typed fields
     * @throws InvalidDataException when the card is not valid
     */
    public static Card initCardFromDetails(final String cardNo, final String expiryDate, final String cv2,
                                           final CardAddress cardAddress) throws InvalidDataException {
        final Card card = new Card();
        card.cardNumber = cardNo == null ? null : cardNo.replaceAll("\\s", "");
        card.expiryDate = expiryDate;
        card.cv2 = cv2;
        card.cardAddress = cardAddress;
        card.isValidCard();
        return card;
    }
}
