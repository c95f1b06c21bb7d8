/*
 * Holds an ordered list of distinct colours and copies them into a combo box model, optionally
 * behind a leading null entry; the factory fills it with the thirteen named java.awt.Color
 * constants.
 */
package de.bratanor.uiframework;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class ColorSet {

	private final List<Color> colors = new ArrayList<Color>();

	public void addColor(Color c) {
		if (c == null) {
			throw new IllegalArgumentException("c can't be null");
		}

		// Color equality compares RGBA values, so a colour equal to one already held is dropped
		// and first-insertion order is kept.
		if (!colors.contains(c)) {
			colors.add(c);
		}
	}

	public Color[] getColors() {
		return colors.toArray(new Color[0]);
	}

	public int getSize() {
		return colors.size();
	}

	public void insertColorsTo(DefaultComboBoxModel comboBoxModel, boolean allowNullColor) {
		if (comboBoxModel == null) {
			throw new IllegalArgumentException("comboBoxModel can't be null");
		}

		Color[] colors = getColors();

		if (allowNullColor) {
			// The null entry goes in ahead of the colours; the model is not cleared first, so each
			// call appends to whatever it already holds.
			comboBoxModel.addElement(null);
		}
		
		for (int i = 0; i < colors.length; i++) {
			comboBoxModel.addElement(colors[i]);
		}
	}

	public static ColorSet createPredefinedColorSet() {
		ColorSet cs = new ColorSet();
		cs.addColor(Color.BLACK);
		cs.addColor(Color.BLUE);
		cs.addColor(Color.CYAN);
		cs.addColor(Color.DARK_GRAY);
		cs.addColor(Color.GRAY);
		cs.addColor(Color.GREEN);
		cs.addColor(Color.LIGHT_GRAY);
		cs.addColor(Color.MAGENTA);
		cs.addColor(Color.ORANGE);
		cs.addColor(Color.PINK);
		cs.addColor(Color.RED);
		cs.addColor(Color.WHITE);
		cs.addColor(Color.YELLOW);
		return cs;
	}

}
