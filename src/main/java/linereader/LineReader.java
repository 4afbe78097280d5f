/*
 * Reads lines from a FileInputStream through one 8192-byte buffer, splitting at line feed bytes
 * (10). When a whole line is already buffered, it also drops a carriage return (13) that comes
 * before the line feed. The constructor accepts only the charset that matches its mode:
 * EncodingConstants.CHARSET for mode 1 and ReaderCharset.CHARSET for any other mode. readLine and
 * close both lock on the stream; close nulls the buffer and closes the stream, after which
 * readLine throws IOException. Lines that run past the buffered bytes are written piecewise to a
 * LineBuffer and returned from its toString.
 */
package linereader;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import encoding.EncodingConstants;

public final class LineReader implements Closeable {
    /**
     * A null buffer marks the reader as closed, and every read and close checks it while holding
     * the stream lock.
     */
    public byte[] buffer;
    /**
     * bufferPos is the next unread byte and bufferEnd is one past the last valid byte; any
     * bufferPos >= bufferEnd, including bufferEnd = -1, makes the next call read afresh.
     */
    public int bufferEnd;
    public int bufferPos;
    public final Charset charset;
    public final FileInputStream stream;
    public final int mode;

    /**
     * A charset other than the one for the mode throws IllegalArgumentException, and the reader
     * then neither keeps nor closes the stream.
     */
    public LineReader(FileInputStream fileInputStream, Charset charset, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                if (charset.equals(EncodingConstants.CHARSET)) {
                    this.stream = fileInputStream;
                    this.charset = charset;
                    this.buffer = new byte[8192];
                    return;
                }
                throw new IllegalArgumentException("Unsupported encoding");
            default:
                if (charset.equals(ReaderCharset.CHARSET)) {
                    this.stream = fileInputStream;
                    this.charset = charset;
                    this.buffer = new byte[8192];
                    return;
                }
                throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    private final void closeStream() throws IOException {
        FileInputStream fileInputStream = this.stream;
        // Locking on the stream keeps close from clearing the buffer while a readLine is using it,
        // and the null check makes a second close do nothing.
        synchronized (fileInputStream) {
            if (this.buffer != null) {
                this.buffer = null;
                fileInputStream.close();
            }
        }
    }

    private final String readLineInternal() throws IOException {
        FileInputStream fileInputStream = this.stream;
        synchronized (fileInputStream) {
            byte[] buf = this.buffer;
            if (buf != null) {
                // End of file with nothing unread throws EOFException instead of returning null,
                // so callers detect the end of input through that exception.
                if (this.bufferPos >= this.bufferEnd) {
                    int read = this.stream.read(buf, 0, buf.length);
                    if (read != -1) {
                        this.bufferPos = 0;
                        this.bufferEnd = read;
                    } else {
                        throw new EOFException();
                    }
                }
                // Example: bytes a, b, 13, 10 give i = 3; buffer[2] is 13, so lineEnd is 2, the
                // line is ab, and bufferPos becomes 4, so the next call starts after the line
                // feed.
                for (int i = this.bufferPos; i != this.bufferEnd; i++) {
                    if (this.buffer[i] == 10) {
                        // The i == lineStart check keeps an empty line from looking at the byte
                        // before it, which would be the previous line's last byte or index -1.
                        int lineStart = this.bufferPos;
                        // Drops a carriage return that precedes the line feed.
                        int lineEnd = (i == lineStart || this.buffer[i - 1] != 13) ? i : i - 1;
                        String str = new String(this.buffer, lineStart, lineEnd - lineStart, this.charset.name());
                        this.bufferPos = i + 1;
                        return str;
                    }
                }
                // No line feed is left in the unread bytes, so the line continues past this
                // buffer; its tail is written to a LineBuffer sized for the tail plus 80 bytes
                // before the array is reused.
                LineBuffer lineBuffer = new LineBuffer(this, this.bufferEnd - this.bufferPos + 80, 0);
                while (true) {
                    lineBuffer.write(this.buffer, this.bufferPos, this.bufferEnd - this.bufferPos);
                    // Marks the buffer as empty in case the read below throws.
                    this.bufferEnd = -1;
                    byte[] refill = this.buffer;
                    int read = this.stream.read(refill, 0, refill.length);
                    if (read != -1) {
                        this.bufferPos = 0;
                        this.bufferEnd = read;
                        // A chunk with no line feed makes the loop write all of it and read again,
                        // so one line may span any number of refills.
                        for (int i = 0; i != this.bufferEnd; i++) {
                            if (this.buffer[i] == 10) {
                                int lineStart = this.bufferPos;
                                // A line feed at index 0 adds no bytes, and unlike the fast path,
                                // no carriage return check is made here.
                                if (i != lineStart) {
                                    lineBuffer.write(this.buffer, lineStart, i - lineStart);
                                }
                                this.bufferPos = i + 1;
                                return lineBuffer.toString();
                            }
                        }
                    } else {
                        // End of file before a line feed throws EOFException, and the bytes
                        // already written to lineBuffer are not returned.
                        throw new EOFException();
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Mode 0 goes through closeStream, while other modes repeat the same steps inline, so both
        // leave the reader in the same closed state.
        switch (this.mode) {
            case 0:
                closeStream();
                return;
            default:
                FileInputStream fileInputStream = this.stream;
                synchronized (fileInputStream) {
                    if (this.buffer != null) {
                        this.buffer = null;
                        fileInputStream.close();
                    }
                }
                return;
        }
    }

    /**
     * Mode 0 delegates to readLineInternal; other modes run the same steps inline and differ only
     * in passing 1 instead of 0 to LineBuffer.
     */
    public String readLine() throws IOException {
        switch (this.mode) {
            case 0:
                return readLineInternal();
            default:
                FileInputStream fileInputStream = this.stream;
                synchronized (fileInputStream) {
                    byte[] buf = this.buffer;
                    if (buf != null) {
                        if (this.bufferPos >= this.bufferEnd) {
                            int read = this.stream.read(buf, 0, buf.length);
                            if (read != -1) {
                                this.bufferPos = 0;
                                this.bufferEnd = read;
                            } else {
                                throw new EOFException();
                            }
                        }
                        for (int i = this.bufferPos; i != this.bufferEnd; i++) {
                            if (this.buffer[i] == 10) {
                                int lineStart = this.bufferPos;
                                // Drops a carriage return that precedes the line feed.
                                int lineEnd = (i == lineStart || this.buffer[i - 1] != 13) ? i : i - 1;
                                String str = new String(this.buffer, lineStart, lineEnd - lineStart, this.charset.name());
                                this.bufferPos = i + 1;
                                return str;
                            }
                        }
                        LineBuffer lineBuffer = new LineBuffer(this, this.bufferEnd - this.bufferPos + 80, 1);
                        while (true) {
                            lineBuffer.write(this.buffer, this.bufferPos, this.bufferEnd - this.bufferPos);
                            // Marks the buffer as empty in case the read below throws.
                            this.bufferEnd = -1;
                            byte[] refill = this.buffer;
                            int read = this.stream.read(refill, 0, refill.length);
                            if (read != -1) {
                                this.bufferPos = 0;
                                this.bufferEnd = read;
                                for (int i = 0; i != this.bufferEnd; i++) {
                                    if (this.buffer[i] == 10) {
                                        int lineStart = this.bufferPos;
                                        if (i != lineStart) {
                                            lineBuffer.write(this.buffer, lineStart, i - lineStart);
                                        }
                                        this.bufferPos = i + 1;
                                        return lineBuffer.toString();
                                    }
                                }
                            } else {
                                throw new EOFException();
                            }
                        }
                    } else {
                        throw new IOException("LineReader is closed");
                    }
                }
        }
    }
}
