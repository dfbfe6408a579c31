package ef.gh.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models no screen uses yet: their JSON form (Representation) and the billing period digit. */
@RunWith(RobolectricTestRunner.class)
public class UnusedModelsTest {
    @Test
    public void requestsPrintAsJsonWithTheServersFieldNames() {
        RunpodInputRequest input = new RunpodInputRequest();
        input.setImageUrl("http://host/a.png");
        input.setStrength(0.5);
        RunpodRequest request = new RunpodRequest();
        request.setInput(input);
        assertEquals("{\"input\":{\"image_url\":\"http://host/a.png\",\"strength\":0.5}}", request.toString());

        Product weekly = new Product();
        weekly.billingPeriod = "P1W";
        assertEquals("1", weekly.getBillingPeriod(7));
        weekly.billingPeriod = "P";
        assertEquals("7", weekly.getBillingPeriod(7));
    }
}
