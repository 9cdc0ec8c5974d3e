// Stand-in for AndEngine: music owner.
package org.andengine.audio.music;

public class MusicManager {
}
