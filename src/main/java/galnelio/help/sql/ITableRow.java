/*
 * Single-row view: an existence flag plus column lookup by name or 1-based position.
 */
package galnelio.help.sql;

/**
 * Row class
 */
public interface ITableRow {
	public boolean isExist();
	public Object getColumns(String columnName);
	public Object getColumns(int index);
}
