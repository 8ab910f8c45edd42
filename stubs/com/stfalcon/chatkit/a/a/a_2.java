// Stand-in for ChatKit's IDialog (obfuscated a_2): id, name, users, last message, unread count.
package com.stfalcon.chatkit.a.a;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.List;

public interface a_2 extends IDialog {
    String a();

    String b();

    List<c_2> c();

    b_2 d();

    int e();
}
