/*
 * Tracks the keys one touch pointer holds, pressing each key once until lift releases them all
 * together.
 */
package com.eltetix.pianolearn.controls;

import java.util.ArrayList;

public class Finger {
	public ArrayList<Key> keys = new ArrayList<Key>();
	
	public boolean isPressing(Key key) {
		return keys.contains(key);
	}

	public void press(Key key, float force) {
		if (!isPressing(key)) {
			key.press(force);
			keys.add(key);
		}
	}

	public void lift() {
		for (Key key : keys) {
			key.depress();
		}
		keys.clear();
	}
}
