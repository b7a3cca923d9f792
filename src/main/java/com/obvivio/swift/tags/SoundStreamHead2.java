/*
 * Uses the same layout as the parent header under a different tag code, and adds setters for the
 * playback and sound size bits that the parent keeps at 1.
 */
package com.obvivio.swift.tags;

public class SoundStreamHead2 extends SoundStreamHead {
	
	SoundStreamHead2(){
		// The parent's no-arg constructor runs first and sets its own code, which is then
		// overwritten here.
		this.tagCode = TAG_SOUNDSTREAMHEAD2;
	}

	public SoundStreamHead2(int soundRate, int soundType, int soundCompression, int soundSampleCount) {
		super(soundRate, soundType, soundCompression, soundSampleCount);
		this.tagCode = TAG_SOUNDSTREAMHEAD2;
	}
	
	public void setPlayBackSoundSize(int size){
		this.playbackSize = size;
	}
	public void setSoundSize(int size){
		this.soundSize = size;
	}
}
