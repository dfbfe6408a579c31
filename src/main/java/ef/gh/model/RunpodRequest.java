/*
 * Request envelope wrapping a single input object; its toString serializes it through
 * Representation.
 */
package ef.gh.model;

public class RunpodRequest extends Representation {

    private RunpodInputRequest input;

    public RunpodInputRequest getInput() {
        return input;
    }

    public void setInput(RunpodInputRequest input) {
        this.input = input;
    }
}
