package me.prilaria.masterbuilders.stats;

/*
 * Stat columns kept in the MySQL table.
 */
public enum CriteriaSQL {

	/**
	 * Each name is used directly as an SQL column name, so renaming one changes the column read
	 * and written.
	 */
	WINS, PLAYED;
	
	
}
