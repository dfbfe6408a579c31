/*
 * Pairs a type string with an id in two public, mutable fields.
 */
package ef.gh.model;

public class PaymentModel {
    public String type;
    public String id;
    public PaymentModel(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
