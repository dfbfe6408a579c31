package ef.gh.model;

import app.util.ObjectUtils;

public class Product {
    public String productId;
    public String price;
    public String priceCurrencyCode;
    public String productType;
    public String billingPeriod;

    // Returns the first digit found in the text, or the default value when there is none.
    private String getNumberDay(String str,int valueDefault){
        // Only the first single digit counts, so "P14D" yields "1", not "14".
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            if (Character.isDigit(aChar)) return String.valueOf(aChar);
        }
        return String.valueOf(valueDefault);
    }

    public boolean isTreeTrial;
    /**
     * Falls back to defaultDay when billingPeriod has no digit at all.
     */
    public String getBillingPeriod(int defaultDay) {
        if(ObjectUtils.isEmpty2(billingPeriod)){
            return String.valueOf(billingPeriod);
        }
        return getNumberDay(billingPeriod, defaultDay);
    }
}
