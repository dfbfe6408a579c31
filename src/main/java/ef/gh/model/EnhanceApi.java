/*
 * Holds a process number, a token, an api string and a type, each with a plain getter and setter.
 * The no-argument constructor leaves all four null.
 */
package ef.gh.model;

public class EnhanceApi extends Representation {
    /**
     * Declared as Integer rather than int, so an unset process stays null.
     */
    private Integer process;
    private String token;
    private String api;
    private String type;

    public EnhanceApi() {
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
