package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @hide
 */
public class UserServicePriceInfo implements Serializable {
    private float totalFee;
    private Currency currency;

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        // Rounds to two decimals before storing. For example, 3.14159 becomes "3.14" and 0.5
        // becomes ".50", and both are parsed back to float. The point is fixed (US symbols),
        // whatever the default locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        this.totalFee = Float.valueOf(df.format(totalFee));
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

}
