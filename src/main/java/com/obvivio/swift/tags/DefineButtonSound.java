package com.obvivio.swift.tags;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;
import com.obvivio.swift.records.SoundInfo;

import java.io.IOException;

/**
 * <p><b>DefineButtonSound</b></p>
 * 
 * <pre>
 * <span style="background-color: #E6E6E6">
 * DefineButtonSoundTag Format
 * Field					Type
 * Header					RECORDHEADER (with tag id 17)
 * Button id				UI16
 * Over up to idle			UI16
 * Over up to idle			SOUNDINFO (if sound id is not 0)
 * Idle to over up			UI16
 * Idle to over up			SOUNDINFO (if sound id is not 0)
 * Over up to over down		UI16
 * Over up to over down		SOUNDINFO (if sound id is not 0)
 * Over down to over up		UI16
 * Over down to over up		SOUNDINFO (if sound id is not 0)
 * </span>
 * </pre>
 * 
 * 
 */
public class DefineButtonSound extends SwfTag {
	
	private int buttonId;
	private int soundChar0;
	private int soundChar1;
	private int soundChar2;
	private int soundChar3;

	private SoundInfo soundInfo0;
	private SoundInfo soundInfo1;
	private SoundInfo soundInfo2;
	private SoundInfo soundInfo3;

	DefineButtonSound() {
		super(TAG_DEFINEBUTTONSOUND);
	}

	/**
	 * Constructs a DefineButtonSound Tag
	 * @param id
	 */
	public DefineButtonSound(int id) {
		super(TAG_DEFINEBUTTONSOUND);
		this.buttonId = id;
	}
	
	/**
	 * Sets the value to dictate which sound id and sound info to use when the mouse moves off the button.
	 * @param soundId
	 * @param soundStyle
	 */
	public void setSoundOverUpToIdle(int soundId, SoundInfo soundStyle) {
		soundChar0 = soundId;
		soundInfo0 = soundStyle;
	}
	
	/**
	 * Sets the value to dictate which sound id and sound info to use when the mouse is moved over the button
	 * @param soundId
	 * @param soundStyle
	 */
	public void setSoundIdleToOverUp(int soundId, SoundInfo soundStyle) {
		soundChar1 = soundId;
		soundInfo1 = soundStyle;
	}

	/**
	 * Sets the value to dictate which sound id and sound info to use when a button is pressed.
	 * @param soundId
	 * @param soundStyle
	 */
	public void setSoundOverUpToOverDown(int soundId, SoundInfo soundStyle) {
		soundChar2 = soundId;
		soundInfo2 = soundStyle;
	}

	/**
	 * Sets the value to dictate which sound id and sound info to use when a button is released.
	 * @param soundId
	 * @param soundStyle
	 */
	public void setSoundOverDownToOverUp(int soundId, SoundInfo soundStyle) {
		soundChar3 = soundId;
		soundInfo3 = soundStyle;
	}

	@Override
	protected int getTagLength(int version) throws IOException {
		// 10 is the 2-byte button id plus four 2-byte sound ids. Each non-zero id adds its
		// SoundInfo.
		int size = 10;

		// A non-zero sound id requires a non-null SoundInfo. With id 0 the info is neither counted
		// nor written.
		if (soundChar0 != 0)
			size += soundInfo0.getSize(version);
		if (soundChar1 != 0)
			size += soundInfo1.getSize(version);
		if (soundChar2 != 0)
			size += soundInfo2.getSize(version);
		if (soundChar3 != 0)
			size += soundInfo3.getSize(version);

		return size;
	}

	@Override
	public void write(SwfOutputStream ostream)
			throws IOException {
		this.tagLength = getTagLength(ostream.getVersion());
		super.write(ostream);

		ostream.writeUI16(buttonId);
		// The four transitions are written in a fixed order: over-up to idle, idle to over-up,
		// over-up to over-down, over-down to over-up. read follows the same order.
		ostream.writeUI16(soundChar0);
		if (soundChar0 != 0)
			ostream.write(soundInfo0);

		ostream.writeUI16(soundChar1);
		if (soundChar1 != 0)
			ostream.write(soundInfo1);

		ostream.writeUI16(soundChar2);
		if (soundChar2 != 0)
			ostream.write(soundInfo2);

		ostream.writeUI16(soundChar3);
		if (soundChar3 != 0)
			ostream.write(soundInfo3);
	}

	@Override
	public void read(SwfInputStream istream, int length)
			throws IOException {
		super.read(istream, length);
		buttonId = istream.readUI16();

		// The SoundInfo for a zero id is not read and keeps its previous value, which is null on a
		// freshly constructed tag.
		soundChar0 = istream.readUI16();
		if (soundChar0 != 0)
			soundInfo0 = SoundInfo.read(istream);

		soundChar1 = istream.readUI16();
		if (soundChar1 != 0)
			soundInfo1 = SoundInfo.read(istream);

		soundChar2 = istream.readUI16();
		if (soundChar2 != 0)
			soundInfo2 = SoundInfo.read(istream);

		soundChar3 = istream.readUI16();
		if (soundChar3 != 0)
			soundInfo3 = SoundInfo.read(istream);
	}
}
