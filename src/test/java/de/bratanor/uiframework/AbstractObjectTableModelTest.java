/*
 * Tests an object table model whose rows are beans: each cell is read and written through the bean
 * property named by its column, row changes fire table events, and reading a column with no
 * matching getter fails with an unchecked exception.
 */
package de.bratanor.uiframework;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

public class AbstractObjectTableModelTest {

	public static class Person {
		private String name;

		public Person(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@Test
	public void rowsAreBeansReadAndWrittenThroughTheirPropertiesWithTheRightEvents() {
		AbstractObjectTableModel model = new AbstractObjectTableModel() {
			public Class<?> getColumnClass(int columnIndex) {
				return String.class;
			}
		};
		model.addColumn("name");
		JTable table = new JTable(model);
		List<String> events = new ArrayList<String>();
		// Each event is recorded as its type, then its first and last row; in TableModelEvent
		// INSERT is 1 and DELETE is -1.
		model.addTableModelListener(e -> events.add(e.getType() + " " + e.getFirstRow() + "-" + e.getLastRow()));
		Person anna = new Person("Anna");
		Person bert = new Person("Bert");
		model.addObject(anna);
		model.addObject(bert);
		model.addObject(new Person("Carl"));

		assertEquals("Bert", table.getValueAt(1, 0));
		// Written through the JTable, so the value must reach setName on the bean in row 1.
		table.setValueAt("Berta", 1, 0);
		assertEquals("Berta", bert.getName());

		model.removeObject(anna);
		model.clearObjects();
		model.clearObjects();
		// Three inserts at rows 0, 1 and 2; removing Anna deletes row 0; the first clear deletes
		// the two rows left (0-1); the second clear, on an empty model, fires nothing.
		assertEquals(asList("1 0-0", "1 1-1", "1 2-2", "-1 0-0", "-1 0-1"), events);
		assertEquals(0, table.getRowCount());
	}

	@Test
	public void aColumnWithoutGetterFailsUnchecked() {
		AbstractObjectTableModel model = new AbstractObjectTableModel() {
		};
		// Person has no getter for this property, so reading the cell is expected to throw.
		model.addColumn("alter");
		model.addObject(new Person("Anna"));
		try {
			model.getValueAt(0, 0);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
