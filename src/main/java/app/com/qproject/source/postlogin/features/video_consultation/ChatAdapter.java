/*
 * Binds a live Firebase query of chat messages to a list, using one layout for messages the
 * current user sent and another for everyone else's. Each holder's bind resets its views, then
 * shows text, an image or a PDF preview according to the attachment type. It also formats the
 * timestamp and turns the first web URL in the body into a button. Taps, copy and delete choices,
 * and the item count after each data change all go out through one listener. The context and
 * listener are static, so every holder uses the ones from the most recently constructed adapter.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.Query;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatAdapter extends FirebaseRecyclerAdapter<ChatModel, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_SENDER = 1;
    private static final int VIEW_TYPE_RECEIVER = 2;
    /**
     * Static so the static holder classes can reach it. Each constructor call overwrites it for
     * all adapters.
     */
    private static Context context;
    static OnMessageClickListener onMessageClickListener;
    private final String currentUserID;
    private static int itemCount=-1;

    public ChatAdapter(@NonNull Query query,
                       String senderUid, Context context, OnMessageClickListener listener) {
        // The query is mapped to ChatModel, so each snapshot must deserialize into that class to
        // appear in the list.
        super(new FirebaseRecyclerOptions.Builder<ChatModel>()
                .setQuery(query, ChatModel.class)
                .build());

        this.currentUserID = senderUid;
        ChatAdapter.context = context;
        onMessageClickListener = listener;

    }

    @Override
    public void onDataChanged() {
        // Runs after the adapter has applied a batch of query changes. The listener receives the
        // current number of messages, which can be zero.
        super.onDataChanged();
        int itemCount = getItemCount();
        // Notify the listener
        onMessageClickListener.onItemCount(itemCount);
    }

    @Override
    public int getItemViewType(int position) {
        ChatModel message = getItem(position);
        // A message whose sender id equals the id passed to the constructor gets VIEW_TYPE_SENDER.
        // Any other id gets VIEW_TYPE_RECEIVER.
        if (message.getSenderId().equals(currentUserID)) {
            return VIEW_TYPE_SENDER;
        } else {
            return VIEW_TYPE_RECEIVER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sender rows inflate chat_right and receiver rows inflate chat_left. Both layouts must
        // contain the view ids the holders look up.
        if (viewType == VIEW_TYPE_SENDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_right, parent, false);
            return new SenderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_left, parent, false);
            return new ReceiverViewHolder(view);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, ChatModel model) {
        // The holder type already encodes the sender check, so the ids are not compared again
        // here.
        if (holder instanceof SenderViewHolder) {
            ((SenderViewHolder) holder).bind(model);
        } else if (holder instanceof ReceiverViewHolder) {
            ((ReceiverViewHolder) holder).bind(model);
        }
    }

    private static class SenderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMessage, tvTime, btnJoin;
        private final LinearLayout lvRoot;
        private final ImageView ivImage;
        private final CardView lvImage;
        private final CharSequence joinLabel;

        SenderViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnJoin = itemView.findViewById(R.id.btn_join);
            lvRoot = itemView.findViewById(R.id.lvRoot);
            ivImage = itemView.findViewById(R.id.iv_image);
            lvImage = itemView.findViewById(R.id.lv_image);
            // The layout's original button text is kept so that a later bind can restore it after
            // a recycled row was relabelled Open.
            joinLabel = btnJoin.getText();
        }

        void bind(final ChatModel message) {
            // Holders are recycled, so every view and the long-press handler are reset before this
            // message is applied. Otherwise a previous row's image or menu would carry over.
            btnJoin.setVisibility(View.GONE);

            ivImage.setVisibility(View.GONE);
            lvImage.setVisibility(View.GONE);
            itemView.setOnLongClickListener(null);
            // Text rows show only the message. Image and PDF rows hide it and show the image card.
            // Any other attachment type shows neither.
            if (message.getAttachmentType() == ChatFragment.TYPE_TEXT)
                tvMessage.setVisibility(View.VISIBLE);
            else
                tvMessage.setVisibility(View.GONE);
            if (message.getAttachmentType() == ChatFragment.TYPE_IMAGE || message.getAttachmentType() == ChatFragment.TYPE_PDF) {
                ivImage.setVisibility(View.VISIBLE);
                lvImage.setVisibility(View.VISIBLE);
            }

            // Reads the stored date as milliseconds since the epoch and prints the day, short
            // month name, two-digit year and 12-hour time with AM/PM in the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh:mm a",
                    Locale.getDefault());
            String time = sdf.format(new Date(message.getDate()));
            tvTime.setText(time);

            if (message.getAttachmentType() == ChatFragment.TYPE_PDF) {
                // A PDF shows a fixed preview drawable rather than the file itself. The tap hands
                // the whole message to the listener.
                Glide.with(context).load(R.drawable.ic_preview_pdf).into(ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onPDFClick(message);
                    }
                });
            } else if (message.getAttachmentType() == ChatFragment.TYPE_IMAGE) {
                // Images load from the attachment URL through Glide, which fetches them
                // asynchronously into the reused view.
                Glide.with(context).load(message.getAttachment().getUrl()).into(ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onImageClick(message);
                    }
                });

            } else if (message.getAttachmentType() == ChatFragment.TYPE_TEXT) {

                // The menu is attached only to text rows. Copy takes the text view's content at
                // the moment of the tap, which is the body with the link removed when the link is
                // stripped below.
                PopupMenu popupMenu = new PopupMenu(context, itemView);
                popupMenu.getMenu().add(Menu.NONE, 0, 0, "Copy");
                popupMenu.getMenu().add(Menu.NONE, 1, 1, "Delete");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == 0) {
                            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label",
                                    tvMessage.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                        }
                        if(id == 1){
                            onMessageClickListener.onItemDelete(message);
                        }
                        return false;
                    }

                });

                // Returning true consumes the long press, so no other click handling fires for it.
                itemView.setOnLongClickListener(v -> {
                    popupMenu.show();
                    return true;
                });

            }

            // Only the first web URL found in the body drives the button; any later links stay in
            // the text.
            final Pattern p = Patterns.WEB_URL;
            // A null body hides the text view, even on a text row.
            if (message.getBody() != null) {
                final Matcher m = p.matcher(message.getBody());
                if (m.find()) {
                    final String url = m.group();
                    // A match of five characters or fewer leaves the button hidden, though its
                    // click handler is still attached below.
                    if(url!=null && url.length()>5)
                        btnJoin.setVisibility(View.VISIBLE);

                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMessageClickListener.onJoinClick(url);
                        }
                    });

                    // For links containing the checked host string, the button keeps the layout's
                    // label and the URL is cut out of the shown text. Any other link keeps the
                    // full body and labels the button Open. For example, a sentence followed by
                    // such a host link displays just the sentence.
                    if (url.contains("railway.app")) {
                        btnJoin.setText(joinLabel);
                        tvMessage.setText(message.getBody().replace(url, ""));
                    }else{
                        btnJoin.setText("Open");
                        tvMessage.setText(message.getBody());
                    }
                } else
                    tvMessage.setText(message.getBody());
            } else
                tvMessage.setVisibility(View.GONE);
        }
    }

    private static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMessage, tvTime, btnJoin;
        private final LinearLayout lvRoot;
        private final ImageView ivImage;
        private final CardView lvImage;
        private final CharSequence joinLabel;

        ReceiverViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnJoin = itemView.findViewById(R.id.btn_join);
            lvRoot = itemView.findViewById(R.id.lvRoot);

            ivImage = itemView.findViewById(R.id.iv_image);
            lvImage = itemView.findViewById(R.id.lv_image);
            joinLabel = btnJoin.getText();
        }

        /**
         * Mirrors the sender bind step for step, except for the long-press menu.
         */
        void bind(final ChatModel message) {
            btnJoin.setVisibility(View.GONE);

            ivImage.setVisibility(View.GONE);
            lvImage.setVisibility(View.GONE);
            itemView.setOnLongClickListener(null);

            if (message.getAttachmentType() == ChatFragment.TYPE_TEXT)
                tvMessage.setVisibility(View.VISIBLE);
            else
                tvMessage.setVisibility(View.GONE);
            if (message.getAttachmentType() == ChatFragment.TYPE_IMAGE || message.getAttachmentType() == ChatFragment.TYPE_PDF) {
                ivImage.setVisibility(View.VISIBLE);
                lvImage.setVisibility(View.VISIBLE);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh:mm a",
                    Locale.getDefault());
            String time = sdf.format(new Date(message.getDate()));
            tvTime.setText(time);

            if (message.getAttachmentType() == ChatFragment.TYPE_PDF) {
                Glide.with(context).load(R.drawable.ic_preview_pdf).into(ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onPDFClick(message);
                    }
                });
            } else if (message.getAttachmentType() == ChatFragment.TYPE_IMAGE) {
                Glide.with(context).load(message.getAttachment().getUrl()).into(ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onImageClick(message);
                    }
                });
            } else if (message.getAttachmentType() == ChatFragment.TYPE_TEXT) {

                // Receiver rows offer Copy only; Delete appears only on the sender's own messages.
                PopupMenu popupMenu = new PopupMenu(context, itemView);
                popupMenu.getMenu().add(Menu.NONE, 0, 0, "Copy");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == 0) {
                            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label",
                                    tvMessage.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }

                });

                itemView.setOnLongClickListener(v -> {
                    popupMenu.show();
                    return true;
                });

            }

            // Link handling matches the sender side: first URL only, the same length check and the
            // same host test.
            final Pattern p = Patterns.WEB_URL;
            if (message.getBody() != null) {
                final Matcher m = p.matcher(message.getBody());
                if (m.find()) {
                    final String url = m.group();
                    if(url!=null && url.length()>5)
                        btnJoin.setVisibility(View.VISIBLE);

                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMessageClickListener.onJoinClick(url);
                        }
                    });

                    if (url.contains("railway.app")) {
                        btnJoin.setText(joinLabel);
                        tvMessage.setText(message.getBody().replace(url, ""));
                    }else{
                        btnJoin.setText("Open");
                        tvMessage.setText(message.getBody());
                    }
                } else
                    tvMessage.setText(message.getBody());
            } else
                tvMessage.setVisibility(View.GONE);

        }
    }

    /**
     * Every user action leaves the adapter through this one listener, which the owning screen
     * implements.
     */
    public interface OnMessageClickListener {
        /**
         * Receives the URL matched in the body, not the whole message.
         */
        void onJoinClick(String path);
        void onImageClick(ChatModel message);
        void onPDFClick(ChatModel message);
        /**
         * Called from onDataChanged with the adapter's current item count.
         */
        void onItemCount(int count);
        /**
         * Fired only from the Delete entry of a sender row's long-press menu.
         */
        void onItemDelete(ChatModel message);
    }
}
