/*
 * Holds one purchase: the fields mirror the purchase's JSON payload and are read through getters,
 * while the acknowledgement flag, plan name and expiry are the only values code can change after
 * creation.
 */
package ef.gh.model;

/**
 * A Play purchase as its JSON payload reads, plus the plan name and expiry the app stores with it.
 */
public class Premium {
    private String productId;
    private long purchaseTime;
    private String purchaseToken;
    /**
     * purchaseState and orderId have no accessors, so only code that reads fields directly sees
     * them.
     */
    private int purchaseState;
    private String orderId;
    private boolean acknowledged;
    private String name;
    private long expireTime;

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean getAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
