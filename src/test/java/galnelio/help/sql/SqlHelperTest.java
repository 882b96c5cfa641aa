/*
 * Checks the query builders and runners of SqlHelper against a new people table in a private
 * in-memory database. It covers how INSERT, UPDATE and DELETE text is formed from a map and a
 * WHERE string, the update counts returned, and how executeQuery hands back rows as ITableRow.
 */
package galnelio.help.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SqlHelperTest {

	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = DriverManager.getConnection("jdbc:h2:mem:");
		con.createStatement().execute("CREATE TABLE people(id INT, name VARCHAR(50))");
	}

	@After
	public void tearDown() throws Exception {
		con.close();
	}

	@Test
	public void buildsStatementsFromMapAndWhere() {
		// LinkedHashMap keeps insertion order, so the column order in the expected SQL is fixed.
		Map map = new LinkedHashMap();
		map.put("id", "1");
		map.put("name", "o'neil");
		// Every value is written as a quoted literal, even the number, and an embedded quote is
		// doubled.
		assertEquals("INSERT INTO people(id,name) VALUES('1','o''neil')", SqlHelper.getInsertQuery("people", map));
		assertEquals("UPDATE people SET id='1',name='o''neil' WHERE id=1", SqlHelper.getUpdateQuery("people", map, "id=1"));
		assertEquals("DELETE FROM people WHERE id=1", SqlHelper.getDeleteQuery("people", "id=1"));
		// A null WHERE drops the clause, so the delete covers the whole table.
		assertEquals("DELETE FROM people", SqlHelper.getDeleteQuery("people", null));
	}

	@Test
	public void runsStatementsAndReadsRows() throws Exception {
		Map map = new LinkedHashMap();
		map.put("id", "1");
		map.put("name", "o'neil");
		// executeUpdate returns the number of affected rows.
		assertEquals(1, SqlHelper.executeUpdate(SqlHelper.getInsertQuery("people", map), con));
		map.put("id", "2");
		assertEquals(1, SqlHelper.executeUpdate(SqlHelper.getInsertQuery("people", map), con));
		map.put("name", "lee");
		assertEquals(1, SqlHelper.executeUpdate(SqlHelper.getUpdateQuery("people", map, "id=2"), con));

		List rows = SqlHelper.executeQuery("SELECT id, name FROM people ORDER BY id", con);
		assertEquals(2, rows.size());
		ITableRow row = (ITableRow) rows.get(1);
		// Column lookup by name ignores case, and the INT column comes back as an Integer; an int
		// index counts from 1, so 2 is name.
		assertEquals(new Integer(2), row.getColumns("ID"));
		assertEquals("lee", row.getColumns("Name"));
		assertEquals("o'neil", ((ITableRow) rows.get(0)).getColumns(2));

		// Both rows are deleted; an empty result then gives null rather than an empty list.
		assertEquals(2, SqlHelper.executeUpdate(SqlHelper.getDeleteQuery("people", null), con));
		assertNull(SqlHelper.executeQuery("SELECT * FROM people", con));
	}

	@Test
	public void keepsCaseOfValuesAndWritesNullAsSqlNull() throws Exception {
		Map map = new LinkedHashMap();
		map.put("id", "1");
		map.put("name", null);
		// A null map value is written as SQL NULL rather than as quoted text, in insert and update
		// alike.
		SqlHelper.executeUpdate(SqlHelper.getInsertQuery("people", map), con);
		assertNull(((ITableRow) SqlHelper.executeQuery("SELECT name FROM people", con).get(0)).getColumns("name"));

		map.put("name", "Kim");
		SqlHelper.executeUpdate(SqlHelper.getUpdateQuery("people", map, "id=1"), con);
		// The value's letter case is kept exactly as given.
		assertEquals("Kim", ((ITableRow) SqlHelper.executeQuery("SELECT name FROM people", con).get(0)).getColumns("name"));

		map.put("name", null);
		SqlHelper.executeUpdate(SqlHelper.getUpdateQuery("people", map, "id=1"), con);
		assertNull(((ITableRow) SqlHelper.executeQuery("SELECT name FROM people", con).get(0)).getColumns("name"));
	}
}
