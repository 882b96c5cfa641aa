/*
 * Checks TableRow, which loads a single row from a SELECT, exposes its columns and can delete
 * exactly that row. Each test gets three people in a private in-memory database.
 */
package galnelio.help.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TableRowTest {

	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = DriverManager.getConnection("jdbc:h2:mem:");
		con.createStatement().execute("CREATE TABLE people(id INT, name VARCHAR(50), team INT)");
		con.createStatement().execute("INSERT INTO people VALUES(1, 'kim', 1), (2, 'lee', 1), (3, 'park', 2)");
	}

	@After
	public void tearDown() throws Exception {
		con.close();
	}

	@Test
	public void readsAndDeletesTheOneMatchingRow() throws Exception {
		TableRow row = new TableRow("SELECT * FROM people WHERE id=2", con);
		assertTrue(row.isExist());
		assertEquals("lee", row.getColumns("NAME"));
		assertEquals(new Integer(2), row.getColumns(1));

		// delete returns true; afterwards the object reports no row, column reads give null, and
		// the other two rows stay.
		assertTrue(row.delete(con));
		assertFalse(row.isExist());
		assertNull(row.getColumns("name"));
		assertEquals(2, SqlHelper.executeQuery("SELECT * FROM people", con).size());
	}

	@Test
	public void deletesByMixedCaseLiteralInWhere() throws Exception {
		con.createStatement().execute("INSERT INTO people VALUES(4, 'Nowhere', 2), (5, 'nowhere', 2)");
		// The two names differ only in case; deleting the loaded row must leave the lowercase one
		// in place.
		TableRow row = new TableRow("SELECT * FROM people WHERE name='Nowhere'", con);
		assertEquals(new Integer(4), row.getColumns("id"));
		assertTrue(row.delete(con));
		assertEquals(1, SqlHelper.executeQuery("SELECT * FROM people WHERE name='nowhere'", con).size());
	}

	@Test(expected = SQLException.class)
	public void refusesQueryMatchingSeveralRows() throws Exception {
		// Team 1 matches two rows, which the constructor refuses.
		new TableRow("SELECT * FROM people WHERE team=1", con);
	}

	@Test(expected = SQLException.class)
	public void refusesQueryThatIsNotSelect() throws Exception {
		// The constructor accepts only a SELECT.
		new TableRow("DELETE FROM people WHERE id=1", con);
	}
}
