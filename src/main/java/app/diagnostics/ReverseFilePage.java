package app.diagnostics;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A single file part which is used in {@link ReverseLineFile} to read this file
 * in reverse order line by line.
 */
public final class ReverseFilePage {
    // file storing page data
    public final ReverseLineFile file;

    // page byte array
    public final byte[] data;

    // current position
    public int pos;

    // bytes left before the first delimiter of the page
    public byte[] leftover;

    // current page index
    public final long pageIdx;

    /**
     * Create page
     *
     * @param file     file to read from
     * @param offset   index of the page in the file
     * @param lines    number of bytes to read
     * @param leftover bytes appended after the read data
     * @throws IOException IO error
     */
    public ReverseFilePage(ReverseLineFile file, long offset, int lines, byte[] leftover) throws IOException {
        this.file = file;
        this.pageIdx = offset;
        // data holds the bytes read from this page followed by any leftover, which is the tail of
        // a line that continues from the page after it.
        this.data = new byte[(leftover != null ? leftover.length : 0) + lines];

        // pages are 4096 bytes long
        long start = (pageIdx - 1L) * 4096;
        // Page 0 reads nothing from the file. Page n starts at byte (n-1)*4096, so page 3 starts
        // at 8192.
        if (pageIdx > 0) {
            RandomAccessFile randomAccessFile = file.randomAccessFile;
            randomAccessFile.seek(start);

            // A short read throws, so the page never holds unread zero bytes in place of file
            // data.
            int countRead = randomAccessFile.read(data, 0, lines);
            if (countRead != lines) {
                throw new IllegalStateException("Count of requested bytes and actually read bytes don't match");
            }
        }
        if (leftover != null) {
            // The leftover goes after this page's bytes because it continues this page's last
            // line.
            System.arraycopy(leftover, 0, data, lines, leftover.length);
        }
        // Lines are scanned backward, starting from the last byte.
        pos = data.length - 1;
        this.leftover = null;
    }

    /**
     * Read line from page
     *
     * @param page page to read from
     * @return Read line from page or {@code null} if the page end reached.
     */
    public static String readLine(ReverseFilePage page) {
        String line = null;
        boolean isLastFilePart = page.pageIdx == 1;

        int newLineSequenceLength = -1;

        int i;
        // On pages other than page 1, scanning stops below searchThreshold. The bytes before that
        // point are kept as leftover instead of being split.
        for (i = page.pos; i > -1; i -= page.file.searchStep) {
            if (!isLastFilePart && i < page.file.searchThreshold) {
                break;
            }

            newLineSequenceLength = 0;

            // The first delimiter that matches wins, so when delimiters overlap, their order
            // decides which one is consumed.
            for (byte[] delimiter : page.file.delimiters) {
                boolean match = true;
                for (int j = delimiter.length - 1; j >= 0; j--) {
                    // i is the position of the delimiter's last byte. The bounds check stops a
                    // delimiter from matching before index 0; for "\r\n" at i=5, data[4] and
                    // data[5] are compared.
                    match &= i + j - (delimiter.length - 1) >= 0 && (page.data[i + j - (delimiter.length - 1)] == delimiter[j]);
                }
                if (match) {
                    newLineSequenceLength = delimiter.length;
                    break;
                }
            }
            if (newLineSequenceLength > 0) {
                break;
            }
        }

        if (i > -1 && newLineSequenceLength > 0) {
            int lineStart = i + 1;
            // The line runs from just after the delimiter through pos. Two adjacent delimiters
            // give a zero-length line.
            int lineLengthBytes = page.pos - lineStart + 1;

            if (lineLengthBytes < 0) {
                throw new IllegalStateException("Unexpected negative line length=" + lineLengthBytes);
            }
            byte[] lineData = new byte[lineLengthBytes];
            System.arraycopy(page.data, lineStart, lineData, 0, lineLengthBytes);

            line = new String(lineData, page.file.charset);

            // pos skips the whole delimiter and lands on the last byte of the preceding line.
            page.pos = i - newLineSequenceLength;
        } else if (page.pos > -1) { // no delimiter found, keep the remaining bytes
            int the_end = page.pos + 1;
            if (the_end > 0) {
                byte[] data = new byte[the_end];
                System.arraycopy(page.data, 0, data, 0, the_end);
                page.leftover = data;
            } else {
                page.leftover = null;
            }
            page.pos = -1;
        }

        // On page 1 nothing comes before the leftover, so it is returned as the file's first line.
        if (isLastFilePart && page.leftover != null) {
            line = new String(page.leftover, page.file.charset);
            page.leftover = null;
        }
        return line;
    }
}
