// Stand-in for ChatKit's IDialog under its real name: the type the dialog adapter is typed on; the members live in the obfuscated a_2 that extends it.
package com.stfalcon.chatkit.commons.models;

public interface IDialog {
}
