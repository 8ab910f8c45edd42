// Stand-in for ChatKit's IMessage under its real name: the type the adapters are typed on; the members live in the obfuscated b_2 that extends it.
package com.stfalcon.chatkit.commons.models;

public interface IMessage {
}
