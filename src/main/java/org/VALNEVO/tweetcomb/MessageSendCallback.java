package org.VALNEVO.tweetcomb;

class MessageSendCallback implements com.google.android.b.a.c_2.a_2 {
    private String message;
    public MessageSendCallback(String message) {
        this.message = message;
    }

    @Override
    public void a(com.google.android.b.a.c_2.b_2 source, com.google.android.b.a.c_2 target, boolean restored) {
        if (!restored) {
            target.a(message);
        }
    }

    @Override
    public void a(com.google.android.b.a.c_2.b_2 source, com.google.android.b.a.b_2 result) {

    }
}
