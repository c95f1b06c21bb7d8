/*
 * Tests a colour set that keeps insertion order, drops any colour equal to one it already holds,
 * and copies its colours into combo box models, optionally after a leading null entry.
 */
package de.bratanor.uiframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;

import org.junit.Test;

public class ColorSetTest {

	@Test
	public void keepsColoursInOrderWithoutDuplicatesAndFillsComboBoxModels() {
		ColorSet set = new ColorSet();
		set.addColor(Color.RED);
		set.addColor(Color.BLUE);
		// Equal to Color.RED by value though a different object, so it is dropped and the set
		// stays at two colours.
		set.addColor(new Color(255, 0, 0));
		assertArrayEquals(new Color[] {Color.RED, Color.BLUE}, set.getColors());

		DefaultComboBoxModel withNull = new DefaultComboBoxModel();
		// With true a null entry comes first, so the model holds 1 + 2 entries and RED moves to
		// index 1.
		set.insertColorsTo(withNull, true);
		assertEquals(3, withNull.getSize());
		assertNull(withNull.getElementAt(0));
		assertEquals(Color.RED, withNull.getElementAt(1));
		DefaultComboBoxModel plain = new DefaultComboBoxModel();
		set.insertColorsTo(plain, false);
		assertEquals(2, plain.getSize());
		assertEquals(Color.RED, plain.getElementAt(0));

		Color[] predefined = ColorSet.createPredefinedColorSet().getColors();
		// Thirteen predefined colours, beginning with black and ending with yellow.
		assertEquals(13, predefined.length);
		assertEquals(Color.BLACK, predefined[0]);
		assertEquals(Color.YELLOW, predefined[12]);
	}

	@Test
	public void nullArgumentsAreRejected() {
		ColorSet set = new ColorSet();
		try {
			set.addColor(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			set.insertColorsTo(null, true);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
