// Stand-in for esafirm ImagePicker's Image model (obfuscated b_2): a picked image's file path.
package com.esafirm.imagepicker.d;

public class b_2 {
    private final String path;

    public b_2(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
