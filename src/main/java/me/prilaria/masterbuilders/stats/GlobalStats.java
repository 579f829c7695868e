/*
 * Stores per-player statistics in one MySQL table, with one row for each player UUID and one text
 * column for each `CriteriaSQL` constant. The constructor registers the connection settings as
 * config defaults. Only when `isEnabled` passes does it open a `MYSqlLoader` and create the table;
 * otherwise `loader` stays null. `setStats` calls `getStats` first, then runs an UPDATE if a row
 * exists and an INSERT if not. Values are bound as statement parameters through `executeUpdate`.
 */
package me.prilaria.masterbuilders.stats;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import me.prilaria.masterbuilders.Main;

public class GlobalStats {

	
	public String tableName = "AdvancedMasterBuilders";
	public MYSqlLoader loader = null;;
	public GlobalStats(){
		Main.inst.getConfig().options().copyDefaults();
		Main.inst.getConfig().addDefault("globalstats.mysql.enabled", false);
		Main.inst.getConfig().addDefault("globalstats.mysql.host", "0.0.0.0");
		Main.inst.getConfig().addDefault("globalstats.mysql.port", "11");
		Main.inst.getConfig().addDefault("globalstats.mysql.user", "unknown");
		Main.inst.getConfig().addDefault("globalstats.mysql.password", "123");
		Main.inst.getConfig().addDefault("globalstats.mysql.database", "unknown");
		
		
		String host = Main.inst.getConfig().getString("globalstats.mysql.host");
		String port  = Main.inst.getConfig().getString("globalstats.mysql.port");
		String user  = Main.inst.getConfig().getString("globalstats.mysql.user");
		String passwort  = Main.inst.getConfig().getString("globalstats.mysql.password");
		String database  = Main.inst.getConfig().getString("globalstats.mysql.database");
		if(isEnabled()){
			try{
			loader = new MYSqlLoader();
			loader.init(host, port, user, passwort, database);
			// One column a criterion, all in the one CREATE, since IF NOT EXISTS skips any later one.
			String columns = "";
			for(CriteriaSQL csql : CriteriaSQL.values()){
				// With WINS and PLAYED this builds ", WINS VARCHAR (100), PLAYED VARCHAR (100)",
				// appended after the uuid column.
				columns += ", " + csql.name() + " VARCHAR (100)";
				
			}
			loader.updateTheQuery("CREATE TABLE IF NOT EXISTS " + tableName + " (id INT AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(50)" + columns + ")");
			}catch(Exception e){
				// Any failure while connecting or creating the table is only printed; `loader` may
				// still be set even though its connection is unusable.
				System.err.println("[AdvancedMasterBuilders] fatal error in database! Please report this Error code: [FFx300_GlobalStats.java]");
			}
		}
	}
	
	
	/**
	 * Returns the column value as text, the string "null" for an empty column, and null when this
	 * UUID has no row. A failed query throws.
	 */
	public String getStats(UUID uuid,CriteriaSQL stats) throws Exception{
		String endName = null;
		Connection cn = loader.getConnection();
		PreparedStatement st = null;
		ResultSet set = null;
		try{
			st = cn.prepareStatement("SELECT * FROM " + tableName + " WHERE uuid=?");
			st.setString(1, uuid.toString());
			set = st.executeQuery();
			// Moving to the last row and reading its number gives the count of matching rows,
			// which is 0 when the UUID has none.
			set.last();
			if(set.getRow() != 0){
				set.first();
				// Appending "" turns a SQL NULL into the text "null", so an existing row with an
				// empty column still counts as present in `setStats`.
				endName = set.getString(stats.name()) + "";
			}
		}finally{
			loader.close(set, st);
		}
		return endName;
	}
	
	public String setStats(CriteriaSQL stats,UUID uuid,String newd){
		try{
			MYSqlLoader loader = this.loader;
			String st = getStats(uuid, stats);
			if(st != null){
				executeUpdate(loader, "UPDATE " + tableName + " SET " + stats.name() + "=? WHERE uuid=?", newd, uuid.toString());
			}else{
				
				// A new row gets only the uuid and this one column; the other stat columns stay
				// empty.
				executeUpdate(loader, "INSERT INTO " + tableName + " (uuid, " + stats.name() + ") VALUES (?, ?)", uuid.toString(), newd);
				
				
			}
		}catch(Exception e){
			// Errors are printed and swallowed, and the UUID string is returned whether or not the
			// write succeeded.
			System.err.println("[AdvancedMasterBuilders] Cannot set stats!");
			
		}
		return uuid.toString();
	}
	
	// runs an update with the values bound as parameters
	private void executeUpdate(MYSqlLoader loader, String q, String... params) throws Exception{
		PreparedStatement statement = loader.getConnection().prepareStatement(q);
		try{
			for(int i = 0;i<params.length;i++){
				// JDBC parameters are 1-based, so params[0] binds to the first "?", in the order
				// given.
				statement.setString(i + 1, params[i]);
			}
			statement.executeUpdate();
		}finally{
			loader.close(null, statement);
		}
	}
	
	public boolean isEnabled(){
		String host = Main.inst.getConfig().getString("globalstats.mysql.host");
		String port  = Main.inst.getConfig().getString("globalstats.mysql.port");
		String user  = Main.inst.getConfig().getString("globalstats.mysql.user");
		String passwort  = Main.inst.getConfig().getString("globalstats.mysql.password");
		String database  = Main.inst.getConfig().getString("globalstats.mysql.database");
		return isEnabled(host,port,user,passwort,database);
	}
	
	public boolean isEnabled(String host,String port,String user,String passwort,String database){
		// All five settings must be non-null and the enabled flag set; if any one is missing,
		// stats stay off.
		if(Main.inst.getConfig().getBoolean("globalstats.mysql.enabled") && host != null && port != null && user != null && passwort != null && database != null){
			return true;
		}
		return false;
	}
	
}
