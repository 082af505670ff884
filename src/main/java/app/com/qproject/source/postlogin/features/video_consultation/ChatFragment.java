/*
 * Shows and writes one consultation's chat. onCreateView builds the room path from the two +91 ids
 * and hands a date-ordered query to ChatAdapter, which listens only between onStart and onStop and
 * calls back here for item counts, taps and deletes. Text goes straight to send. An attachment
 * takes the path picker, onActivityResult, copyToCache, upload, then onSuccess, which builds the
 * message with the type kept in mPendingAttachmentType. newMessage and send create every message
 * this fragment writes, and each gets a fresh push key that is also stored inside it as messageId,
 * so onItemDelete can remove it by that key.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.Utils.TouchSupressListner;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.rajat.pdfviewer.PdfViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

/**
 * The chat of one consultation ("CONSULTATION_PAYLOAD", a ConsultationModel) between the user and
 * the doctor. Both are known in the chat by "+91" and their mobile number; the messages live in
 * the Realtime Database under chats/{user}_{doctor}/messages. Text is sent as is; an image or a
 * PDF is first uploaded to the server and sent as its address. The chat of a closed consultation
 * can be read but not written to.
 */
public class ChatFragment extends Fragment implements ChatAdapter.OnMessageClickListener, View.OnClickListener, NetworkResponseHandler {

    /**
     * Ties the picker's answer back to onActivityResult; results with any other request code are
     * ignored there.
     */
    private static final int ATTACHMENT_REQUEST_CODE = 7;
    /**
     * These values are written into every sent message's attachmentType, so messages already
     * stored keep whatever numbers were current when they were sent.
     */
    static final int TYPE_IMAGE = 2;
    static final int TYPE_PDF = 5;
    static final int TYPE_TEXT = 6;

    private View mParentView;
    private RecyclerView mChatList;
    private TextView mNoMessages;
    private EditText mMessageInput;
    private ChatAdapter mAdapter;
    private DatabaseReference mMessages;
    private String mSenderId;
    /**
     * The room key puts the user's id before the doctor's, so the same pair always maps to one
     * room only in that order.
     */
    private String mDoctorChatId;
    /**
     * Set in onResume and used by onImageClick to push the photo viewer, so image taps rely on
     * onResume having run.
     */
    private MasterFragment mMasterFragment;
    /**
     * Set when a file is picked and read when the upload answer arrives; it holds one value, so it
     * reflects the most recent pick.
     */
    private int mPendingAttachmentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.chat_fragment, container, false);
        mParentView.setOnTouchListener(new TouchSupressListner());
        // The fragment must be created with a ConsultationModel under "CONSULTATION_PAYLOAD";
        // without it the next line fails.
        ConsultationModel consultation = (ConsultationModel) getArguments().getSerializable("CONSULTATION_PAYLOAD");
        ((TextView) mParentView.findViewById(R.id.doctor_name)).setText(consultation.getDoctorName());
        mNoMessages = mParentView.findViewById(R.id.no_messages);
        mMessageInput = mParentView.findViewById(R.id.message_input);
        mParentView.findViewById(R.id.btn_send).setOnClickListener(this);
        mParentView.findViewById(R.id.btn_attach).setOnClickListener(this);
        // Only the exact status "CLOSED" hides the input bar; any other value, null included,
        // leaves the chat writable, and the messages show either way.
        if ("CLOSED".equals(consultation.getChatStatus())) {
            mParentView.findViewById(R.id.input_bar).setVisibility(View.GONE);
        }

        mSenderId = "+91" + DataCacheManager.getInstance(getContext()).getData("mobile_number");
        mDoctorChatId = "+91" + consultation.getDoctorMobileNumber();
        // For the numbers A and B this is chats/+91A_+91B/messages.
        mMessages = FirebaseDatabase.getInstance().getReference().child("chats")
                .child(mSenderId + "_" + mDoctorChatId).child("messages");
        // The query sorts the room's messages by their date field, ascending epoch milliseconds,
        // so the oldest comes first.
        mAdapter = new ChatAdapter(mMessages.orderByChild("date"), mSenderId, getContext(), this);
        mChatList = mParentView.findViewById(R.id.chat_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short conversation pinned to the bottom of the list, next
        // to the input bar.
        layoutManager.setStackFromEnd(true);
        mChatList.setLayoutManager(layoutManager);
        mChatList.setAdapter(mAdapter);
        return mParentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter listens only while the fragment is started; onStop ends the listening so no
        // updates reach a stopped screen.
        mAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) getActivity()).setLeftChevron();
        ((QupHomeActivity) getActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) getActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            // Input is trimmed, so whitespace-only text sends nothing and stays in the field.
            String text = mMessageInput.getText().toString().trim();
            if (!text.isEmpty()) {
                ChatModel message = newMessage(TYPE_TEXT);
                message.setBody(text);
                send(message);
                // The field is cleared as soon as the write is started, whether or not the
                // database write later succeeds.
                mMessageInput.setText("");
            }
        } else if (view.getId() == R.id.btn_attach) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // The wildcard type with EXTRA_MIME_TYPES lets a picker that honours the extra offer
            // only images and PDFs.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            try {
                startActivityForResult(intent, ATTACHMENT_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), R.string.chat_no_file_picker, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a result without a Uri all end here.
        if (requestCode != ATTACHMENT_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String mimeType = getActivity().getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        // Only the exact type application/pdf gives a PDF message; every other type, the
        // octet-stream fallback included, is sent as an image.
        mPendingAttachmentType = "application/pdf".equals(mimeType) ? TYPE_PDF : TYPE_IMAGE;
        try {
            // The content is copied into a real file because TypedFile uploads a File; a failed
            // copy shows the toast below and nothing is uploaded.
            File file = copyToCache(uri);
            // The answer comes back through GenericResponseHandler to this fragment's onSuccess or
            // onError; the network manager itself is passed as the Retrofit callback.
            QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
            networkManager.getBaseAdapter(getActivity()).create(ChatServiceInterface.class)
                    .uploadAttachment(new TypedFile(mimeType, file), networkManager);
        } catch (IOException e) {
            Toast.makeText(getContext(), R.string.chat_attachment_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Names the copy after the provider's display name cut to its last path segment, so
     * "docs/report.pdf" becomes "report.pdf"; a missing, empty, "." or ".." name falls back to
     * "attachment".
     */
    private File copyToCache(Uri uri) throws IOException {
        String name = "attachment";
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                String displayName = new File(cursor.getString(0)).getName();
                if (!displayName.isEmpty() && !".".equals(displayName) && !"..".equals(displayName)) {
                    name = displayName;
                }
            }
        }
        // FileOutputStream truncates an existing cache file of the same name, so a later pick with
        // the same name replaces the earlier copy.
        File file = new File(getActivity().getCacheDir(), name);
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                // openInputStream can return null; turning that into IOException routes it to the
                // caller's failure toast.
                throw new IOException("No content at " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public void onSuccess(Object responseBean) {
        // Only an Attachment answer produces a message; any other response is ignored.
        if (responseBean instanceof ChatModel.Attachment) {
            ChatModel message = newMessage(mPendingAttachmentType);
            message.setAttachment((ChatModel.Attachment) responseBean);
            send(message);
        }
    }

    @Override
    public void onError(Object errorBean) {
        // Upload failures reported by the server or network end here; copy failures already
        // toasted in onActivityResult.
        Toast.makeText(getContext(), R.string.chat_attachment_failed, Toast.LENGTH_SHORT).show();
    }

    private ChatModel newMessage(int attachmentType) {
        ChatModel message = new ChatModel();
        message.setSenderId(mSenderId);
        message.setReceiverId(mDoctorChatId);
        // The date comes from the device clock, so the order of the list follows each sender's
        // clock.
        message.setDate(System.currentTimeMillis());
        message.setAttachmentType(attachmentType);
        return message;
    }

    private void send(ChatModel message) {
        // push creates a new unique child key on the client; it is stored in the message before
        // the write so the record and its key agree.
        DatabaseReference reference = mMessages.push();
        message.setMessageId(reference.getKey());
        reference.setValue(message);
    }

    @Override
    public void onJoinClick(String path) {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = Uri.parse("https://" + path);
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.chat_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageClick(ChatModel message) {
        Bundle bundle = new Bundle();
        // PhotoViewFragment takes the image address from the "IMAGEVIEW" argument.
        bundle.putString("IMAGEVIEW", message.getAttachment().getUrl());
        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        photoViewFragment.setArguments(bundle);
        mMasterFragment.loadFragment(photoViewFragment, true);
    }

    @Override
    public void onPDFClick(ChatModel message) {
        // The viewer loads the PDF from its address, titled with the attachment's name, using the
        // Downloads directory name.
        startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(getContext(), message.getAttachment().getUrl(),
                message.getAttachment().getName(), Environment.DIRECTORY_DOWNLOADS, true));
    }

    @Override
    public void onItemCount(int count) {
        // The empty label shows only at count 0; otherwise the list jumps to the last item so the
        // newest message is visible.
        mNoMessages.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            mChatList.scrollToPosition(count - 1);
        }
    }

    @Override
    public void onItemDelete(ChatModel message) {
        // Only messages this user sent, and that carry a key, are removed; a delete on any other
        // message does nothing.
        if (mSenderId.equals(message.getSenderId()) && message.getMessageId() != null) {
            mMessages.child(message.getMessageId()).removeValue();
        }
    }
}
