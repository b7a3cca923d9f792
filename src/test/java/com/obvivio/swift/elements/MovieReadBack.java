package com.obvivio.swift.elements;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.SwfTranscoder;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.EndShapeRecord;
import com.obvivio.swift.records.Shape;
import com.obvivio.swift.records.StraightEdgeRecord;
import com.obvivio.swift.records.StyleChangeRecord;
import com.obvivio.swift.tags.SwfTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a document, reads it back through SwfTranscoder, and gives the tags and their bodies for
 * the element tests.
 */
public final class MovieReadBack {

	private MovieReadBack() {
	}

	/**
	 * Reads back every tag of an uncompressed document; each tag read must write back to the very
	 * bytes the document wrote.
	 */
	public static List<SwfTag> tags(SwfDocument doc) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);
		byte[] movie = out.toByteArray();
		SwfTranscoder transcoder = new SwfTranscoder(new ByteArrayInputStream(movie));
		List<SwfTag> tags = new ArrayList<SwfTag>();
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		for (Iterator<SwfTag> it = transcoder.tagIterator(); it.hasNext();) {
			SwfTag tag = it.next();
			tags.add(tag);
			again.write(bytes(tag));
		}
		byte[] body = again.toByteArray();
		// The movie's header comes before its tags, so only the tail of the movie is compared with
		// the tags written again.
		assertArrayEquals(Arrays.copyOfRange(movie, movie.length - body.length, movie.length), body);
		return tags;
	}

	/**
	 * The tags of one class, in movie order.
	 */
	public static <T extends SwfTag> List<T> of(List<SwfTag> tags, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (SwfTag tag : tags) {
			if (type.isInstance(tag)) {
				found.add(type.cast(tag));
			}
		}
		return found;
	}

	/**
	 * The bytes of a tag, header included.
	 */
	public static byte[] bytes(SwfTag tag) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Version 8 matches the documents these tests build.
		SwfOutputStream os = new SwfOutputStream(8, out);
		os.write(tag);
		os.flush();
		return out.toByteArray();
	}

	/**
	 * The body of a tag after its header, to decode its fields.
	 */
	public static SwfInputStream body(SwfTag tag) throws IOException {
		byte[] all = bytes(tag);
		// Low 6 bits all set (0x3f) mark the long header: a 2-byte code and length, then a 4-byte
		// length, 6 bytes in all. Otherwise the header is 2 bytes.
		int header = (all[0] & 0x3f) == 0x3f ? 6 : 2;
		SwfInputStream is = new SwfInputStream(new ByteArrayInputStream(all, header, all.length - header));
		// Version 8 is set so version-dependent fields decode as they were written.
		is.setVersion(8);
		return is;
	}

	/**
	 * A shape of one line: a move, a line of the given width in line style 1, and the end.
	 */
	public static Shape line(int width) {
		StyleChangeRecord move = new StyleChangeRecord(0, 1);
		move.setMoveDelta(10, 10);
		// The edge is drawn with line style 1.
		move.setLineIndex(1);
		Shape shape = new Shape(0, 1, move);
		shape.addShapeRecord(new StraightEdgeRecord(false, false, width, 0));
		shape.addShapeRecord(new EndShapeRecord());
		return shape;
	}

	/**
	 * Whether a tag's bytes hold the string, as a push or a name does.
	 */
	public static boolean holds(SwfTag tag, String text) throws IOException {
		// ISO-8859-1 maps every byte to one char, so any bytes decode and ASCII text shows up
		// unchanged.
		return new String(bytes(tag), "ISO-8859-1").contains(text);
	}
}
