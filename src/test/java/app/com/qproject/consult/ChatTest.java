package app.com.qproject.consult;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rajat.pdfviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ActiveFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ChatFragment;
import app.com.qproject.source.postlogin.features.video_consultation.ConsultationFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Q5 the chat of an open consultation with Dr. Mehta: text both ways, a link to join, deleting
 * one's own message, and images and PDFs sent through the server.
 */
public class ChatTest extends ConsultAppTest {

    private static final String PATIENT = "+919876543210";
    private static final String DOCTOR = "+919000000101";

    @Test
    public void textGoesBothWaysAndOnlyOwnMessagesCanBeDeleted() {
        QupHomeActivity home = signedInHome();
        ChatFragment chat = openChat(home);
        assertEquals(View.VISIBLE, chat.requireView().findViewById(R.id.no_messages).getVisibility());

        ((EditText) chat.requireView().findViewById(R.id.message_input)).setText("Is the swelling normal?");
        chat.requireView().findViewById(R.id.btn_send).performClick();
        row(chat, R.id.chat_list, "Is the swelling normal?");
        Map<?, ?> sent = (Map<?, ?>) messages().values().iterator().next();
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
        DatabaseReference pushed = room().push();
        answer.put("messageId", pushed.getKey());
        pushed.setValue(answer);
        View theirs = row(chat, R.id.chat_list, "Yes. Join me at https://meet.example.org/mehta");
        theirs.findViewById(R.id.btn_join).performClick();
        assertEquals(Uri.parse("https://meet.example.org/mehta"), started(home, intent -> Intent.ACTION_VIEW.equals(intent.getAction())).getData());

        theirs.performLongClick();
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        row(chat, R.id.chat_list, "Is the swelling normal?").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        waitUntil("the message deleted", () -> messages().size() == 1 && !texts(chat.requireView()).contains("Is the swelling normal?"));
        assertEquals(DOCTOR, ((Map<?, ?>) messages().values().iterator().next()).get("senderId"));
    }

    @Test
    public void imagesAndPdfsAreSentThroughTheServer() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "consult.test.files");
        QupHomeActivity home = signedInHome();
        ChatFragment chat = openChat(home);

        attach(home, chat, "report.pdf", "application/pdf", "%PDF-1.4 report");
        View pdf = waitFor("the PDF in the chat", () -> rowOfType(chat, 5L));
        String pdfUrl = attachmentUrl(5L);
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
        PhotoViewFragment photo = waitFor("the photo", () -> shown(home, PhotoViewFragment.class));
        assertEquals(attachmentUrl(2L), photo.requireArguments().getString("IMAGEVIEW"));
    }

    /** From the home landing through the hub's active tab to the chat with Dr. Mehta. */
    private static ChatFragment openChat(QupHomeActivity home) {
        paidAtDesk("doc-mehta");
        fromLanding(home, R.id.online_ConsultationBtn, ConsultationFragment.class);
        ActiveFragment active = waitFor("the active tab", () -> shown(home, ActiveFragment.class));
        row(active, R.id.rvTemplates, "Dr. Anil Mehta").performClick();
        return waitFor("the chat", () -> shown(home, ChatFragment.class));
    }

    private static DatabaseReference room() {
        return FirebaseDatabase.getInstance().getReference().child("chats").child(PATIENT + "_" + DOCTOR).child("messages");
    }

    /** The room's messages as the database holds them, by key. */
    private static Map<?, ?> messages() {
        Object[] value = new Object[1];
        room().addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.exists() ? snapshot.getValue() : new HashMap<>();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        return waitFor("the room", () -> (Map<?, ?>) value[0]);
    }

    private static String attachmentUrl(long type) {
        for (Object message : messages().values()) {
            if (((Map<?, ?>) message).get("attachmentType").equals(type)) {
                return (String) ((Map<?, ?>) ((Map<?, ?>) message).get("attachment")).get("url");
            }
        }
        return null;
    }

    /** The chat's row showing an attachment of that type, once it is there. */
    private static View rowOfType(ChatFragment chat, long type) {
        if (attachmentUrl(type) == null) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView list = chat.requireView().findViewById(R.id.chat_list);
        idleFor(20);
        int position = 0;
        for (Object message : messages().values()) {
            if (((Map<?, ?>) message).get("attachmentType").equals(type)) {
                list.scrollToPosition(position);
                idleFor(20);
                return list.findViewHolderForAdapterPosition(position) == null ? null : list.findViewHolderForAdapterPosition(position).itemView;
            }
            position++;
        }
        return null;
    }

    /** Picks a file in the system's file picker, as the user would after tapping Attach. */
    private static void attach(Activity home, ChatFragment chat, String name, String type, String content) throws Exception {
        PickedFiles.add(name, type, content);
        chat.requireView().findViewById(R.id.btn_attach).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://consult.test.files/" + name)));
    }

    /** The files the picker offers, as a documents provider would serve them. */
    public static class PickedFiles extends ContentProvider {
        private static final Map<String, String[]> FILES = new HashMap<>();

        static void add(String name, String type, String content) {
            FILES.put(name, new String[]{type, content});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return FILES.get(uri.getLastPathSegment())[0];
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("picked", uri.getLastPathSegment());
                Files.write(file.toPath(), FILES.get(uri.getLastPathSegment())[1].getBytes());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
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
