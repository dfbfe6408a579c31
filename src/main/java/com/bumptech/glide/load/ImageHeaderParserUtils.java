package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/** Utilities for parsing image headers. */
public final class ImageHeaderParserUtils {

  /** Interface for parsing image headers. */
  private interface OrientationReader {
      /**
       * Parses the header and returns a value.
       *
       * @param parser the parser to use
       * @return a parsed value
       * @throws IOException if reading from the image source fails
       */
      int getOrientation(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Counterpart of OrientationReader for image-type lookups.
   */
  private interface TypeReader {
      /**
       * Parses the header and returns a value.
       *
       * @param parser the parser to use
       * @return a parsed value
       * @throws IOException if reading from the image source fails
       */
      ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non -1
   * orientation value or -1 if all parsers returned -1.
   *
   * @param parsers The list of parsers to run.
   * @param is The input stream to read the header from.
   * @param byteArrayPool The pool backing the buffered stream.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final InputStream is,
      final ArrayPool byteArrayPool) throws IOException {
    // A null stream yields -1 without consulting any parser.
    if (is == null) {
      return -1;
    }

    // Streams without mark support are wrapped so reset works between parsers; a markable caller
    // stream is used as is and ends back at its marked position.
    final InputStream bufferedStream = !is.markSupported()
        ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;

    // Mark the stream so we can reset it back to the beginning of the image header for the next
    // parser to pick up.
    bufferedStream.mark(5242880 /* readLimit= */);

    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(bufferedStream, byteArrayPool);
            } finally {
              // Resetting in finally returns the next parser to the header start even if this one
              // throws; the exception itself still ends the loop.
              bufferedStream.reset();
            }
          }
      });
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non -1
   * orientation value or -1 if all parsers returned -1.
   *
   * @param parsers The list of parsers to run.
   * @param fileDescriptorRewinder Provides and rewinds the file descriptor to read the stream from,
   *     perhaps multiple times.
   * @param byteArrayPool The pool backing the buffered stream.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder fileDescriptorRewinder,
      final ArrayPool byteArrayPool) throws IOException {
    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            // Each parser gets a fresh stream over the descriptor, released in finally so its
            // pooled buffer goes back even on failure.
            RecyclableBufferedInputStream bufferedStream = null;
            try {
              bufferedStream = new RecyclableBufferedInputStream(
                  new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
              return parser.getOrientation(bufferedStream, byteArrayPool);
            } finally {
              // Null when the rewinder call or the stream construction threw before assignment.
              if (bufferedStream != null) {
                bufferedStream.release();
              }
              // The rewinder is called after every parser, whether it returned or threw.
              fileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non -1
   * orientation value or -1 if all parsers returned -1.
   *
   * @param parsers The list of parsers to run.
   * @param buffer The byte buffer to read the header from.
   * @param byteArrayPool The pool passed to each parser.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      final ByteBuffer buffer,
      final ArrayPool byteArrayPool) throws IOException {
    // A null buffer yields -1 without consulting any parser.
    if (buffer == null) {
      return -1;
    }

    return getOrientationInternal(
        parsers,
        new OrientationReader() {
          @Override
          public int getOrientation(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(buffer, byteArrayPool);
            } finally {
              // Rewinding in finally lets the next parser read the buffer from its start.
              buffer.rewind();
            }
          }
        });
  }

  /**
   * Parsers are tried in list order and the first answer other than -1 wins, so later parsers
   * never run; an empty list gives -1.
   */
  private static int getOrientationInternal(
      List<ImageHeaderParser> parsers,
      OrientationReader parserOperation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result = parserOperation.getOrientation(parser);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} type, or
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} if all parsers failed.
   *
   * @param parsers The list of parsers to run.
   * @param is The input stream to read the header from.
   * @param byteArrayPool The pool backing the buffered stream.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
      final InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream yields UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    // As in getOrientation, only streams without mark support are wrapped.
    final InputStream bufferedStream = !is.markSupported()
        ? new RecyclableBufferedInputStream(is, byteArrayPool)
        : is;

    // Mark the stream so we can reset it back to the beginning of the image header for the next
    // parser to pick up.
    bufferedStream.mark(5242880 /* readLimit= */);

    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getType(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(bufferedStream);
            } finally {
              // Reset in finally so each parser sees the header from the start, even after a
              // throw.
              bufferedStream.reset();
            }
          }
        });
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} type, or
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} if all parsers failed.
   *
   * @param parsers The list of parsers to run.
   * @param fileDescriptorRewinder Provides the file descriptor to read the stream from, perhaps
   *     multiple times.
   * @param byteArrayPool The pool backing the buffered stream.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                         final ParcelFileDescriptorRewinder fileDescriptorRewinder,
                                                         final ArrayPool byteArrayPool) throws IOException {
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getType(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream bufferedStream = null;
            try {
              bufferedStream = new RecyclableBufferedInputStream(
                  new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
              return parser.getType(bufferedStream);
            } finally {
              if (bufferedStream != null) {
                bufferedStream.release();
              }
              fileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * Runs all the given parsers on the given stream in order and returns the first non
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} type, or
   * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} if all parsers failed.
   *
   * @param parsers The list of parsers to run.
   * @param byteBuffer The buffer to read the header from.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                         final ByteBuffer byteBuffer) throws IOException {
    // A null buffer gives UNKNOWN; this overload takes no pool because getType is called here
    // without one.
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }
    return getTypeInternal(
        parsers,
        new TypeReader() {
          @Override
          public ImageType getType(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(byteBuffer);
            } finally {
              byteBuffer.rewind();
            }
          }
        });
  }

  /**
   * The first result other than UNKNOWN wins and stops the loop; an empty list or all-UNKNOWN
   * results give UNKNOWN.
   */
  private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers,
                                               TypeReader parserOperation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType result = parserOperation.getType(parser);
      if (result != ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Static utility only; not instantiable.
   */
  private ImageHeaderParserUtils() { }
}
