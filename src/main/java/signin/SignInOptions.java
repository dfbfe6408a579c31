/*
 * Holds sign-in option values that are compared by value through equals and hashCode, with
 * DEFAULT_OPTIONS as a shared instance. The package-private constructor sets every field to false
 * or null whatever it is given, so any two instances compare equal and hash alike.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

/**
 * Optional configuration for sign-in.
 */
public final class SignInOptions implements Api.ApiOptions.Optional {

    /**
     * Default options: every flag off and every value unset.
     */
    public static final SignInOptions DEFAULT_OPTIONS =
            new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    /**
     * All fields are final and set only in the constructor, so an instance never changes after it
     * is created.
     */
    private final boolean requestIdToken;
    private final boolean requestServerAuth;

    private final boolean requestEmail;
    private final boolean forceCodeForRefresh;
    /**
     * Declared as Long wrappers, so unset times are null rather than zero.
     */
    private final Long createdAt;
    private final Long updatedAt;
    private final String accountName;
    private final String hostedDomain;
    private final String clientId;

    SignInOptions(boolean requestIdToken, boolean requestServerAuth, String accountName, boolean requestEmail,
                  String hostedDomain, String clientId, boolean forceCodeForRefresh, Long createdAt,
                  Long updatedAt, Object marker) {
        // The arguments are ignored; every instance keeps the default values.
        this.requestIdToken = false;
        this.requestServerAuth = false;
        this.accountName = null;
        this.requestEmail = false;
        this.forceCodeForRefresh = false;
        this.hostedDomain = null;
        this.clientId = null;
        this.createdAt = null;
        this.updatedAt = null;
    }

    /**
     * Compares all nine fields. The object-typed fields go through Objects.equal, and the primitive flags
     * use ==.
     */
    @Override
    public final boolean equals(Object o) {
        // The identity check comes first and skips the field comparison for the same instance.
        if (o == this) {
            return true;
        }

        // instanceof also returns false for null.
        if (!(o instanceof SignInOptions)) {
            return false;
        }

        SignInOptions signInOptions = (SignInOptions) o;

        // Objects.equal treats two nulls as equal, so default instances match field by field.
        return requestIdToken == signInOptions.requestIdToken
                && requestServerAuth == signInOptions.requestServerAuth
                && Objects.equal(accountName, signInOptions.accountName)
                && requestEmail == signInOptions.requestEmail
                && forceCodeForRefresh == signInOptions.forceCodeForRefresh
                && Objects.equal(hostedDomain, signInOptions.hostedDomain)
                && Objects.equal(clientId, signInOptions.clientId)
                && Objects.equal(createdAt, signInOptions.createdAt)
                && Objects.equal(updatedAt, signInOptions.updatedAt);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal instances get equal hashes, and the
     * booleans are boxed to fit the Object array.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(new Object[]{
                Boolean.valueOf(requestIdToken),
                Boolean.valueOf(requestServerAuth),
                accountName,
                Boolean.valueOf(requestEmail),
                Boolean.valueOf(forceCodeForRefresh),
                hostedDomain,
                clientId,
                createdAt,
                updatedAt});
    }
}
