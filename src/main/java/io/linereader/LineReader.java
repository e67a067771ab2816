package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a byte stream, UTF-8 only. Reads and close lock on the input stream.
 */
public class LineReader implements Closeable {
	public final InputStream inputStream;
	public final Charset charset;
	public byte[] buffer;
	public int pos;
	/** Holds the end of the current buffered data. Data is always read beginning
	 * at {@code pos}. Is -1 while the buffer is marked unfilled. */
	public int end;

	/**
	 * Constructs a new {@code LineReader} with the default capacity.
	 *
	 * @param in the {@code InputStream} from which this reads.
	 * @param charset the encoding used for decoding the data.
	 */
	public LineReader(InputStream in, Charset charset) {
		// The default buffer is 8192 bytes.
		this(in, 8192, charset);
	}

	/**
	 * Constructs a new {@code LineReader} with the specified capacity.
	 *
	 * @param in
	 *            the {@code InputStream} from which this reads.
	 * @param capacity
	 *            the capacity of the buffer.
	 * @param charset
	 *            the encoding used for decoding the data.
	 */
	public LineReader(InputStream in, int capacity, Charset charset) {
		if (in == null || charset == null) {
			// Throwing null raises a NullPointerException.
			throw null;
		}
		if (capacity < 0) {
			throw new IllegalArgumentException("capacity <= 0");
		}

		// Only UTF-8 is accepted. Its multibyte sequences never contain the bytes '\n' or '\r', so
		// lines can be split on raw bytes before decoding.
		if (!charset.equals(Encodings.utf8))
		{
			throw new IllegalArgumentException("Unsupported encoding");
		}


		inputStream = in;
		this.charset = charset;
		buffer = new byte[capacity];
	}

	public static Charset getCharset(LineReader reader) {
		return reader.charset;
	}

	/**
	 * Closes this LineReader. This implementation closes the underlying
	 * stream and releases the buffer.
	 *
	 * @throws IOException if an error occurs while closing this LineReader.
	 */
	@Override
	public void close() throws IOException {
		// This takes the same lock as readLine, so the buffer cannot be released during a read.
		synchronized (inputStream) {
			// A second close does nothing.
			if (buffer != null) {
				buffer = null;
				inputStream.close();
			}
		}
	}

	/**
	 * Reads into the buffer from index 0. At end of stream it throws EOFException and leaves pos
	 * and end unchanged.
	 */
	public final void fill() throws IOException {
		int result = inputStream.read(buffer, 0, buffer.length);
		if (result == -1) {
			throw new EOFException();
		}
		pos = 0;
		end = result;
	}

	/**
	 * Indicates whether the buffer is currently marked unfilled.
	 *
	 * @return {@code true} if {@code end} is -1.
	 */
	public boolean isEndOfStream() {
		return end == -1;
	}

	/**
	 * Returns the next line of text available from this reader. A line is
	 * represented by zero or more bytes followed by {@code '\n'} or
	 * {@code "\r\n"}. The string does not include the newline sequence.
	 *
	 * @return the contents of the line.
	 * @throws IOException
	 *             if this reader is closed, the end of the stream is reached
	 *             or some other I/O error occurs.
	 */
	public String readLine() throws IOException {
		synchronized (inputStream) {
			// Are we already closed?
			if (buffer == null) {
				throw new IOException("LineReader is closed");
			}

			// Refill when all buffered data has been consumed.
			if (pos >= end) {
				// A new reader has pos 0 and end 0, so its first call fills the buffer.
				fill();
			}

			for (int charPos = pos; charPos != end; ++charPos) {
				if (buffer[charPos] == '\n') {
					// A '\r' is dropped here only when it sits in the same buffer just before the
					// '\n'.
					int lineEnd = (charPos != pos && buffer[charPos - 1] == '\r')
							? charPos - 1
							: charPos;
					String res = new String(buffer, pos, lineEnd - pos, charset.name());
					pos = charPos + 1;
					return res;
				}
			}
			// The line continues past the buffer: collect it, dropping a trailing '\r'.
			ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
				@Override
				public String toString() {
					// Drops a '\r' that ended one chunk when the '\n' came first in the next. For
					// example, "ab\r" then "\n" gives "ab".
					int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
					try {
						return new String(buf, 0, length, charset.name());
					} catch (UnsupportedEncodingException e) {
						// Can't happen: we've already checked the charset
						throw new AssertionError(e);
					}
				}
			};

			while (true) {
				out.write(buffer, pos, end - pos);
				// Mark unfilled
				end = -1;
				fill();
				for (int charPos = pos; charPos != end; ++charPos) {
					if (buffer[charPos] == '\n') {
						// Nothing is written when '\n' is the first byte of the new chunk.
						if (charPos != pos) {
							out.write(buffer, pos, charPos - pos);
						}
						pos = charPos + 1;
						return out.toString();
					}
				}
			}
		}
	}
}
