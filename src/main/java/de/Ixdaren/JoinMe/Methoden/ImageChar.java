/*
 * Supplies the full-block character used to draw image cells in chat.
 */
package de.Ixdaren.JoinMe.Methoden;

public enum ImageChar {
	BLOCK;

	public char getChar() {
		return '\u2588';
	}
}
