/*
 * Base for keys pressed with a force and later released.
 */
package com.eltetix.pianolearn.controls;

public abstract class Key {
	public boolean isPressed;
	
	public abstract void press(float force);
	public abstract void depress();
}
