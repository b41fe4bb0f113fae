/* Stand-in for the maker's com.kt.io.AbstFile, written from its callers: a file held in memory;
 * what is written to it can be read back line by line. */
package com.kt.io;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AbstFile {
    protected ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    protected int mReadPos = 0;

    public void openNewFileToBuffer(String name) {
        mBuffer.reset();
        mReadPos = 0;
    }

    public OutputStream getOutpuStreamToBuffer() {
        return mBuffer;
    }

    public void closeNewFileToBuffer() {
    }

    public byte[] getData() {
        return mBuffer.toByteArray();
    }

    public void writeStringToBuffer(String str) {
        byte[] bs = str.getBytes(StandardCharsets.UTF_8);
        mBuffer.write(bs, 0, bs.length);
    }

    public String readLineFromBuffer() {
        byte[] data = getData();
        if (mReadPos >= data.length)
            return null;
        int end = mReadPos;
        while (end < data.length && data[end] != '\n')
            end++;
        String line = new String(data, mReadPos, end - mReadPos, StandardCharsets.UTF_8);
        mReadPos = end + 1;
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }
}
