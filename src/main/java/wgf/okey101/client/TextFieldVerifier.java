package wgf.okey101.client;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a text field that holds no more than the given number of characters. What does
 * not fit is cut from the end of the inserted text.
 */
class TextFieldVerifier extends PlainDocument {
	private static final long serialVersionUID = 25L;

	private final int limit;

	public TextFieldVerifier(int limit) {
		this.limit = limit;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str != null && getLength() < limit)
			super.insertString(offs, str.substring(0, Math.min(str.length(), limit - getLength())), a);
	}
}
