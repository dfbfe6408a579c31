package com.bumptech.glide.load;

import buffer.ByteBufferUtils;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ByteArrayPool;

import stream.PooledBufferedInputStream;

/** Utilities for parsing image headers. */
public final class ImageHeaderParserUtils {

  /** Interface for parsing image headers. */
  private interface g_2 {
      /**
       * Parses the header and returns a value.
       *
       * @param parser the parser to use
       * @return a parsed value
       * @throws IOException if reading from the image source fails
       */
      int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Counterpart of g_2 for image-type lookups.
   */
  private interface h_2 {
      /**
       * Parses the header and returns a value.
       *
       * @param parser the parser to use
       * @return a parsed value
       * @throws IOException if reading from the image source fails
       */
      ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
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
      final ByteArrayPool byteArrayPool) throws IOException {
    // A null stream yields -1 without consulting any parser.
    if (is == null) {
      return -1;
    }

    // Streams without mark support are wrapped so reset works between parsers; a markable caller
    // stream is used as is and ends back at its marked position.
    final InputStream bufferedStream = !is.markSupported()
        ? new PooledBufferedInputStream(is, byteArrayPool) : is;

    // Mark the stream so we can reset it back to the beginning of the image header for the next
    // parser to pick up.
    bufferedStream.mark(5242880 /* readLimit= */);

    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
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
      final ByteArrayPool byteArrayPool) throws IOException {
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            // Each parser gets a fresh stream over the descriptor, released in finally so its
            // pooled buffer goes back even on failure.
            PooledBufferedInputStream bufferedStream = null;
            try {
              bufferedStream = new PooledBufferedInputStream(
                  new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()),
                  byteArrayPool);
              return parser.getOrientation(bufferedStream, byteArrayPool);
            } finally {
              // Null when the rewinder call or the stream construction threw before assignment.
              if (bufferedStream != null) {
                bufferedStream.release();
              }
              // The rewinder is called after every parser, whether it returned or threw.
              fileDescriptorRewinder.a();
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
      final ByteArrayPool byteArrayPool) throws IOException {
    // A null buffer yields -1 without consulting any parser.
    if (buffer == null) {
      return -1;
    }

    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(buffer, byteArrayPool);
            } finally {
              // Rewinding in finally lets the next parser read the buffer from its start.
              ByteBufferUtils.rewind(buffer);
            }
          }
        });
  }

  /**
   * Parsers are tried in list order and the first answer other than -1 wins, so later parsers
   * never run; an empty list gives -1.
   */
  private static int d(
      List<ImageHeaderParser> parsers,
      g_2 parserOperation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int result = parserOperation.a(parser);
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
  public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
      final InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
    // A null stream yields UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    // As in getOrientation, only streams without mark support are wrapped.
    final InputStream bufferedStream = !is.markSupported()
        ? new PooledBufferedInputStream(is, byteArrayPool)
        : is;

    // Mark the stream so we can reset it back to the beginning of the image header for the next
    // parser to pick up.
    bufferedStream.mark(5242880 /* readLimit= */);

    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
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
  public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
                                                         final ParcelFileDescriptorRewinder fileDescriptorRewinder,
                                                         final ByteArrayPool byteArrayPool) throws IOException {
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            PooledBufferedInputStream bufferedStream = null;
            try {
              bufferedStream = new PooledBufferedInputStream(
                  new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()),
                  byteArrayPool);
              return parser.getType(bufferedStream);
            } finally {
              if (bufferedStream != null) {
                bufferedStream.release();
              }
              fileDescriptorRewinder.a();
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
  public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
                                                         final ByteBuffer byteBuffer) throws IOException {
    // A null buffer gives UNKNOWN; this overload takes no pool because getType is called here
    // without one.
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(byteBuffer);
            } finally {
              ByteBufferUtils.rewind(byteBuffer);
            }
          }
        });
  }

  /**
   * The first result other than UNKNOWN wins and stops the loop; an empty list or all-UNKNOWN
   * results give UNKNOWN.
   */
  private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers,
                                               h_2 parserOperation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType result = parserOperation.a(parser);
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
