/*
 * Reads and writes the FLV file header: the signature, a version byte, a flag byte for audio and
 * video, and a 4-byte header length. The reading constructor is reached through FileHeader.read,
 * which has already consumed the signature and version. internalRead therefore starts at the flag
 * byte.
 */
package com.obvivio.swift.records;

import com.obvivio.swift.io.SwfInputStream;
import com.obvivio.swift.io.SwfOutputStream;

import java.io.IOException;

public class FLVHeader extends FileHeader
{
	private boolean hasVideo, hasAudio;

	FLVHeader(int version, SwfInputStream is) throws IOException
	{
		super(version);
		internalRead(is);
	}

	public FLVHeader(int version, boolean hasVideo, boolean hasAudio)
	{
		super(version);
		this.hasVideo = hasVideo;
		this.hasAudio = hasAudio;
	}
	
	public boolean hasVideo(){ return hasVideo; }
	public boolean hasAudio(){ return hasAudio; }

	public int getSize(int version)
	{
		// 3 signature bytes + 1 version byte + 1 flag byte + 4 length bytes = 9. The version
		// argument does not affect it.
		return 9;
	}

	public void write(SwfOutputStream os) throws IOException
	{
		os.write(SIGNATURE_FLV);
		os.writeUI8(version);
		os.writeUB(5, 0L);// reserved=00000
		os.writeUB(1, hasAudio ? 1L : 0L);// type flags audio=1
		os.writeUB(1, 0L);// reserved=0
		os.writeUB(1, hasVideo ? 1L : 0L);// type flags video=1
		// The length written is getSize's constant 9, whatever stream version is passed in.
		os.writeUI32(getSize(os.getVersion()));// header data length=00000009
	}
	
	public String toString()
	{
		return "{version: " + version + ", hasVideo: " + hasVideo + ", hasAudio: " + hasAudio + "}";
	}

	/**
	 * The five reserved bits, audio bit, reserved bit and video bit make one whole byte, so the
	 * UI32 read that follows starts on a byte boundary.
	 */
	private void internalRead(SwfInputStream is) throws IOException
	{
		is.readUB(5);// reserved=00000
		hasAudio = is.readUB(1) == 1L;// type flags audio=1
		is.readUB(1);// reserved=0
		hasVideo = is.readUB(1) == 1L;// type flags video=1
		// The stored header length is read past and discarded without being checked.
		is.readUI32();// header data length=00000009
	}
}
