// Stand-in for ChatKit's IMessage (obfuscated b_2): id, text, user, creation date.
package com.stfalcon.chatkit.a.a;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

public interface b_2 extends IMessage {
    String a();

    String b();

    c_2 c();

    Date d();
}
