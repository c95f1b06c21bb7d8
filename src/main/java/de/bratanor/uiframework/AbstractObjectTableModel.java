/*
 * Adapts a list of arbitrary row objects to a Swing table by reflection. Each column name names a
 * bean property, which is read through the row object's get method and written through its set
 * method. Row and column changes fire the table events that listeners need to refresh.
 */
package de.bratanor.uiframework;

import de.commons.utils.StringUtilities;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractObjectTableModel extends AbstractTableModel {

	protected Vector columns = new Vector();
	private List objects = new ArrayList();

	public void addObject(Object object) {
		int size = objects.size();
		objects.add(object);
		// The new row's index is the size before adding, so listeners hear of just that appended
		// row.
		fireTableRowsInserted(size, size);
	}

	public void removeObject(Object object) {
		// indexOf compares with equals, so only the first equal row is removed; an unknown object
		// removes and fires nothing.
		int index = objects.indexOf(object);
		if (index >= 0) {
			objects.remove(index);
			fireTableRowsDeleted(index, index);
		}
	}

	public void clearObjects() {
		int size = objects.size();
		objects.clear();
		if (size > 0)
			fireTableRowsDeleted(0, size-1);
	}
	
	public Object getRow(int rowIndex) {
		return objects.get(rowIndex);
	}

	public int getColumnCount() {
		return columns.size();
	}

	public int getRowCount() {
		return objects.size();
	}

	public void addColumn(String columnName) {
		if (columnName != null) {
		    columns.add(columnName);
		    fireTableStructureChanged();
		}
	}

	public String getColumnName(int column) {
		// Indexes past the named columns fall back to AbstractTableModel's spreadsheet-style
		// names.
		if (column < columns.size())
			return (String)columns.get(column);
		else
			return super.getColumnName(column);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Object object = getRow(rowIndex);
		String propertyName = getColumnName(columnIndex);
		Method method;
		try {
			// A null parameter-type array means a no-argument getter; a missing getter, or an
			// exception it throws, surfaces as a RuntimeException.
			method = object.getClass().getMethod("get" + StringUtilities.capitalize(propertyName), null);
			return method.invoke(object, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		Object object = getRow(rowIndex);
		String propertyName = getColumnName(columnIndex);
		Method method;
		try {
			// The parameter type comes from getColumnClass, which is Object.class unless a
			// subclass overrides it, so the setter's parameter must be exactly that type.
			method = object.getClass().getMethod("set" + StringUtilities.capitalize(propertyName), new Class[] {getColumnClass(columnIndex)});
			method.invoke(object, new Object[] {aValue});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}	
}
