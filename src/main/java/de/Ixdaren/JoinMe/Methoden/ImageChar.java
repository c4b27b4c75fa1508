package de.Ixdaren.JoinMe.Methoden;

public enum ImageChar {
	BLOCK('\u2588');

	private final char c;

	ImageChar(char c) {
		this.c = c;
	}

	public char getChar() {
		return c;
	}
}
