package com.obvivio.swift.example;

import com.obvivio.swift.SwfConstants;
import com.obvivio.swift.SwfDocument;
import com.obvivio.swift.SwfTranscoder;
import com.obvivio.swift.elements.Label;
import com.obvivio.swift.elements.Panel;
import com.obvivio.swift.tags.SwfTag;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Writes a movie with a background colour, a panel and a label in one frame to the file named on
 * the command line, then reads the file back and prints its headers and tags.
 */
public class MovieExample implements SwfConstants {

	public static void main(String[] args) throws Exception {
		String file = args.length > 0 ? args[0] : "example.swf";

		SwfDocument doc = new SwfDocument(SWF_VERSION_8, true);
		doc.setFrameSizeInPoint(400, 300);
		doc.setFrameRate(12);
		doc.setBackgroundColor(240, 240, 255);

		// Coordinates here are in twips, 20 to a point, so 40 * 20 = 800 twips. The frame size
		// above is given in points instead.
		Panel panel = new Panel(40 * 20, 360 * 20, 40 * 20, 260 * 20);
		panel.setBackgroundColor(255, 200, 0);
		panel.setBorderWidth(4 * 20);
		panel.setBorderStyle(LINE_STYLE_SOLID);
		panel.setBorderColor(0, 0, 160);
		doc.add(panel);

		Label label = new Label("Hello from SWF", 60 * 20, 340 * 20, 60 * 20, 100 * 20);
		label.setFontSize(20);
		label.setColor(0, 0, 0, 255);
		doc.add(label);

		// Closes the frame that the panel and label were added to, before the document is written.
		doc.addFrame();
		OutputStream os = new FileOutputStream(file);
		doc.write(os);
		// The stream is closed before the same file is opened again for reading.
		os.close();

		InputStream is = new FileInputStream(file);
		SwfTranscoder transcoder = new SwfTranscoder(is);
		System.out.println(transcoder.getFileHeader());
		System.out.println(transcoder.getFrameHeader());
		for (Iterator<SwfTag> it = transcoder.tagIterator(); it.hasNext();) {
			System.out.println(it.next());
		}
		is.close();
	}
}
