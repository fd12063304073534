/*
 * Reads unsigned big-endian values from data, advancing position. limit marks where the valid
 * bytes end.
 */
package media;

public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void reset(int size) {
        // The old array is kept when it is big enough, and it is not cleared, so bytes past those
        // later written keep their old contents.
        setData(data.length < size ? new byte[size] : data, size);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        // The first byte is the high one: bytes 1 and 144 give 1 * 256 + 144 = 400.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedShort() << 8) | readUnsignedByte();
    }
}
