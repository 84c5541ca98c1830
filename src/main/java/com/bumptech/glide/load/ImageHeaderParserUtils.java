/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type, reading from a
 * file descriptor, an InputStream or a ByteBuffer. For every source, a small function object wraps
 * one parser call. A shared loop, applyIntParser or applyImageTypeParser, runs that function over
 * the list and stops at the first definite answer. -1 or UNKNOWN means "try the next parser" and
 * is also the result when none succeeds. The stream variants mark and reset so that each parser
 * starts at the same position. The descriptor variants open a new buffered stream for each parser
 * instead.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BufferPool;

public final class ImageHeaderParserUtils {

    /**
     * Wraps one type lookup so that the descriptor, stream and buffer sources can share one loop.
     */
    private interface ImageTypeParserFunction {
        @NonNull
        ImageHeaderParser.ImageType parseImageType(@NonNull ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Wraps one orientation lookup; a result of -1 means the parser could not tell.
     */
    private interface IntParserFunction {
        int parseOrientation(@NonNull ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Each parser gets its own RecyclableBufferedInputStream over a FileInputStream on the
     * descriptor. rewindAndGet is called before opening and again after closing, so one parser's
     * reads do not shift where the next one starts.
     */
    @RequiresApi(21)
    public static int getOrientation(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final BufferPool bufferPool) throws IOException {
        return applyIntParser(list, new IntParserFunction() {
            @Override
            public int parseOrientation(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    // The pooled buffer backs only this one stream and goes back when the stream
                    // is closed in the finally block.
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.getOrientation(inputStream, bufferPool);
                } finally {
                    if (inputStream != null) {
                        // Close failures are swallowed so they cannot replace the parser's return
                        // value or the exception it threw.
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // Rewind the descriptor so the next reader starts at the beginning.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null stream returns -1 without consulting any parser. This is the same value as "no parser
     * knew", so callers cannot tell the two cases apart.
     */
    public static int getOrientationFromStream(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final BufferPool bufferPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Parsers are separated by mark and reset, so a stream that cannot mark is wrapped in a
        // pooled buffered stream first.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        // Mark up to 5 MB so every parser can reset the stream after reading.
        inputStream.mark(5242880);
        // inputStream may be reassigned above, so it is not effectively final; this final copy is
        // what the anonymous class captures.
        final InputStream inputStream2 = inputStream;
        return applyIntParser(list, new IntParserFunction() {
            @Override
            public int parseOrientation(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream2, bufferPool);
                } finally {
                    // The reset in finally runs on every path, so after a value is returned the
                    // caller's stream is also back at the marked position.
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * Calls parsers in list order and returns the first result other than -1; later parsers are
     * never called. Example: with [A, B, C], if A gives -1 and B gives 6, the method returns 6 and
     * C is skipped. An empty list gives -1. An IOException from any parser ends the loop and
     * propagates.
     */
    private static int applyIntParser(@NonNull List<ImageHeaderParser> list, IntParserFunction intParserFunction) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int iParseOrientation = intParserFunction.parseOrientation(list.get(i));
            if (iParseOrientation != -1) {
                return iParseOrientation;
            }
        }
        return -1;
    }

    /**
     * Same descriptor handling as getOrientation, but it calls getType on each new stream, and the
     * pool is used only for the stream wrapper.
     */
    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, @NonNull final BufferPool bufferPool) throws IOException {
        return applyImageTypeParser(list, new ImageTypeParserFunction() {
            @Override
            @NonNull
            public ImageHeaderParser.ImageType parseImageType(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // Rewind the descriptor so the next reader starts at the beginning.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null stream returns UNKNOWN without consulting any parser; otherwise it follows the same
     * wrap, mark and reset steps as getOrientationFromStream.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromStream(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final BufferPool bufferPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, bufferPool);
        }
        // Mark up to 5 MB so every parser can reset the stream after reading.
        inputStream.mark(5242880);
        final InputStream inputStream2 = inputStream;
        return applyImageTypeParser(list, new ImageTypeParserFunction() {
            @Override
            @NonNull
            public ImageHeaderParser.ImageType parseImageType(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * A null buffer returns UNKNOWN. Otherwise every parser receives the same ByteBuffer object,
     * with no position handling here.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return applyImageTypeParser(list, new ImageTypeParserFunction() {
            @Override
            @NonNull
            public ImageHeaderParser.ImageType parseImageType(@NonNull ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    /**
     * Returns the first result other than UNKNOWN, in list order. Example: if the first parser
     * gives UNKNOWN and the second gives a concrete type, that type is returned and the rest are
     * skipped. An empty list, or a list where every parser gives UNKNOWN, returns UNKNOWN.
     */
    @NonNull
    private static ImageHeaderParser.ImageType applyImageTypeParser(@NonNull List<ImageHeaderParser> list, ImageTypeParserFunction imageTypeParserFunction) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageTypeParseImageType = imageTypeParserFunction.parseImageType(list.get(i));
            if (imageTypeParseImageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageTypeParseImageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
