/*
 * Public mutable row with a title and two flags, checkBase and checkPremium.
 */
package ef.gh.model;

public class UnlockPremium {
    public boolean checkBase;
    public String title;
    public boolean checkPremium;

}
