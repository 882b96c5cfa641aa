/*
 * Static helpers that build INSERT, UPDATE and DELETE strings from a table name, a column-to-value
 * map and a raw WHERE text, and run them over a caller-supplied Connection. Values become quoted
 * literals through getLiteral, while table names, column names and WHERE text are pasted in
 * unchanged. executeQuery copies each result row into a local ITableRow implementation keyed by
 * lower-cased column name. Statements and result sets are closed here; the connection stays open
 * and belongs to the caller.
 */
package galnelio.help.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlHelper {

	public static String getInsertQuery(String tableName, Map parameters) {

		// Column order follows the map's iteration order, and both loops walk the same key array
		// so names and values line up: with order name, age, the map {name=O'Hara, age=3} gives
		// INSERT INTO t(name,age) VALUES('O''Hara','3').
		Object[] column = parameters.keySet().toArray();
		String query = "INSERT INTO " + tableName + "(";

		for(int i=0; i<column.length; i++) {
			query += (String)column[i] + ",";
		}
		// Drops the trailing comma left by the loop.
		query = query.substring(0, query.length() - 1);
		query += ") VALUES(";

		for(int i=0; i<column.length; i++) {
			query += getLiteral(parameters.get(column[i])) + ",";
		}

		query = query.substring(0, query.length() - 1);
		query += ")";

		return query;
	}



	public static String getUpdateQuery(String tableName, Map map, String where) {
		Object[] column = map.keySet().toArray();
		String query = "UPDATE " + tableName + " SET ";

		for(int i=0; i<column.length; i++) {
			query += (String)column[i] + "=" + getLiteral(map.get(column[i])) + ",";
		}
		query = query.substring(0, query.length() - 1);

		// A null where leaves the statement without a WHERE clause, so it updates every row.
		if(where!=null) query += " WHERE " + where;


		return query;
	}



	// single quotes inside values are doubled so they stay inside the literal; null is SQL NULL
	private static String getLiteral(Object value) {
		return value == null ? "NULL" : "'" + String.valueOf(value).replace("'", "''") + "'";
	}



	public static String getDeleteQuery(String tableName, String where) {
		String query = null;

		if(where!=null) {
			query = "DELETE FROM " + tableName + " WHERE " + where;
		} else {
			query = "DELETE FROM " + tableName;
		}

		return query;
	}


	/**
	 * Returns the affected-row count; the statement is closed even when execution throws.
	 */
	public static int executeUpdate(String query, Connection con) throws SQLException{
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			return stmt.executeUpdate(query.trim());
		} finally {
			if(stmt!=null) stmt.close();
		}
	}



	public static List executeQuery(String query, Connection con) throws SQLException{

		Statement stmt = null;
		ResultSet resultSet = null;

		class Row implements ITableRow {

			boolean  isExist = true;
			Map columnNames = new HashMap();
			Map map = new HashMap();

			public boolean isExist() {
				return isExist;
			}
			public Object getColumns(String columnName) {
				if(isExist()) {
					return map.get(columnName.toLowerCase());
				} else {
					return null;
				}
			}
			/**
			 * index is 1-based like JDBC: 1 becomes key "0", which holds the first column's name.
			 */
			public Object getColumns(int index) {
				if(isExist()) {
					index--;
					return map.get(columnNames.get(index + ""));
				} else {
					return null;
				}
			}
		}

		Row data = null;

		ResultSetMetaData metaData = null;

		int columnCount = 0;
		List list = null;
		// The list is created only on the first row, so a query with no rows returns null rather
		// than an empty list.
		boolean isCreate = false;

		try {

			stmt = con.createStatement();
			resultSet = stmt.executeQuery(query);

			// ResultSet meta data
			metaData = resultSet.getMetaData();

			// カラム数
			columnCount = metaData.getColumnCount();

			while(resultSet.next()) {

				if(!isCreate) {
					list = new ArrayList();
					isCreate= true;
				}

				/*
				 *  row作成
				 */
				data = new Row();
				for(int i=0; i<columnCount; i++) {
					// Keys are lower-cased so that lookups ignore case; when two columns share a
					// name, map keeps only the later value.
					data.map.put(metaData.getColumnName(i+1).toLowerCase(), resultSet.getObject(i+1));
					data.columnNames.put(i + "", metaData.getColumnName(i+1).toLowerCase());
				}
				list.add(data);
			}

		} finally {
			if(resultSet!=null) resultSet.close();
			if(stmt!=null) stmt.close();
		}
		return list;
	}
}
