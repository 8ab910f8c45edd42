// Stand-in for ChatKit's IUser: id and name.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();
}
