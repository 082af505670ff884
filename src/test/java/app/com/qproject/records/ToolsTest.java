package app.com.qproject.records;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.health_tracker.fragments.HealthTrackerFragment;
import app.com.qproject.source.postlogin.features.more.fragment.MoreLandingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Tools landing shows the vaccination and health-tracker cards as the clinic maps them. */
public class ToolsTest extends RecordsBase {

    /**
     * A null argument leaves that key out of the mapping altogether instead of setting it to
     * false.
     */
    private void mapping(Boolean vaccination, Boolean tracker) {
        JsonObject mapping = new JsonObject();
        if (vaccination != null) {
            mapping.addProperty("enableVaccination", vaccination);
        }
        if (tracker != null) {
            mapping.addProperty("enableHealthTracker", tracker);
        }
        // JsonObject.add replaces any mapping already stored under the app id.
        backend.store.object("clinicMappings").add("app.com.qproject.sampleclinic", mapping);
    }

    /**
     * Gives the visibility of the view with that id on the Tools screen.
     */
    private static int shown(MoreLandingFragment tools, int id) {
        return tools.requireView().findViewById(id).getVisibility();
    }

    @Test
    public void cardsFollowTheMappingAndTheTrackerOpens() {
        mapping(false, true);
        MoreLandingFragment tools = tools();
        waitUntil("the vaccination card hidden", () -> shown(tools, R.id.vaccination) == View.GONE);
        // view3 is hidden together with the vaccination card.
        assertEquals(View.GONE, shown(tools, R.id.view3));
        assertEquals(View.VISIBLE, shown(tools, R.id.health_tracker));
        // The tracker's mapping, asked for after the vaccination one, goes with the card.
        settle();
        HealthTrackerFragment tracker = tap(tools.requireView().findViewById(R.id.health_tracker), HealthTrackerFragment.class);
        // Opening the tracker from the card must hand the screen a payload argument.
        assertNotNull(tracker.requireArguments().getSerializable("payload"));
    }

    @Test
    public void anUnmappedClinicHidesBothCards() {
        // VIM001 for the vaccination mapping goes on to the tracker's, whose HTM001 hides it.
        backend.store.object("clinicMappings").remove("app.com.qproject.sampleclinic");
        MoreLandingFragment tools = tools();
        waitUntil("both cards hidden", () -> shown(tools, R.id.vaccination) == View.GONE
                && shown(tools, R.id.health_tracker) == View.GONE);
    }
}
