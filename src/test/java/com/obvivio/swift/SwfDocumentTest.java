package com.obvivio.swift;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvivio.swift.elements.MovieReadBack;
import com.obvivio.swift.elements.Panel;
import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.AdpcmMonoPacket;
import com.obvivio.swift.records.AdpcmSoundData;
import com.obvivio.swift.records.AdpcmStereoPacket;
import com.obvivio.swift.records.AlphaBitMapData;
import com.obvivio.swift.records.AlphaColorMapData;
import com.obvivio.swift.records.ClipActionRecord;
import com.obvivio.swift.records.ClipActions;
import com.obvivio.swift.records.EndShapeRecord;
import com.obvivio.swift.records.FLVHeader;
import com.obvivio.swift.records.FillStyle;
import com.obvivio.swift.records.FillStyleArray;
import com.obvivio.swift.records.FocalGradient;
import com.obvivio.swift.records.FrameHeader;
import com.obvivio.swift.records.GradRecord;
import com.obvivio.swift.records.Matrix;
import com.obvivio.swift.records.MorphFillStyleArray;
import com.obvivio.swift.records.MorphLineStyle2;
import com.obvivio.swift.records.MorphLineStyles;
import com.obvivio.swift.records.Rect;
import com.obvivio.swift.records.Rgba;
import com.obvivio.swift.records.SWFHeader;
import com.obvivio.swift.records.Shape;
import com.obvivio.swift.records.ShapeRecord;
import com.obvivio.swift.records.ShapeWithStyle;
import com.obvivio.swift.records.StraightEdgeRecord;
import com.obvivio.swift.records.StyleChangeRecord;
import com.obvivio.swift.records.actions.ActionPush;
import com.obvivio.swift.records.actions.ActionTrace;
import com.obvivio.swift.tags.DefineBitsLossLess2;
import com.obvivio.swift.tags.DefineMorphShape2;
import com.obvivio.swift.tags.DefineShape3;
import com.obvivio.swift.tags.DoAction;
import com.obvivio.swift.tags.NamedAnchor;
import com.obvivio.swift.tags.PlaceObject3;
import com.obvivio.swift.tags.SwfTag;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Inflater;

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
		// The stored length counts the whole file, and the header read back writes the same bytes.
		assertEquals(swf.length, (swf[4] & 0xff) | (swf[5] & 0xff) << 8 | (swf[6] & 0xff) << 16);
		assertEquals(swf.length, header.getFileSize());
		ByteArrayOutputStream headerBytes = new ByteArrayOutputStream();
		new SwfOutputStream(8, headerBytes).write(header);
		assertArrayEquals(Arrays.copyOf(swf, 8), headerBytes.toByteArray());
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
		assertEquals(movie(false, false).length, ((SWFHeader) compressed.getFileHeader()).getFileSize());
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
		// a one bit signed field holds -1 and takes its bit
		os.writeSB(1, -1);
		os.writeUB(3, 5);
		os.writeSI8(-2);
		os.writeSI16(-300);
		os.writeFIXED8(-1.5);
		os.flush();
		SwfInputStream is = new SwfInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(5, is.readUB(3));
		assertEquals(-37, is.readSB(7));
		assertEquals(-1.5, is.readFB(20));
		assertEquals(300, is.readEncodedU32());
		assertEquals(-1, is.readSB(1));
		assertEquals(5, is.readUB(3));
		assertEquals(-2, is.readSI8());
		assertEquals(-300, is.readSI16());
		assertEquals(-1.5, is.readFIXED8());
		// a string cut off before its terminator
		assertThrows(EOFException.class, () -> new SwfInputStream(new ByteArrayInputStream(new byte[] { 'a', 'b' })).readSTRING());
	}

	@Test
	void readsAShapeBackRecordByRecord() throws IOException {
		FillStyle focal = new FillStyle(FILL_STYLE_FOCAL_RADIAL_GRADIENT);
		focal.setGradientMatrix(new Matrix(100, 200));
		FocalGradient gradient = new FocalGradient(0, 0, new GradRecord(0, new Rgba(255, 0, 0, 255)), -0.5);
		gradient.addGradRecord(new GradRecord(255, new Rgba(0, 0, 255, 255)));
		focal.setGradient(gradient);
		FillStyleArray fills = new FillStyleArray();
		fills.addStyle(focal);
		StyleChangeRecord first = new StyleChangeRecord(1, 0);
		first.setMoveDelta(100, 100);
		first.setFill0Index(1);
		ShapeWithStyle shape = new ShapeWithStyle(fills, null, 1, 0, first);
		shape.addShapeRecord(new StraightEdgeRecord(false, false, 1000, 0));
		// fill 0 switched off
		StyleChangeRecord off = new StyleChangeRecord(1, 0);
		off.setFill0Index(0);
		shape.addShapeRecord(off);
		shape.addShapeRecord(new StraightEdgeRecord(false, true, 0, 500));
		// three new fills, padded to the next byte: the indexes after them take two bits
		FillStyleArray more = new FillStyleArray();
		for (int i = 0; i < 3; i++) {
			FillStyle solid = new FillStyle(0);
			solid.setColor(new Rgba(i * 80, 0, 0, 255));
			more.addStyle(solid);
		}
		StyleChangeRecord renew = new StyleChangeRecord(1, 0);
		renew.setNewStyles(more, null);
		shape.addShapeRecord(renew);
		StyleChangeRecord third = new StyleChangeRecord(2, 0);
		third.setFill0Index(3);
		shape.addShapeRecord(third);
		shape.addShapeRecord(new StraightEdgeRecord(false, false, 3, 0));
		shape.addShapeRecord(new EndShapeRecord());
		// seven bits of padding after the end record
		assertEquals(7, 8 - shape.getBitsSize(8) % 8);

		SwfDocument doc = new SwfDocument(SWF_VERSION_8, false);
		doc.add(new DefineShape3(1, new Rect(0, 4000, 0, 1000), shape));
		doc.addFrame();
		SwfInputStream is = MovieReadBack.body(MovieReadBack.of(MovieReadBack.tags(doc), DefineShape3.class).get(0));
		is.readUI16();
		Rect.read(is);
		ShapeWithStyle read = ShapeWithStyle.read(is, shape.getSize(8) * 8, true, false);
		List<ShapeRecord> records = read.getShapeRecords();
		assertEquals(8, records.size());
		assertEquals(-0.5, ((FocalGradient) read.getFillStyles().get(0).getGradient()).getFocalPoint());
		assertTrue(((StyleChangeRecord) records.get(2)).isChangeFillStyle0());
		assertEquals(0, ((StyleChangeRecord) records.get(2)).getChangeFillStyle0Index());
		assertEquals(3, ((StyleChangeRecord) records.get(5)).getChangeFillStyle0Index());
		assertTrue(records.get(7) instanceof EndShapeRecord);
	}

	@Test
	void readsTagsBackAndStopsAtABrokenOne() throws IOException {
		SwfDocument doc = new SwfDocument(SWF_VERSION_8, false);
		DefineBitsLossLess2 bitmap = new DefineBitsLossLess2(1, 3, 2, 1);
		bitmap.setColorMappedImageData(2, new AlphaColorMapData(new Rgba[] { new Rgba(255, 0, 0, 255), new Rgba(0, 0, 255, 128) },
				new byte[] { 0, 1, 0, 0 }));
		doc.add(bitmap);
		// a line style of the second layout, whose clear end colour would end the start edge at once
		// if it were read in the first layout
		MorphLineStyles lines = new MorphLineStyles();
		lines.addStyle(new MorphLineStyle2(20, new Rgba(255, 0, 0, 255), 40, new Rgba(0, 0, 255, 0)));
		MorphFillStyleArray fills = new MorphFillStyleArray();
		Shape start = MovieReadBack.line(100);
		Rect bounds = new Rect(0, 400, 0, 400);
		doc.add(new DefineMorphShape2(2, bounds, bounds, bounds, bounds, false, true,
				fills.getSize(8) + lines.getSize(8) + start.getSize(8), fills, lines, start, MovieReadBack.line(300)));
		// a blend mode before the clip actions
		PlaceObject3 place = new PlaceObject3(1);
		place.setCharacterID(2);
		place.setBlendMode(3);
		ClipActions clip = new ClipActions();
		ClipActionRecord load = new ClipActionRecord();
		load.getClipEventFlags().set(EVENT_LOAD);
		load.addActionRecord(new ActionTrace());
		clip.addClipActionRecord(load);
		place.setClipActions(clip);
		doc.add(place);
		// a frame label with the anchor flag after its name
		doc.add(new NamedAnchor("here"));
		doc.addFrame();
		List<SwfTag> tags = MovieReadBack.tags(doc);
		assertEquals(1, MovieReadBack.of(tags, NamedAnchor.class).size());
		// the table size field holds the number of colors less one
		SwfInputStream is = MovieReadBack.body(MovieReadBack.of(tags, DefineBitsLossLess2.class).get(0));
		is.read(7);
		assertEquals(1, is.readUI8());
		assertEquals(1, MovieReadBack.of(tags, DefineMorphShape2.class).size());

		// a font whose glyph table is empty fails to read: no tag is given for it
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(8, bytes);
		os.write(new SWFHeader(8, false, 0));
		os.write(new FrameHeader(bounds, 12, 1));
		os.writeUI16(10 << 6 | 4);
		os.writeUI16(1);
		os.writeUI16(0);
		os.writeUI16(0);
		os.flush();
		assertFalse(new SwfTranscoder(new ByteArrayInputStream(bytes.toByteArray())).tagIterator().hasNext());
	}

	@Test
	void writesAdpcmPacketsBitPacked() throws IOException {
		// code size 2, sample 0x1234, index 5, one code byte 0xab: 2 + 16 + 6 + 8 bits
		AdpcmSoundData mono = new AdpcmSoundData(2, new AdpcmMonoPacket(0x1234, 5, new byte[] { (byte) 0xab }));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(8, bytes);
		os.write(mono);
		os.flush();
		assertArrayEquals(new byte[] { (byte) 0x84, (byte) 0x8d, 0x05, (byte) 0xab }, bytes.toByteArray());
		AdpcmSoundData stereo = new AdpcmSoundData(0, new AdpcmStereoPacket(1, 2, -1, 3, new byte[] { 0x0f }));
		bytes.reset();
		os.write(stereo);
		os.flush();
		assertEquals(stereo.getSize(8), bytes.size());
	}

	@Test
	void compressionEndsWhereItIsTurnedOff() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		SwfOutputStream os = new SwfOutputStream(8, bytes);
		os.enableCompression();
		os.writeSTRING("packed");
		os.disableCompression();
		os.writeSTRING("plain");
		os.close();
		byte[] all = bytes.toByteArray();
		Inflater inflater = new Inflater();
		inflater.setInput(all);
		byte[] packed = new byte[7];
		assertEquals(7, assertDoesNotThrow(() -> inflater.inflate(packed)));
		assertTrue(inflater.finished());
		assertEquals("packed", new String(packed, 0, 6, "UTF-8"));
		assertEquals("plain", new String(all, all.length - inflater.getRemaining(), 5, "UTF-8"));
	}
}
