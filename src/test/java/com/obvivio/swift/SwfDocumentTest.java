package com.obvivio.swift;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.elements.MovieReadBack;
import com.obvivio.swift.elements.Panel;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.FLVHeader;
import com.obvivio.swift.records.SWFHeader;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionTrace;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.SwfTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Writes movies through SwfDocument and reads them back through SwfTranscoder.
 */
class SwfDocumentTest implements SwfConstants {

	/** A movie of two frames: background, a panel, a bitmap with alpha and a script. */
	private static byte[] movie(boolean compressed, boolean diskCache) throws IOException {
		SwfDocument doc = new SwfDocument(SWF_VERSION_8, compressed, diskCache, 16);
		doc.setFrameSizeInPoint(200, 100);
		doc.setFrameRate(24);
		doc.setBackgroundColor(10, 20, 30);
		Panel panel = new Panel(100, 900, 200, 600);
		panel.setBackgroundColor(255, 0, 0);
		doc.add(panel);
		DefineBitsLossLess2 bitmap = new DefineBitsLossLess2(doc.generateCharacterID(), 5, 2, 2);
		bitmap.setBitMapData(new AlphaBitMapData(new int[] { 0x80FF0000, 0xFF00FF00, 0x000000FF, 0x40404040 }));
		doc.add(bitmap);
		DoAction action = new DoAction();
		action.addAction(new ActionPush("hello"));
		action.addAction(new ActionTrace());
		doc.add(action);
		doc.addFrame();
		doc.addFrame();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);
		return out.toByteArray();
	}

	/** Each tag read back, written again on its own, so that two reads can be compared byte for byte. */
	private static List<String> readTags(SwfTranscoder transcoder) throws IOException {
		List<String> tags = new ArrayList<String>();
		for (Iterator<SwfTag> it = transcoder.tagIterator(); it.hasNext();) {
			SwfTag tag = it.next();
			StringBuilder hex = new StringBuilder(tag.getClass().getSimpleName()).append(' ');
			for (byte b : MovieReadBack.bytes(tag)) {
				hex.append(String.format("%02x", b));
			}
			tags.add(hex.toString());
		}
		return tags;
	}

	@Test
	void writesAMovieThatReadsBackTagByTag() throws IOException {
		byte[] swf = movie(false, false);
		SwfTranscoder transcoder = new SwfTranscoder(new ByteArrayInputStream(swf));

		SWFHeader header = (SWFHeader) transcoder.getFileHeader();
		assertEquals(8, header.getVersion());
		assertFalse(header.isCompressed());
		// The stored length counts the whole file; read back, the 8 header bytes are taken off.
		assertEquals(swf.length, (swf[4] & 0xff) | (swf[5] & 0xff) << 8 | (swf[6] & 0xff) << 16);
		assertEquals(swf.length - 8, header.getFileSize());
		assertEquals("FWS", new String(swf, 0, 3, "US-ASCII"));
		assertEquals(4000, transcoder.getFrameHeader().getFrameSize().getMaxX());
		assertEquals(2000, transcoder.getFrameHeader().getFrameSize().getMaxY());
		assertEquals(24.0, transcoder.getFrameHeader().getFrameRate());
		assertEquals(2, transcoder.getFrameHeader().getFrameCount());

		List<String> tags = readTags(transcoder);
		String[] kinds = { "FileAttributes", "SetBackgroundColor", "DefineShape3", "PlaceObject2", "DefineBitsLossLess2", "DoAction",
				"ShowFrame", "ShowFrame", "End" };
		assertEquals(kinds.length, tags.size());
		for (int i = 0; i < kinds.length; i++) {
			assertTrue(tags.get(i).startsWith(kinds[i] + " "), tags.get(i));
		}
		// The tags written again give the movie's own bytes: what was read is what was written.
		StringBuilder body = new StringBuilder();
		for (String tag : tags) {
			body.append(tag.substring(tag.indexOf(' ') + 1));
		}
		StringBuilder expected = new StringBuilder();
		for (int i = swf.length - body.length() / 2; i < swf.length; i++) {
			expected.append(String.format("%02x", swf[i]));
		}
		assertEquals(expected.toString(), body.toString());
	}

	@Test
	void compressedAndDiskCachedMoviesReadBackTheSame() throws IOException {
		List<String> plain = readTags(new SwfTranscoder(new ByteArrayInputStream(movie(false, false))));

		byte[] cws = movie(true, false);
		assertEquals("CWS", new String(cws, 0, 3, "US-ASCII"));
		SwfTranscoder compressed = new SwfTranscoder(new ByteArrayInputStream(cws));
		assertTrue(((SWFHeader) compressed.getFileHeader()).isCompressed());
		assertEquals(movie(false, false).length - 8, ((SWFHeader) compressed.getFileHeader()).getFileSize());
		assertEquals(plain, readTags(compressed));

		// Past the 16 byte threshold the body goes through a temporary file: the bytes stay the same.
		assertArrayEquals(movie(false, false), movie(false, true));
	}

	@Test
	void readsAnFlvHeaderWithoutFrameHeader() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(1, bytes);
		os.write(new FLVHeader(1, true, false));
		os.flush();
		SwfTranscoder transcoder = new SwfTranscoder(new ByteArrayInputStream(bytes.toByteArray()));
		FLVHeader header = (FLVHeader) transcoder.getFileHeader();
		assertTrue(header.hasVideo());
		assertFalse(header.hasAudio());
		assertNull(transcoder.getFrameHeader());
	}

	@Test
	void refusesAnUnknownSignatureAndASecondIterator() throws IOException {
		assertThrows(IOException.class, () -> new SwfTranscoder(new ByteArrayInputStream("ABC\u0008xxxx".getBytes("US-ASCII"))));
		SwfTranscoder transcoder = new SwfTranscoder(new ByteArrayInputStream(movie(false, false)));
		transcoder.tagIterator();
		assertThrows(UnsupportedOperationException.class, transcoder::tagIterator);
	}

	@Test
	void readsBitFieldsAsWritten() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(8, bytes);
		os.writeUB(3, 5);
		os.writeSB(7, -37);
		os.writeFB(20, -1.5);
		os.writeEncodedU32(300);
		os.flush();
		SwfInputStream is = new SwfInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(5, is.readUB(3));
		assertEquals(-37, is.readSB(7));
		assertEquals(-1.5, is.readFB(20));
		assertEquals(300, is.readEncodedU32());
	}
}
