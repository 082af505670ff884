/*
 * Drives the consultation chat against the test backend and the Realtime Database: openChat seeds
 * an open consultation, signs in and taps it on the home landing, and each test checks its actions
 * both on screen and in the database. messages() reads the room back by running the main looper
 * until a single-value read returns, and rowOfType pairs those messages with the chat list's rows
 * by position. Files reach the app's picker through PickedFiles, whose authority must be
 * registered before attach builds URIs on it.
 */
package app.com.qproject.consult;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.Home.fragment.HomeLandingFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat of an open consultation with Dr. Mehta, opened from the home landing's strip of
 * active consultations: text both ways, a link to join, deleting one's own message, and images
 * and PDFs sent through the server.
 */
public class ChatTest extends ConsultAppTest {

    /**
     * PATIENT is the +91 form of the signed-in MOBILE; with DOCTOR it names the room, and the sent
     * message's senderId is checked against it, so both must match what the app writes.
     */
    private static final String PATIENT = "+919876543210";
    private static final String DOCTOR = "+919000000101";

    @Test
    public void textGoesBothWaysAndOnlyOwnMessagesCanBeDeleted() {
        // The room starts empty because the base class removes the whole database after each test,
        // so the empty-state view shows first.
        ChatFragment chat = openChat();
        QupHomeActivity home = (QupHomeActivity) chat.requireActivity();
        assertEquals(View.VISIBLE, chat.requireView().findViewById(R.id.no_messages).getVisibility());

        ((EditText) chat.requireView().findViewById(R.id.message_input)).setText("Is the swelling normal?");
        chat.requireView().findViewById(R.id.btn_send).performClick();
        row(chat, R.id.chat_list, "Is the swelling normal?");
        // Read from the database, not the screen; index 0 is this room's only message so far.
        // Firebase returns whole numbers as Long, so the type is compared with 6L, which an
        // Integer 6 would not equal.
        Map<?, ?> sent = messages().get(0);
        assertEquals(PATIENT, sent.get("senderId"));
        assertEquals(6L, sent.get("attachmentType"));
        assertEquals(View.GONE, chat.requireView().findViewById(R.id.no_messages).getVisibility());

        // The doctor's app writes the answer into the same room.
        Map<String, Object> answer = new HashMap<>();
        answer.put("senderId", DOCTOR);
        answer.put("receiverId", PATIENT);
        answer.put("body", "Yes. Join me at https://meet.example.org/mehta");
        answer.put("date", System.currentTimeMillis());
        answer.put("attachmentType", 6);
        // push() makes the key first, so the message can carry it in messageId before the single
        // setValue writes it.
        DatabaseReference pushed = room().push();
        answer.put("messageId", pushed.getKey());
        pushed.setValue(answer);
        View theirs = row(chat, R.id.chat_list, "Yes. Join me at https://meet.example.org/mehta");
        theirs.findViewById(R.id.btn_join).performClick();
        assertEquals(Uri.parse("https://meet.example.org/mehta"), started(home, intent -> Intent.ACTION_VIEW.equals(intent.getAction())).getData());

        // The doctor's message gets a one-item menu; the patient's own has more, and item 1
        // deletes it, as the wait below confirms.
        theirs.performLongClick();
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        row(chat, R.id.chat_list, "Is the swelling normal?").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        // Both conditions are needed: the database entry must go and the row must leave the list.
        waitUntil("the message deleted", () -> messages().size() == 1 && !texts(chat.requireView()).contains("Is the swelling normal?"));
        assertEquals(DOCTOR, messages().get(0).get("senderId"));
    }

    @Test
    public void imagesAndPdfsAreSentThroughTheServer() throws Exception {
        // The authority must equal the one attach puts in its URIs, and the provider must exist
        // before any file is picked.
        Robolectric.setupContentProvider(PickedFiles.class, "consult.test.files");
        ChatFragment chat = openChat();
        QupHomeActivity home = (QupHomeActivity) chat.requireActivity();

        attach(home, chat, "report.pdf", "application/pdf", "%PDF-1.4 report");
        // Type 5 marks the PDF and type 2 the image in attachmentType; the row is looked up only
        // once the message is stored.
        View pdf = waitFor("the PDF in the chat", () -> rowOfType(chat, 5L));
        String pdfUrl = attachmentUrl(5L);
        // Downloading the stored address and comparing bytes shows the file reached the server
        // intact and is served from there.
        try (InputStream in = new URL(pdfUrl).openStream()) {
            assertArrayEquals("%PDF-1.4 report".getBytes(), in.readAllBytes());
        }
        pdf.findViewById(R.id.iv_image).performClick();
        Intent viewer = started(home, component(PdfViewerActivity.class.getName()));
        assertEquals(pdfUrl, viewer.getStringExtra(PdfViewerActivity.FILE_URL));
        assertEquals("report.pdf", viewer.getStringExtra(PdfViewerActivity.FILE_TITLE));

        attach(home, chat, "rash.png", "image/png", "png bytes");
        View image = waitFor("the image in the chat", () -> rowOfType(chat, 2L));
        image.findViewById(R.id.iv_image).performClick();
        // An image opens an in-app fragment rather than an activity; its IMAGEVIEW argument holds
        // the same address the room stores.
        PhotoViewFragment photo = waitFor("the photo", () -> shown(home, PhotoViewFragment.class));
        assertEquals(attachmentUrl(2L), photo.requireArguments().getString("IMAGEVIEW"));
    }

    /** Signs in with an open consultation and opens its chat from the home landing's strip. */
    private static ChatFragment openChat() {
        // Must run before signing in, so the landing's strip already lists this consultation when
        // the home screen loads.
        paidAtDesk("doc-mehta");
        QupHomeActivity home = signedInHome();
        row(shown(home, HomeLandingFragment.class), R.id.consultation_active_booking_list, "Dr. Anil Mehta").performClick();
        return waitFor("the chat", () -> shown(home, ChatFragment.class));
    }

    private static DatabaseReference room() {
        // Here the path is chats/+919876543210_+919000000101/messages; the two numbers in the
        // other order would name another room.
        return FirebaseDatabase.getInstance().getReference().child("chats").child(PATIENT + "_" + DOCTOR).child("messages");
    }

    /** The room's messages as the database holds them, in the order they were sent. */
    private static List<Map<?, ?>> messages() {
        // A one-element array lets the anonymous listener hand its result out; waitFor runs the
        // main looper until the callback fills it.
        Object[] value = new Object[1];
        room().addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                List<Object> messages = new ArrayList<>();
                for (com.google.firebase.database.DataSnapshot message : snapshot.getChildren()) {
                    messages.add(message.getValue());
                }
                value[0] = messages;
            }

            // On a cancelled read the value stays null, so waitFor fails after 15 s instead of
            // returning.
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        @SuppressWarnings("unchecked") List<Map<?, ?>> messages = waitFor("the room", () -> (List<Map<?, ?>>) value[0]);
        return messages;
    }

    /** The address of the first attachment of that type in the room, or null. */
    private static String attachmentUrl(long type) {
        for (Map<?, ?> message : messages()) {
            // type is boxed to Long, matching how Firebase returns numbers; a message without
            // attachmentType would throw here.
            if (message.get("attachmentType").equals(type)) {
                return (String) ((Map<?, ?>) message.get("attachment")).get("url");
            }
        }
        return null;
    }

    /** The chat's row showing the first attachment of that type, once it is there. */
    private static View rowOfType(ChatFragment chat, long type) {
        RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        List<Map<?, ?>> messages = messages();
        for (int position = 0; position < messages.size(); position++) {
            // The room index is used as the adapter position, so this relies on the list showing
            // one row per stored message in the same order.
            if (messages.get(position).get("attachmentType").equals(type)) {
                list.scrollToPosition(position);
                // Scrolling only requests a layout; running the clock 20 ms lets it happen, and a
                // still-unbound row gives null so waitFor retries.
                idleFor(20);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                return row == null ? null : row.itemView;
            }
        }
        return null;
    }

    /** Picks a file in the system's file picker, as the user would after tapping Attach. */
    private static void attach(Activity home, ChatFragment chat, String name, String type, String content) throws Exception {
        PickedFiles.add(name, type);
        Uri picked = Uri.parse("content://consult.test.files/" + name);
        shadowOf(home.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(content.getBytes()));
        chat.requireView().findViewById(R.id.btn_attach).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers the picker's result as if the user chose the file, which starts the send
        // through the server.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The files the picker offers, named and typed as a documents provider gives them. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Static, so names added by one test stay for later ones; a name never added gives a null
         * type.
         */
        private static final Map<String, String> TYPES = new HashMap<>();

        static void add(String name, String type) {
            TYPES.put(name, type);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return TYPES.get(uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // One row whose display name is the URI's last segment, whatever projection is asked;
            // the viewer's title report.pdf comes from here.
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
