package app.com.qproject.records;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

import app.com.qproject.R;
import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.source.postlogin.features.family.dialogfragment.BloodGroupSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.GenderSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.LanguageSelectionDialog;
import app.com.qproject.source.postlogin.features.family.dialogfragment.RelationSelectionDialog;
import app.com.qproject.source.postlogin.features.family.fragment.AddFamilyMemberFragment;
import app.com.qproject.source.postlogin.features.family.fragment.MyFamilySelfDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Profile tab: the family, adding a member, and the user's own details. */
public class ProfileTest extends RecordsBase {

    private MyFamilySelfDetailsFragment profile;

    private void openProfile() {
        home = signedInHome();
        profile = tab(R.id.profile_tab, MyFamilySelfDetailsFragment.class);
        waitUntil("the user's details", () -> text(R.id.relation).equals("Self") && !text(R.id.language).isEmpty());
        settle(); // the screen asks twice (its own resume and its master's); both replies land first
    }

    private String text(int id) {
        // requireView throws if the fragment has no view, so this works only after openProfile has
        // set profile and the screen has been created.
        return ((TextView) profile.requireView().findViewById(id)).getText().toString();
    }

    private static JsonObject stored(String firstName) {
        // memberId throws an AssertionError when no stored member has that first name, so a
        // missing record fails the test here instead of giving null.
        return backend.store.find("familyMembers", "familyMemberId", memberId(firstName));
    }

    @Test
    public void addAMember() {
        openProfile();
        RecyclerView strip = profile.requireView().findViewById(R.id.family_member_strip);
        // row matches any part of any text in a row, ignoring case, so the add-member entry is
        // found among the strip's rows by its label.
        AddFamilyMemberFragment add = tap(row(strip, string(R.string.rdAddMember)), AddFamilyMemberFragment.class);
        settle(); // the relations and languages to choose from
        tap(add.requireView().findViewById(R.id.btnSave));
        // The first save, with every field still empty, must leave an error on the first-name
        // field.
        assertNotNull(((EditText) add.requireView().findViewById(R.id.first_name)).getError());
        ((EditText) add.requireView().findViewById(R.id.first_name)).setText("Ravi");
        ((EditText) add.requireView().findViewById(R.id.last_name)).setText("Patil");
        tap(add.requireView().findViewById(R.id.btnSave));
        // With both names filled but no relation, gender, birth date, blood group or language,
        // saving shows the member-details message.
        waitForText(string(R.string.member_details_required));

        tap(add.requireView().findViewById(R.id.relation));
        pick(RelationSelectionDialog.class, "Son");
        tap(add.requireView().findViewById(R.id.gender));
        pick(GenderSelectionDialog.class, "Male");
        tap(add.requireView().findViewById(R.id.date_of_birth));
        // pickDate passes June to the picker as month 5, because the picker counts months from
        // zero, and then taps its OK button.
        pickDate(add.getChildFragmentManager(), "DatePickerDialog", LocalDate.of(2015, 6, 1));
        tap(add.requireView().findViewById(R.id.blood_group));
        pick(BloodGroupSelectionDialog.class, "B+");
        tap(add.requireView().findViewById(R.id.language));
        pick(LanguageSelectionDialog.class, "Marathi");
        tap(add.requireView().findViewById(R.id.btnSave));
        // The add screen closing shows that the save went through, and row then waits for the
        // strip to show the full name.
        waitUntil("back on the profile", () -> shown(home, AddFamilyMemberFragment.class) == null);
        row(strip, "Ravi Patil");

        JsonObject ravi = stored("Ravi");
        assertEquals("Son", ravi.getAsJsonObject("relationInfo").get("relationName").getAsString());
        assertEquals("2015-06-01", ravi.get("dateOfBirth").getAsString());
        assertEquals("B+", ravi.get("bloodGroup").getAsString());
        // The language is stored by its id, so picking Marathi must send lang-mr.
        assertEquals("lang-mr", ravi.get("preferredLanguageId").getAsString());
        // Two local rows are expected: the user's own entry and Ravi.
        assertEquals(2, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
        // Every member the family list gives carries its relation (the booking sheet reads it unchecked).
        for (JsonElement member : api("GET", "/patient-service/patient/by-mobile-no/" + MOBILE + "/family", null).getAsJsonArray()) {
            assertFalse(member.getAsJsonObject().getAsJsonObject("relationInfo").get("relationName").getAsString().isEmpty());
        }
    }

    @Test
    public void editOwnDetails() {
        openProfile();
        EditText lastName = profile.requireView().findViewById(R.id.last_name);
        // The fields stay disabled until Edit is tapped, and that tap also turns the button's
        // label to Save.
        assertFalse(lastName.isEnabled());
        tap(profile.requireView().findViewById(R.id.edit_save));
        assertEquals(string(R.string.rec_save), text(R.id.edit_save));
        lastName.setText("Deshmukh");
        ((EditText) profile.requireView().findViewById(R.id.email)).setText("asha.d@mail.example");
        tap(profile.requireView().findViewById(R.id.blood_group));
        pick(BloodGroupSelectionDialog.class, "O+");
        tap(profile.requireView().findViewById(R.id.edit_save));
        waitForText(string(R.string.profile_updated));
        assertTrue(text(R.id.member_name).endsWith("Deshmukh"));
        assertEquals(string(R.string.rec_edit), text(R.id.edit_save));

        // memberId ignores case, so the user's own record is found as asha, and its relation must
        // still be Self after the edit.
        JsonObject self = stored("asha");
        assertEquals("Deshmukh", self.get("lastName").getAsString());
        assertEquals("asha.d@mail.example", self.get("emailId").getAsString());
        assertEquals("O+", self.get("bloodGroup").getAsString());
        assertEquals("Self", self.getAsJsonObject("relationInfo").get("relationName").getAsString());
        // The first row of the local table is taken as the user's own entry, and the new last name
        // must reach it.
        assertEquals("Deshmukh", QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().get(0).getLastName());
    }

    @Test
    public void ownDetailsNeedAFirstName() {
        openProfile();
        tap(profile.requireView().findViewById(R.id.edit_save));
        EditText firstName = profile.requireView().findViewById(R.id.first_name);
        // A single space must count as no first name.
        firstName.setText(" ");
        tap(profile.requireView().findViewById(R.id.edit_save));
        assertNotNull(firstName.getError());
        // settle gives any request the save might have sent time to land, so the backend check
        // below would see it.
        settle();
        assertEquals("asha", stored("asha").get("firstName").getAsString());
        // The label still reads Save because the screen stays in edit mode after the refused save.
        assertEquals(string(R.string.rec_save), text(R.id.edit_save));
    }
}
