/*
 * Loads a single row for a SELECT text. The constructor trims the query, parsing splits out the
 * table name and WHERE text, rowCount runs a COUNT(*) with them, and getQuery then runs the
 * original SELECT and copies its first row. More than one matching row aborts construction with
 * SQLException; zero rows give an object whose isExist is false and whose getters return null.
 * delete reuses the parsed table name and WHERE text, so it relies on parsing having run.
 */
package galnelio.help.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * Row class
 */
public class TableRow implements ITableRow{

	private String query;
	private Map map;
	private boolean isExist;
	private String tableName;
	private String where;
	private int rowCount;

	private Map columnNames;

	public TableRow(String query, Connection con) throws SQLException {

		this.query = query.trim();
		this.map = new HashMap();

		this.columnNames = new HashMap();

		this.parsing();

		this.rowCount(con);

		// Checked before the row is loaded, so a multi-row query never reaches getQuery.
		if(rowCount!=0&&rowCount!=1) {
			throw new SQLException("#row's count is not 1");
		}

		getQuery(con);
	}


	private void getQuery(Connection con) throws SQLException{
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		ResultSetMetaData metaData = null;
		int columnCount = 0;

		try {
			pstmt = con.prepareStatement(query);
			resultSet = pstmt.executeQuery();
			metaData = resultSet.getMetaData();
			columnCount = metaData.getColumnCount();

			// Only the first row is read; the earlier count check limits the result to at most one
			// row.
			if(resultSet.next()) {
				for(int i=0; i<columnCount; i++) {
					map.put(metaData.getColumnName(i+1).toLowerCase(), resultSet.getObject(i+1));
					columnNames.put(i + "", metaData.getColumnName(i+1).toLowerCase());
				}
				isExist = true;
			} else {
				isExist = false;
			}
		} finally {
			if(resultSet!=null) resultSet.close();
			if(pstmt!=null) pstmt.close();
		}
	}






	private void parsing() throws SQLException {
		String temp = query.toLowerCase();
		if(!temp.startsWith("select")) {
			throw new SQLException("Query is not start \"SELECT\"");
		}
		if(temp.indexOf("where")!=-1) {
			// The table name comes from the lower-cased copy and the WHERE text from the original
			// query, so its literal case survives: select * from Users where id=1 gives users and
			// id=1.
			tableName = temp.substring(temp.indexOf("from") + 4, temp.indexOf("where"));
			where = query.substring(temp.indexOf("where") + 5, temp.length());
			tableName = tableName.trim();
			where = where.trim();
		} else {
			tableName = temp.substring(temp.indexOf("from") + 4, temp.length());
			tableName = tableName.trim();
		}
	}


	private void rowCount(Connection con) throws SQLException {
		String countQuery = "select count(*) from " + tableName;
		if(where!=null) countQuery += " where " + where;

		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			pstmt = con.prepareStatement(countQuery);
			resultSet = pstmt.executeQuery();
			if(resultSet.next()) {
				this.rowCount = resultSet.getInt(1);
			} else {
				this.rowCount = 0;
			}
		} catch(SQLException e) {
			throw e;
		} finally {
			if(resultSet!=null) resultSet.close();
			if(pstmt!=null) pstmt.close();
		}
	}




	public boolean isExist() {
		return isExist;
	}





	public boolean delete(Connection con) throws SQLException{

		String query = "delete from " + tableName + " where " + where;
		Statement stmt = null;

		try {
			stmt = con.createStatement();
			int result = stmt.executeUpdate(query);
			// Returns false, leaving isExist unchanged, unless exactly one row was deleted.
			if(result!=1) {
				return false;
			} else {
				isExist = false;
			}
		} finally {
			if(stmt!=null) stmt.close();
		}
		return true;
	}



	/**
	 * 指定カラムの値を返す
	 */
	public Object getColumns(String columnName) {
		if(isExist()) {
			return map.get(columnName.toLowerCase());
		} else {
			return null;
		}
	}


	public Object getColumns(int index) {
		if(isExist()) {
			// 1-based: index 1 maps to key "0", the first column.
			index--;
			return map.get(columnNames.get(index + ""));
		} else {
			return null;
		}
	}
}
