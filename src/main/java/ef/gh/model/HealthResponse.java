package ef.gh.model;

/**
 * Reply of the server's health check: a status code and the number of jobs in process.
 */
public class HealthResponse {
    private Integer code;
    private Integer process;

    public Integer getCode() {
        return code;
    }

    public Integer getProcess() {
        return process;
    }
}
