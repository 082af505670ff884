/*
 * Records calls of the backend stand-in: the user's family, medical records and the doctors the
 * user added, weight and kidney-function readings, vaccination schedules, the clinic's tool
 * mappings, checkups (read from the bookings the find calls store, list "bookings"), templates,
 * prescriptions and bill receipts with their files. A few control calls stand in for the clinic's side: sharing a
 * template, sending a prescription, issuing a receipt, giving a vaccine.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubs.backend.Backend.Fail;

class RecordsRoutes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Backend b) {
        Store s = b.store;
        registerFamily(b, s);
        registerMappings(b, s);
        registerMedicalRecords(b, s);
        registerTrackers(b, s);
        registerVaccination(b, s);
        registerCheckups(b, s);
        registerTemplates(b, s);
        registerReceipts(b, s);
    }

    // ---- Family ---------------------------------------------------------------------------

    private static void registerFamily(Backend b, Store s) {
        b.route("GET", "/master-service/master/common/relations", c -> s.list("relations"));
        b.route("GET", "/patient-service/patient/by-mobile-no/{mobileNumber}/family", c -> {
            if (!c.param("mobileNumber").equals(str(c.user, "mobileNumber"))) {
                throw new Fail(403, "FM003");
            }
            return s.filter("familyMembers", "patientAppUserId", str(c.user, "userQupId"));
        });
        b.route("POST", "/patient-service/patient/{patientAppUserId}/family/self", c -> {
            String owner = ownUser(c);
            JsonObject request = c.json();
            JsonObject self = null;
            for (JsonElement e : s.filter("familyMembers", "patientAppUserId", owner)) {
                if (isSelf(e.getAsJsonObject())) {
                    self = e.getAsJsonObject();
                }
            }
            if (self == null) {
                self = new JsonObject();
                self.addProperty("familyMemberId", Store.newId());
                self.addProperty("patientAppUserId", owner);
                self.add("relationInfo", s.object("selfRelation").deepCopy());
                self.addProperty("active", true);
                copyOrNull(c.user, self, "gender", "dateOfBirth", "emailId", "preferredLanguageId");
                s.list("familyMembers").add(self);
            }
            copyGiven(request, self, "firstName", "lastName", "mobileNumber");
            return self;
        });
        b.route("POST", "/patient-service/patient/{patientAppUserId}/family", c -> {
            String owner = ownUser(c);
            JsonObject request = c.json();
            if (blank(request, "firstName")) {
                throw new Fail(400, "FM001");
            }
            JsonObject relation = request.has("relationInfo") && request.get("relationInfo").isJsonObject()
                    ? request.getAsJsonObject("relationInfo") : null;
            if (relation == null || s.find("relations", "relationId", str(relation, "relationId")) == null) {
                throw new Fail(400, "FM002");
            }
            JsonObject member = new JsonObject();
            copyGiven(request, member, MEMBER_FIELDS);
            member.addProperty("familyMemberId", Store.newId());
            member.addProperty("patientAppUserId", owner);
            member.add("relationInfo", s.find("relations", "relationId", str(relation, "relationId")).deepCopy());
            member.addProperty("active", true);
            s.list("familyMembers").add(member);
            return member;
        });
        b.route("PUT", "/patient-service/patient/{patientAppUserId}/family/{id}", c -> {
            ownUser(c);
            JsonObject member = ownMember(s, c, c.param("id"));
            JsonObject request = c.json();
            if (request.has("firstName") && blank(request, "firstName")) {
                throw new Fail(400, "FM001");
            }
            copyGiven(request, member, MEMBER_FIELDS);
            return member;
        });
    }

    /** The fields a user may set on a family member; ids, owner and relation are the server's. */
    private static final String[] MEMBER_FIELDS = {"firstName", "lastName", "gender", "dateOfBirth", "bloodGroup", "preferredLanguageId",
            "emailId", "email", "location", "mobileNumber", "volunteerForBloodDonation", "requestedRole"};

    private static boolean isSelf(JsonObject member) {
        return member.has("relationInfo") && member.get("relationInfo").isJsonObject()
                && "self".equalsIgnoreCase(str(member.getAsJsonObject("relationInfo"), "relationName"));
    }

    /** The path's app user, which must be the caller. */
    private static String ownUser(Backend.Call c) {
        String owner = str(c.user, "userQupId");
        if (!owner.equals(c.param("patientAppUserId"))) {
            throw new Fail(403, "FM003");
        }
        return owner;
    }

    /** A member of the caller's family, or 404. */
    private static JsonObject ownMember(Store s, Backend.Call c, String familyMemberId) {
        JsonObject member = familyMemberId == null ? null : s.find("familyMembers", "familyMemberId", familyMemberId);
        if (member == null || !str(c.user, "userQupId").equals(str(member, "patientAppUserId"))) {
            throw new Fail(404, "FM004");
        }
        return member;
    }

    // ---- Tool mappings --------------------------------------------------------------------

    private static void registerMappings(Backend b, Store s) {
        b.route("GET", "/patient-service/vaccination-mapping/get/individual-mapping/{individualId}",
                c -> clinicMapping(s, c, "enableVaccination", "VIM001"));
        b.route("GET", "/patient-service/health-tracker-mapping/get/individual-mapping/{individualId}",
                c -> clinicMapping(s, c, "enableHealthTracker", "HTM001"));
    }

    /** Whether the clinic of the path's individualId has the tool on; 400 with the code when it has no say. */
    private static JsonObject clinicMapping(Store s, Backend.Call c, String flag, String code) {
        return Backend.mapping("individualId", c.param("individualId"), s.object("clinicMappings").getAsJsonObject(c.param("individualId")), flag, code);
    }

    // ---- Medical records, doctors the user added, prescriptions ---------------------------

    private static void registerMedicalRecords(Backend b, Store s) {
        b.route("GET", "/master-service/cms/masters/get/document-types", c -> s.list("documentTypes"));
        b.route("GET", "/master-service/cms/masters/get/unregistered-doctor/list/{patientMobileNumber}", c -> {
            if (!c.param("patientMobileNumber").equals(str(c.user, "mobileNumber"))) {
                throw new Fail(403, "UD002");
            }
            return s.filter("unregisteredDoctors", "addedBy", c.param("patientMobileNumber"));
        });
        b.route("POST", "/master-service/cms/masters/create/unregistered-doctor", c -> {
            JsonObject request = c.json();
            if (blank(request, "doctorName")) {
                throw new Fail(400, "UD001");
            }
            if (!str(c.user, "mobileNumber").equals(str(request, "addedBy"))) {
                throw new Fail(403, "UD002");
            }
            JsonObject doctor = new JsonObject();
            doctor.addProperty("id", Store.newId());
            doctor.addProperty("doctorName", request.get("doctorName").getAsString().trim());
            doctor.addProperty("addedBy", str(request, "addedBy"));
            copyOrNull(request, doctor, "doctorMobileNumber", "location", "hospitalName");
            s.list("unregisteredDoctors").add(doctor);
            return doctor;
        });
        b.route("POST", "/master-service/cms/masters/doctor/prescription/upload", c -> {
            JsonObject request = c.json();
            JsonObject member = ownMember(s, c, str(request, "familyMemberId"));
            if (blank(request, "documentType")) {
                throw new Fail(400, "PR001");
            }
            JsonObject record = new JsonObject();
            record.addProperty("prescriptionId", Store.newId());
            record.addProperty("familyMemberId", str(member, "familyMemberId"));
            record.addProperty("documentType", request.get("documentType").getAsString());
            record.addProperty("prescriptionDate", parseMillis(str(request, "prescriptionDate")));
            record.addProperty("uploadedBy", or(request, "uploadedBy", fullName(c.user)));
            record.addProperty("shareToPatient", !request.has("shareToPatient") || request.get("shareToPatient").isJsonNull()
                    || request.get("shareToPatient").getAsBoolean());
            record.addProperty("patientName", or(request, "patientName", fullName(member)));
            copyOrNull(request, record, "doctorId", "doctorName", "unRegisteredDoctorId", "unRegisteredDoctorName", "entityId", "mobileNumber");
            if (!blank(request, "unRegisteredDoctorId")
                    && s.find("unregisteredDoctors", "id", request.get("unRegisteredDoctorId").getAsString()) == null) {
                throw new Fail(400, "UD003");
            }
            record.add("s3PrescriptionPath", JsonNull.INSTANCE);
            s.list("prescriptions").add(record);
            return uploadReply(record);
        });
        b.route("POST", "/master-service/cms/masters/doctor/prescription/upload/{prescriptionId}", c -> {
            JsonObject record = ownRecord(s, c, c.param("prescriptionId"));
            Part file = Part.find(c, "file");
            if (file == null || file.bytes.length == 0) {
                throw new Fail(400, "PR003");
            }
            storeFile(s, "records/" + str(record, "prescriptionId") + "/" + file.fileName, file.contentType, file.bytes);
            record.addProperty("s3PrescriptionPath", "records/" + str(record, "prescriptionId") + "/" + file.fileName);
            return uploadReply(record);
        });
        b.route("POST", "/master-service/cms/masters/get/past/prescriptions/by-filters", c -> {
            JsonObject request = c.json();
            ownMember(s, c, str(request, "familyMemberId"));
            String doctorId = or(request, "doctorId", null);
            String documentType = or(request, "documentType", null);
            boolean patient = !request.has("appRole") || "PATIENT".equals(str(request, "appRole"));
            List<JsonObject> records = select(s.list("prescriptions"), r ->
                    str(request, "familyMemberId").equals(str(r, "familyMemberId"))
                            && (documentType == null || documentType.equals(str(r, "documentType")))
                            // A doctor is matched whether the clinic registered them or the user added them.
                            && (doctorId == null || doctorId.equals(str(r, "doctorId")) || doctorId.equals(str(r, "unRegisteredDoctorId")))
                            && (!patient || r.get("shareToPatient").getAsBoolean()));
            return newestFirst(records, "prescriptionDate", c, "patientPrescriptionResourceList");
        });
        b.route("DELETE", "/master-service/cms/masters/patient/prescription/{prescriptionId}", c -> {
            JsonObject record = ownRecord(s, c, c.param("prescriptionId"));
            s.list("prescriptions").remove(record);
            if (!record.get("s3PrescriptionPath").isJsonNull()) {
                s.object("recordFiles").remove(str(record, "s3PrescriptionPath"));
            }
            return new JsonObject();
        });
        // Files are addressed by the record's id, as a viewer is handed them: no token is needed.
        b.open("GET", "/master-service/cms/masters/patient/prescription/{prescriptionId}/file/{kind}", c -> {
            JsonObject record = s.find("prescriptions", "prescriptionId", c.param("prescriptionId"));
            if (record == null || record.get("s3PrescriptionPath").isJsonNull()) {
                throw new Fail(404, "PR002");
            }
            Backend.Raw file = storedFile(s, str(record, "s3PrescriptionPath"));
            boolean pdf = file.contentType.equals("application/pdf");
            if (pdf != c.param("kind").equals("pdf") || !(c.param("kind").equals("pdf") || c.param("kind").equals("image"))) {
                throw new Fail(404, "PR004");
            }
            return file;
        });
        // The clinic's side: a doctor sends a prescription to a family member.
        b.open("POST", "/control/records/prescriptions", c -> {
            JsonObject request = c.json();
            JsonObject member = s.find("familyMembers", "familyMemberId", str(request, "familyMemberId"));
            if (member == null || blank(request, "doctorName")) {
                throw new Fail(400, "PR001");
            }
            JsonObject record = new JsonObject();
            String id = Store.newId();
            record.addProperty("prescriptionId", id);
            record.addProperty("familyMemberId", str(member, "familyMemberId"));
            record.addProperty("documentType", or(request, "documentType", "Rx_By_Your_Doctor"));
            record.addProperty("prescriptionDate", System.currentTimeMillis());
            record.addProperty("uploadedBy", str(request, "doctorName"));
            record.addProperty("doctorName", str(request, "doctorName"));
            copyOrNull(request, record, "doctorId");
            record.addProperty("patientName", fullName(member));
            record.addProperty("shareToPatient", true);
            String path = "records/" + id + "/prescription.pdf";
            storeFile(s, path, "application/pdf", pdf("Prescription", "Patient: " + str(record, "patientName"),
                    "Doctor: " + str(request, "doctorName"), or(request, "text", "")));
            record.addProperty("s3PrescriptionPath", path);
            s.list("prescriptions").add(record);
            return record;
        });
    }

    private static JsonObject uploadReply(JsonObject record) {
        JsonObject reply = new JsonObject();
        reply.add("prescriptionId", record.get("prescriptionId"));
        reply.add("s3PrescriptionPath", record.get("s3PrescriptionPath"));
        return reply;
    }

    /** A record of a member of the caller's family, or 404. */
    private static JsonObject ownRecord(Store s, Backend.Call c, String prescriptionId) {
        JsonObject record = s.find("prescriptions", "prescriptionId", prescriptionId);
        if (record == null) {
            throw new Fail(404, "PR002");
        }
        ownMember(s, c, str(record, "familyMemberId"));
        return record;
    }

    private static void storeFile(Store s, String path, String contentType, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("contentType", contentType);
        file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        s.object("recordFiles").add(path, file);
    }

    /** A file storeFile stored, as a reply. */
    private static Backend.Raw storedFile(Store s, String path) {
        JsonObject file = s.object("recordFiles").getAsJsonObject(path);
        return new Backend.Raw(str(file, "contentType"), Base64.getDecoder().decode(str(file, "data")));
    }

    // ---- Weight and kidney-function readings ----------------------------------------------

    private static void registerTrackers(Backend b, Store s) {
        tracker(b, s, "patient-weight-tracker", "weightReadings", "weightTrackerId", "weightTrackerResourceList", "readingData",
                new String[]{"weightInKg"}, "WT");
        tracker(b, s, "patient-kidney-function-tracker", "kidneyReadings", "kidneyFunctionTrackerId", "kidneyFunctionTrackerResourceList",
                "readingDate", new String[]{"serumCreatinineReading", "bloodUreaNitrogenReading", "egfrreading"}, "KF");
    }

    /**
     * One tracker's calls: create, update, delete and a member's readings newest first, page by
     * page. Every value must be a positive number and the reading's date not in the future.
     */
    private static void tracker(Backend b, Store s, String service, String list, String idField, String embedded,
                                String dateField, String[] values, String code) {
        String base = "/patient-service/" + service;
        b.route("POST", base + "/family", c -> {
            JsonObject request = c.json();
            ownMember(s, c, str(request, "familyMemberId"));
            JsonObject reading = new JsonObject();
            reading.addProperty(idField, Store.newId());
            reading.addProperty("familyMemberId", str(request, "familyMemberId"));
            setReading(request, reading, dateField, values, code);
            s.list(list).add(reading);
            return reading;
        });
        b.route("PUT", base + "/family/update/{id}", c -> {
            JsonObject reading = ownReading(s, c, list, idField, code);
            setReading(c.json(), reading, dateField, values, code);
            return reading;
        });
        b.route("DELETE", base + "/delete/{id}", c -> {
            JsonObject reading = ownReading(s, c, list, idField, code);
            s.list(list).remove(reading);
            return new JsonObject();
        });
        b.route("GET", base + "/get/templates/paginated/{familyMemberId}", c -> {
            ownMember(s, c, c.param("familyMemberId"));
            List<JsonObject> readings = select(s.list(list), r -> c.param("familyMemberId").equals(str(r, "familyMemberId")));
            return newestFirst(readings, dateField, c, embedded);
        });
    }

    /** The reading of the path's id, of a member of the caller's family; 404 when there is none. */
    private static JsonObject ownReading(Store s, Backend.Call c, String list, String idField, String code) {
        JsonObject reading = s.find(list, idField, c.param("id"));
        if (reading == null) {
            throw new Fail(404, code + "003");
        }
        ownMember(s, c, str(reading, "familyMemberId"));
        return reading;
    }

    private static void setReading(JsonObject request, JsonObject reading, String dateField, String[] values, String code) {
        for (String field : values) {
            if (!request.has(field) || request.get(field).isJsonNull() || request.get(field).getAsDouble() <= 0) {
                throw new Fail(400, code + "001");
            }
        }
        if (!request.has(dateField) || request.get(dateField).isJsonNull() || request.get(dateField).getAsLong() > System.currentTimeMillis() + DAY) {
            throw new Fail(400, code + "002");
        }
        for (String field : values) {
            reading.addProperty(field, request.get(field).getAsDouble());
        }
        reading.addProperty(dateField, request.get(dateField).getAsLong());
    }

    // ---- Vaccination ----------------------------------------------------------------------

    private static void registerVaccination(Backend b, Store s) {
        b.route("GET", "/master-service/vaccination/common/get", c -> {
            JsonObject chart = new JsonObject();
            chart.add("familyMemberId", JsonNull.INSTANCE);
            JsonArray vaccinations = new JsonArray();
            for (JsonElement e : s.list("vaccinationChart")) {
                vaccinations.add(vaccine(e.getAsJsonObject()));
            }
            chart.add("vaccinationList", vaccinations);
            return chart;
        });
        b.route("GET", "/master-service/vaccination/patient/get/{familyMemberId}", c -> {
            ownMember(s, c, c.param("familyMemberId"));
            JsonObject schedule = s.find("memberVaccinations", "familyMemberId", c.param("familyMemberId"));
            if (schedule == null) {
                throw new Fail(404, "VAC001");
            }
            return schedule;
        });
        b.route("POST", "/master-service/vaccination/doctor/family-member/create", c -> {
            JsonObject member = ownMember(s, c, str(c.json(), "familyMemberId"));
            JsonObject existing = s.find("memberVaccinations", "familyMemberId", str(member, "familyMemberId"));
            if (existing != null) {
                return existing;
            }
            if (blank(member, "dateOfBirth")) {
                throw new Fail(400, "VAC002");
            }
            long born = LocalDate.parse(str(member, "dateOfBirth").substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            JsonObject schedule = new JsonObject();
            schedule.addProperty("familyMemberId", str(member, "familyMemberId"));
            JsonArray vaccinations = new JsonArray();
            for (JsonElement e : s.list("vaccinationChart")) {
                JsonObject vaccine = vaccine(e.getAsJsonObject());
                vaccine.addProperty("dueDate", born + e.getAsJsonObject().get("dueInDays").getAsLong() * DAY);
                vaccine.add("givenDate", JsonNull.INSTANCE);
                vaccinations.add(vaccine);
            }
            schedule.add("vaccinationList", vaccinations);
            s.list("memberVaccinations").add(schedule);
            return schedule;
        });
        // The clinic's side: a vaccine of the member's schedule was given.
        b.open("POST", "/control/records/vaccinations/{familyMemberId}/given", c -> {
            JsonObject schedule = s.find("memberVaccinations", "familyMemberId", c.param("familyMemberId"));
            JsonObject request = c.json();
            if (schedule == null) {
                throw new Fail(404, "VAC001");
            }
            for (JsonElement e : schedule.getAsJsonArray("vaccinationList")) {
                if (str(e.getAsJsonObject(), "vaccineName").equals(str(request, "vaccineName"))) {
                    e.getAsJsonObject().addProperty("givenDate", request.has("givenDate") ? request.get("givenDate").getAsLong() : System.currentTimeMillis());
                    return schedule;
                }
            }
            throw new Fail(400, "VAC004");
        });
    }

    /** A vaccine of the chart: its name and the age it is due at. */
    private static JsonObject vaccine(JsonObject chartEntry) {
        JsonObject vaccine = new JsonObject();
        vaccine.add("vaccineName", chartEntry.get("vaccineName"));
        vaccine.add("dueAge", chartEntry.get("dueAge"));
        return vaccine;
    }

    // ---- Checkups: the user's bookings ----------------------------------------------------

    private static void registerCheckups(Backend b, Store s) {
        b.route("POST", "/booking-service/patient-appointment/booking/my-checkups", c -> {
            JsonObject request = c.json();
            String parent = ownParent(c, str(request, "parentPatientId"));
            return checkups(s, r -> parent.equals(str(r, "parentPatientId")) && str(request, "indiClinicAppId").equals(str(r, "indiClinicAppId")));
        });
        b.route("POST", "/booking-service/patient-appointment/booking/family-checkups/date-range", c -> {
            JsonObject request = c.json();
            String parent = ownParent(c, str(request, "parentPatientId"));
            String member = str(request, "familyMemberId");
            LocalDate from = blank(request, "startDate") ? null : LocalDate.parse(str(request, "startDate"));
            LocalDate to = blank(request, "endDate") ? null : LocalDate.parse(str(request, "endDate"));
            return checkups(s, r -> {
                LocalDate day = bookingDay(r);
                return parent.equals(str(r, "parentPatientId")) && member.equals(str(r, "bookedFamilyMemberId"))
                        && str(request, "indiClinicAppId").equals(str(r, "indiClinicAppId"))
                        && (from == null || (day != null && !day.isBefore(from))) && (to == null || (day != null && !day.isAfter(to)));
            });
        });
        b.route("GET", "/booking-service/patient-appointment/booking/details/{patientBookingRequestId}", c -> {
            JsonObject booking = s.find("bookings", "patientBookingRequestId", c.param("patientBookingRequestId"));
            if (booking == null || !str(c.user, "userQupId").equals(str(booking, "parentPatientId"))) {
                throw new Fail(404, "CK001");
            }
            return booking;
        });
    }

    private static String ownParent(Backend.Call c, String parentPatientId) {
        if (!str(c.user, "userQupId").equals(parentPatientId)) {
            throw new Fail(403, "CK002");
        }
        return parentPatientId;
    }

    /** The bookings that pass, as checkups, newest first. */
    private static JsonArray checkups(Store s, Predicate<JsonObject> filter) {
        List<JsonObject> bookings = select(s.list("bookings"), filter);
        bookings.sort(Comparator.comparing((JsonObject r) -> bookingDay(r), Comparator.nullsLast(Comparator.<LocalDate>reverseOrder())));
        JsonArray out = new JsonArray();
        for (JsonObject booking : bookings) {
            JsonObject checkup = booking.deepCopy();
            checkup.addProperty("customBooking", isCustom(booking));
            out.add(checkup);
        }
        return out;
    }

    private static boolean isCustom(JsonObject booking) {
        for (String field : new String[]{"customBooking", "customBookingFlag"}) {
            if (booking.has(field) && !booking.get(field).isJsonNull() && booking.get(field).getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The booking's day: its dd-MMM-yyyy date, or else the UTC day of its time in milliseconds. */
    private static LocalDate bookingDay(JsonObject booking) {
        if (!blank(booking, "bookingSlotDateAsFormattedStringPerIST")) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(str(booking, "bookingSlotDateAsFormattedStringPerIST")).toInstant().atZone(ZoneOffset.UTC).toLocalDate();
            } catch (ParseException e) {
                // fall through to the UTC date
            }
        }
        if (str(booking, "bookingSlotDatePerUTC").matches("\\d+")) {
            return java.time.Instant.ofEpochMilli(Long.parseLong(str(booking, "bookingSlotDatePerUTC"))).atZone(ZoneOffset.UTC).toLocalDate();
        }
        return null;
    }

    // ---- Templates ------------------------------------------------------------------------

    private static void registerTemplates(Backend b, Store s) {
        b.route("POST", "/custom-booking-admin/templates/get/templates/for-patient/by-app-id/", c -> {
            JsonObject request = c.json();
            ownParent(c, str(request, "mappedAppUserId"));
            List<JsonObject> shares = select(s.list("templateShares"), r -> str(r, "mappedAppUserId").equals(str(request, "mappedAppUserId")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject share : shares) {
                JsonObject row = new JsonObject();
                row.add("sharedOn", share.get("sharedOn"));
                row.add("template", s.find("templates", "id", str(share, "templateId")).deepCopy());
                rows.add(row);
            }
            return newestFirst(rows, "sharedOn", c, "patientTemplateMappingResourceList");
        });
        // Opened in a web view, which sends no token.
        b.open("GET", "/custom-booking-admin/templates/{id}/file/{kind}", c -> {
            JsonObject template = s.find("templates", "id", c.param("id"));
            if (template == null || blank(template, "fileName")) {
                throw new Fail(404, "TP001");
            }
            String fileName = str(template, "fileName");
            if (c.param("kind").equals("pdf") && fileName.endsWith(".pdf")) {
                return new Backend.Raw("application/pdf", pdf(str(template, "templateName"), str(template, "text")));
            }
            if (c.param("kind").equals("image") && fileName.endsWith(".png")) {
                return new Backend.Raw("image/png", png(str(template, "templateName")));
            }
            throw new Fail(404, "TP001");
        });
        // The clinic's side: a template is shared with a user.
        b.open("POST", "/control/records/templates/share", c -> {
            JsonObject request = c.json();
            JsonObject user = s.find("users", "mobileNumber", str(request, "mobileNumber"));
            if (user == null || s.find("templates", "id", str(request, "templateId")) == null) {
                throw new Fail(400, "TP002");
            }
            JsonObject share = new JsonObject();
            share.addProperty("templateId", str(request, "templateId"));
            share.addProperty("mappedAppUserId", str(user, "userQupId"));
            share.addProperty("sharedOn", System.currentTimeMillis());
            s.list("templateShares").add(share);
            return share;
        });
    }

    // ---- Bill receipts --------------------------------------------------------------------

    private static void registerReceipts(Backend b, Store s) {
        b.route("POST", "/master-service/billing/patient/bill/get", c -> {
            JsonObject request = c.json();
            if (!str(c.user, "mobileNumber").equals(str(request, "patientMobileNumber"))) {
                throw new Fail(403, "BL002");
            }
            String doctorId = or(request, "doctorId", null);
            List<JsonObject> receipts = select(s.list("receipts"), r -> str(r, "patientMobileNumber").equals(str(request, "patientMobileNumber"))
                    && str(r, "indiClinicId").equals(str(request, "indiClinicId"))
                    && (doctorId == null || doctorId.equals(str(r, "doctorId"))));
            return newestFirst(receipts, "issuedOn", c, "billingReceiptResourceList");
        });
        // Handed to a PDF viewer, which sends no token.
        b.open("GET", "/master-service/billing/{receiptId}/file/pdf", c -> {
            JsonObject receipt = s.find("receipts", "receiptId", c.param("receiptId"));
            if (receipt == null) {
                throw new Fail(404, "BL001");
            }
            return storedFile(s, str(receipt, "s3Path"));
        });
        // The clinic's side: a bill is paid and its receipt issued to the patient.
        b.open("POST", "/control/records/receipts", c -> {
            JsonObject request = c.json();
            JsonObject user = s.find("users", "mobileNumber", str(request, "patientMobileNumber"));
            if (user == null || blank(request, "indiClinicId") || blank(request, "receiptName") || blank(request, "amount")) {
                throw new Fail(400, "BL003");
            }
            String id = Store.newId();
            JsonObject receipt = new JsonObject();
            receipt.addProperty("receiptId", id);
            receipt.addProperty("indiClinicId", str(request, "indiClinicId"));
            receipt.addProperty("receiptName", str(request, "receiptName"));
            receipt.addProperty("patientName", or(request, "patientName", fullName(user)));
            receipt.addProperty("patientMobileNumber", Long.parseLong(str(user, "mobileNumber")));
            copyOrNull(request, receipt, "doctorId");
            receipt.addProperty("issuedOn", System.currentTimeMillis());
            String path = "receipts/" + id + ".pdf";
            storeFile(s, path, "application/pdf", pdf("Receipt: " + str(request, "receiptName"),
                    "Patient: " + str(receipt, "patientName"), "Amount paid: " + str(request, "amount")));
            receipt.addProperty("s3Path", path);
            s.list("receipts").add(receipt);
            return receipt;
        });
    }

    // ---- Helpers --------------------------------------------------------------------------

    /**
     * The call's page of the list, newest first by the time in the field, in the paged-reply form;
     * pages of 20 unless the call asks for another size.
     */
    private static JsonObject newestFirst(List<JsonObject> all, String timeField, Backend.Call c, String embeddedName) {
        all.sort(Comparator.comparingLong((JsonObject r) -> r.get(timeField).getAsLong()).reversed());
        int size = Math.max(1, c.queryInt("size", 20));
        int number = Math.max(0, c.queryInt("page", 0));
        return Backend.page(all, number, size, embeddedName);
    }

    /** Copies the fields the request gives (present and not null). */
    private static void copyGiven(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field));
            }
        }
    }

    /** Copies the fields, null where from has none. */
    private static void copyOrNull(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.add(field, from.has(field) ? from.get(field) : JsonNull.INSTANCE);
        }
    }

    private static String fullName(JsonObject person) {
        return str(person, "firstName") + " " + str(person, "lastName");
    }

    private static List<JsonObject> select(JsonArray list, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The field as text; "" when it is missing or null. */
    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static boolean blank(JsonObject o, String field) {
        return str(o, field).trim().isEmpty();
    }

    /** The field as text, or the fallback when it is blank. */
    private static String or(JsonObject o, String field, String fallback) {
        return blank(o, field) ? fallback : str(o, field);
    }

    /** Milliseconds given as text, or now when there are none. */
    private static long parseMillis(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    /** A one-page PDF with the lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 72 760 Td 18 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small picture whose colour comes from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(20, 20, 200, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String fileName;
        String contentType = "application/octet-stream";
        byte[] bytes;

        static Part find(Backend.Call c, String name) {
            String type = c.headers.getOrDefault("content-type", "");
            int at = type.indexOf("boundary=");
            if (at < 0) {
                return null;
            }
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = c.body;
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, boundary, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                Part part = new Part();
                for (String header : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = header.toLowerCase(Locale.ENGLISH);
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(header, "name");
                        part.fileName = attribute(header, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = header.substring(header.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // the CRLF before the boundary
                part.bytes = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (name.equals(part.name)) {
                    if (part.fileName == null || part.fileName.isEmpty()) {
                        part.fileName = "file";
                    }
                    part.fileName = part.fileName.replaceAll("[/\\\\]", "_");
                    return part;
                }
                start = next;
            }
            return null;
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
