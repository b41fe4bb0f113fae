/* Stand-in for the maker's com.kt.io.FileSystem2, written from its callers: named files in memory,
 * unpacked from the library server's transfer form (a file count, then for each file its name and its bytes). */
package com.kt.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class FileSystem2 {
    protected Hashtable<String, byte[]> mFiles = new Hashtable<String, byte[]>();

    public void setTransData(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                byte[] bs = new byte[in.readInt()];
                in.readFully(bs);
                mFiles.put(name, bs);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("転送データが壊れています", e);
        }
    }

    public byte[] getFile(String name) {
        return mFiles.get(name);
    }
}
