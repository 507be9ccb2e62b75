// Stand-in for the chat view of the customer-service chat SDK the app was built for (see
// ChatClient): the conversation, an input field and 发送, for a layout to hold.
package stubchat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * While attached to a window it shows the signed-in ChatClient's conversation (replies on the
 * left, the user's messages on the right), newest last, and marks the replies read.
 */
public class ChatView extends LinearLayout {

    private final ChatClient client = ChatClient.get();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return client.conversation().size();
        }

        @Override
        public Object getItem(int position) {
            return client.conversation().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View old, ViewGroup parent) {
            TextView row = old == null ? new TextView(getContext()) : (TextView) old;
            ChatClient.Message message = client.conversation().get(position);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setGravity(message.mine ? Gravity.END : Gravity.START);
            row.setText(message.text);
            return row;
        }
    };

    private final Runnable refresh = adapter::notifyDataSetChanged;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (client.send(input.getText().toString())) {
                input.setText("");
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        client.show(refresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        client.hide(refresh);
        super.onDetachedFromWindow();
    }
}
