// Stand-in for ChatKit's MessageInput: a text field and a send button; the text is cleared when the listener accepts it.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * This stub builds its field and send button in code and passes attrs only to LinearLayout, while
 * ChatKit's MessageInput reads its styling attributes from attrs.
 */
public class MessageInput extends LinearLayout {
    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private final EditText input;
    private InputListener listener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(v -> {
            if (listener != null && input.getText().toString().trim().length() > 0 && listener.onSubmit(input.getText())) input.setText("");
        });
        addView(send);
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }
}
