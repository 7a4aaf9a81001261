/*
 * Holds the metadata for one ZIP archive entry: a stored offset, the name, extra and comment
 * lengths, flags, modified time and both sizes, all filled in through setters without validation.
 * getHeaderLength adds name and extra lengths to the fixed 30-byte local header, and
 * getTotalLength adds the entry's data size from getSize on top of that.
 */
package com.bytedance.pangle.util.zip;

public class ZipEntryInfo {
    private int extraLength;
    private long modifiedTime;
    private int flags;
    private int commentLength;
    private String fileName;
    private int nameLength;
    private long offset = 0;
    private long compressedSize = 0;
    private long uncompressedSize = 0;
    /**
     * 30 bytes is the fixed part of a ZIP local file header, before the variable-length name and
     * extra fields.
     */
    private final long fixedHeaderSize = 30L;

    public long getOffset() {
        return offset;
    }

    public long getTotalLength() {
        // For example, nameLength 10, extraLength 4 and compressedSize 100 give 30 + 10 + 4 + 100
        // = 144.
        return getHeaderLength() + getSize();
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }

    public int getFlags() {
        return flags;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getExtraLength() {
        return extraLength;
    }

    public int getNameLength() {
        return nameLength;
    }

    public int getCommentLength() {
        return commentLength;
    }

    public long getHeaderLength() {
        // commentLength is not counted here.
        return fixedHeaderSize + nameLength + extraLength;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public long getBaseHeaderSize() {
        return 28L;
    }

    public String getFileName() {
        return fileName;
    }

    // Falls back to the uncompressed size when no compressed size is set
    public long getSize() {
        // A negative compressed size also falls back.
        return compressedSize > 0 ? compressedSize : uncompressedSize;
    }

    public void setUncompressedSize(long uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setCommentLength(int commentLength) {
        this.commentLength = commentLength;
    }

    public void setNameLength(int nameLength) {
        this.nameLength = nameLength;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }
}
