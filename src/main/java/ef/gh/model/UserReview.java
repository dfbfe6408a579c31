/*
 * Public mutable record of a review's user, title and content text.
 */
package ef.gh.model;

public class UserReview {
    public String user;
    public String content;
    public String title;
}
