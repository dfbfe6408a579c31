/*
 * Response holder with an id, a status string and an output payload, each null until set; toString
 * serializes it through Representation.
 */
package ef.gh.model;

public class RunpodResponse extends Representation {
    private String id;
    private String status;
    private AiphotoResponse output;

    public String getId() {
        return id;
    }

    public AiphotoResponse getOutput() {
        return output;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutput(AiphotoResponse output) {
        this.output = output;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
