// Stand-in for ChatKit's IUser (obfuscated c_2): id and name.
package com.stfalcon.chatkit.a.a;

public interface c_2 {
    String a();

    String b();
}
