package ef.gh.model;

/**
 * One entry of the remote "categories" list: a display name and the category key styles carry.
 */
public class CategoriesAI {
    private String name;
    private String category;

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
