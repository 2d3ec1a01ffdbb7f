/*
 * Rebuilds a compressed image embedded in static arrays, verifies it and inflates it into
 * s_aImageData. PrepareImage joins the packed ints and trailing bytes into one byte stream, checks
 * its digest against compressedHash through checkCompressedHash, then inflates it with decompress.
 * CheckWatermarkData can return true only after PrepareImage has filled s_aImageData, and only if
 * the inflated bytes' digest matches imageHash.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class WatermarkImage {
    /**
     * Inflated image bytes; stays null until PrepareImage has inflated the stream without an
     * exception.
     */
    public static byte[] s_aImageData = null;
    /**
     * Set on the first PrepareImage call whether or not that call succeeds, so later calls only
     * report whether s_aImageData was filled and never retry.
     */
    public static boolean s_bImagePrepared = false;

    public static byte[] compressedHash = {};
    public static byte[] imageHash = {};

    /**
     * The compressed stream packed four bytes per int; bytes left over when its length is not a
     * multiple of four go in the trailing array.
     */
    public static int[] m_aCompressedImage = {};
    public static byte[] m_aCompressedImage_TrailingBytes = {};

    /**
     * Returns false when nothing has been inflated, when the digest differs, or when the digest
     * algorithm cannot be obtained.
     */
    public static boolean CheckWatermarkData() {
        if (s_aImageData != null) {
            try {
                MessageDigest md5mgr = MessageDigest.getInstance("");
                byte[] hash = md5mgr.digest(s_aImageData);
                if(Arrays.equals(hash, imageHash))
                    return true;
            } catch (java.security.NoSuchAlgorithmException e) {
                Log.e("WatermarkImage", new StringBuilder("Error checking hash: ").append(e).toString());
            }
        }
        return false;
    }

    public static boolean PrepareImage() {
        if(!s_bImagePrepared) {
            s_bImagePrepared = true;
        } else {
            return s_aImageData != null;
        }
        boolean allGood;

        // The compressed data is stored as packed ints followed by the leftover bytes
        ByteBuffer buffer = ByteBuffer.allocate(m_aCompressedImage.length * 4);
        // ByteBuffer defaults to big-endian order, so the int 0x01020304 becomes the bytes 01 02
        // 03 04.
        buffer.asIntBuffer().put(m_aCompressedImage);

        // Example: 3 ints and 2 trailing bytes give a 14-byte stream.
        byte[] fullArr = new byte[buffer.array().length + m_aCompressedImage_TrailingBytes.length];
        System.arraycopy(buffer.array(), 0, fullArr, 0, buffer.array().length);

        for(int i = 0; i < m_aCompressedImage_TrailingBytes.length; i++) {
            fullArr[buffer.array().length + i] = m_aCompressedImage_TrailingBytes[i];
        }

        // The digest is checked before inflating, so a stream that does not match is never
        // decompressed.
        allGood = checkCompressedHash(fullArr);

        if(allGood) {
            try {
                s_aImageData = decompress(fullArr);
            } catch (java.io.IOException e) {
                new StringBuilder("DecompressByteArray: IOException: ").append(e);
                allGood = false;
            } catch (java.util.zip.DataFormatException e) {
                new StringBuilder("DecompressByteArray: DataFormatException: ").append(e);
                allGood = false;
            }
        }

        return allGood;
    }

    public static boolean checkCompressedHash(byte[] b) {
        boolean hashChecksOut = false;
        try {
            MessageDigest md5mgr = MessageDigest.getInstance("");
            byte[] hash = md5mgr.digest(b);
            if(Arrays.equals(hash, compressedHash))
                hashChecksOut = true;
        } catch (java.security.NoSuchAlgorithmException e) {
            Log.e("WatermarkImage", new StringBuilder("Error checking hash: ").append(e).toString());
        }
        return hashChecksOut;
    }

    /**
     * Inflates the whole input in 1024-byte chunks until the inflater reports the end of the
     * stream.
     */
    public static byte[] decompress(byte[] data) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        // Frees the inflater's native resources, which are not released otherwise until garbage
        // collection.
        inflater.end();
        outputStream.close();
        byte[] output = outputStream.toByteArray();

        new StringBuilder("Compressed: ").append(data.length);
        new StringBuilder("Original: ").append(output.length);
        return output;
    }
}
