/*
 * Holds the card fields of the sign-up form as plain strings, which Spring binds through the
 * form's creditCard getter; the class validates nothing itself.
 */
package com.vmops.web.forms;

/** The card given at sign-up. No payment is taken from it. */
public class CreditCard {

    private String creditCardType;

    /**
     * The number is a String, so leading zeros and separators are kept as they were submitted.
     */
    private String creditCardNumber;

    private String creditCardCVV;

    private String nameOnCard;

    /**
     * Month and year stay as text, so a value such as 13 or an empty string is kept as submitted,
     * and nothing here compares them with the current date.
     */
    private String creditCardExpirationMonth;

    private String creditCardExpirationYear;

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardCVV() {
        return creditCardCVV;
    }

    public void setCreditCardCVV(String creditCardCVV) {
        this.creditCardCVV = creditCardCVV;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCreditCardExpirationMonth() {
        return creditCardExpirationMonth;
    }

    public void setCreditCardExpirationMonth(String creditCardExpirationMonth) {
        this.creditCardExpirationMonth = creditCardExpirationMonth;
    }

    public String getCreditCardExpirationYear() {
        return creditCardExpirationYear;
    }

    public void setCreditCardExpirationYear(String creditCardExpirationYear) {
        this.creditCardExpirationYear = creditCardExpirationYear;
    }
}
