// Stand-in for the customer-service chat SDK the app was built for, which is not served by the
// registry (nor is its chat service; stubs/server answers for it under chat/). Written from this
// app's callers only (util/ChatUtil and the chat view of res/layout/activity_ke_fu.xml): text
// messages to and from customer service, nothing else.
package stubchat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The signed-in chat account's conversation with customer service. While signed in it asks the
 * service for the conversation every few seconds and tells the listener each change of the number
 * of replies not yet read; ChatView shows the conversation and marks its replies read. Called on
 * the main thread, and answers there.
 */
public final class ChatClient {

    public interface UnreadListener {
        void onUnreadChanged(int count);
    }

    /** One text message; mine is false for a reply of customer service. */
    static final class Message {
        boolean mine;
        String text;
        boolean read;
    }

    private static final class Reply {
        int code;
        List<Message> data;
    }

    private static final ChatClient INSTANCE = new ChatClient();
    private static final long POLL_MS = 3000;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final OkHttpClient http = new OkHttpClient();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            call("messages", null);
            main.postDelayed(this, POLL_MS);
        }
    };
    private Handler main;
    private String url;
    private String account;
    private String password;
    private UnreadListener listener;
    /** Refreshes the shown conversation; null while none is shown. */
    private Runnable shown;
    private List<Message> messages = new ArrayList<>();
    private int unread;

    private ChatClient() {
    }

    public static ChatClient get() {
        return INSTANCE;
    }

    /**
     * Signs the chat account in to the service at serverUrl (ending in '/') and starts asking it
     * for the conversation. The account already signed in only gets the new listener.
     */
    public void signIn(String serverUrl, String account, String password, UnreadListener listener) {
        this.listener = listener;
        if (account.equals(this.account) && Objects.equals(password, this.password) && serverUrl.equals(url)) {
            return;
        }
        signOut();
        this.listener = listener;
        this.url = serverUrl;
        this.account = account;
        this.password = password;
        main = new Handler(Looper.getMainLooper());
        poll.run();
    }

    /** Stops asking the service and forgets the account and its conversation. */
    public void signOut() {
        if (main != null) {
            main.removeCallbacks(poll);
        }
        account = null;
        listener = null;
        messages = new ArrayList<>();
        unread = 0;
    }

    /** Sends a text to customer service; an empty one, or one while signed out, is not sent. */
    boolean send(String text) {
        if (account == null || text.trim().isEmpty()) {
            return false;
        }
        call("send", text.trim());
        return true;
    }

    List<Message> conversation() {
        return messages;
    }

    /** Shows the conversation through refresh from now on, and marks its replies read. */
    void show(Runnable refresh) {
        shown = refresh;
        update(messages);
    }

    /** The conversation is no longer shown through refresh. */
    void hide(Runnable refresh) {
        if (shown == refresh) {
            shown = null;
        }
    }

    /** Takes the service's conversation; a shown one has its replies read, here and there. */
    private void update(List<Message> list) {
        messages = list;
        int n = 0;
        for (Message m : list) {
            n += m.mine || m.read ? 0 : 1;
        }
        if (shown != null && n > 0) {
            for (Message m : list) {
                m.read = true;
            }
            call("read", null);
            n = 0;
        }
        if (n != unread) {
            unread = n;
            if (listener != null) {
                listener.onUnreadChanged(n);
            }
        }
        if (shown != null) {
            shown.run();
        }
    }

    private void call(String path, String text) {
        String signedIn = account;
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", password);
        body.addProperty("text", text);
        body.addProperty("seen", messages.size());
        Request request = new Request.Builder().url(url + "chat/" + path)
                .post(RequestBody.create(JSON, body.toString())).build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                Reply reply;
                try {
                    reply = GSON.fromJson(response.body().string(), Reply.class);
                } catch (Exception e) {
                    return;
                } finally {
                    response.close();
                }
                if (reply != null && reply.code == 1 && reply.data != null) {
                    main.post(() -> {
                        if (signedIn.equals(account)) {
                            update(reply.data);
                        }
                    });
                }
            }
        });
    }
}
