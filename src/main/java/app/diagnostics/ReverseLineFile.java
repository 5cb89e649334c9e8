package app.diagnostics;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text file read backwards, page by page ({@link ReverseFilePage}): the line ends it looks for in
 * its charset, and how far back it steps for each byte of a character.
 */
public final class ReverseLineFile implements Closeable {
    public final RandomAccessFile randomAccessFile;
    public final Charset charset;
    /** "\r\n" first, so that it wins over its parts. */
    public final byte[][] delimiters;
    /** Bytes per step: 2 for the UTF-16 charsets, else 1. */
    public final int searchStep;
    /** Below this position a line end may be cut by the page start, so the bytes go with the next page. */
    public final int searchThreshold;

    public ReverseLineFile(File file, Charset charset) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "r");
        this.charset = charset;
        Charset delimiterCharset = "UTF-16".equals(charset.name()) ? StandardCharsets.UTF_16BE : charset;
        this.delimiters = new byte[][]{"\r\n".getBytes(delimiterCharset), "\n".getBytes(delimiterCharset), "\r".getBytes(delimiterCharset)};
        this.searchStep = charset.name().startsWith("UTF-16") ? 2 : 1;
        this.searchThreshold = delimiters[0].length;
    }

    @Override
    public void close() throws IOException {
        randomAccessFile.close();
    }
}
