/*
 * Holds one MySQL JDBC connection, opened by `init` from the host, port, user, password and
 * database it stores. Callers take that connection through `getConnection`, prepare their own
 * statements and release them with `close`. `updateTheQuery` runs a single update statement and
 * reports failure only by printing it. If opening fails, `con` stays null, and `isOpen` then
 * reports false.
 */
package me.prilaria.masterbuilders.stats;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class MYSqlLoader{


    private String hst;
	private String prt;
	private String ur;
	private String pw;
	private String db;
	private Connection con;

    public void init(String hst,String prt,String ur,String pw,String db){
        this.hst = hst;
        this.prt = prt;
        this.ur = ur;
        this.pw = pw;
        this.db = db;
        // `init` must run before any other use; the connection is opened once here and then reused
        // by every caller.
        con = open();
    }


    public void start(){
        

    }


    public Connection getConnection(){
        return con;
    }


    public Connection open(){
        try
        {
            Class.forName("com.mysql.jdbc.Driver");
            Connection con = DriverManager.getConnection("jdbc:mysql://" + getHost() + ":" + getPort() + "/" + getData(), getUser(), getPasswort());
            return con;
        }
        catch (Exception e)
        {
            System.err.println("[AdvancedMasterBuilders] Cannot connect to database");
        }
        return null;
    }

    public boolean isOpen(){
        try{
        // Waits at most one second for the validity check; any exception there also counts as not
        // open.
        if(con == null || !con.isValid(1)){
            return false;
        }   
        }catch(Exception e){
            return false;
        }  
        return true;
    }

    public void close(ResultSet rs, PreparedStatement stmt)
    {
        try
        {
            // The result set is closed before its statement; exceptions from closing are ignored.
            if (rs != null) {
                rs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        catch (Exception e) {}
    }

    public void closeConnection()
    {
        try
        {
            // If `con` is null, the resulting exception is swallowed like any other close failure.
            con.close();
        }
        catch (Exception e) {}
    }


    public void updateTheQuery(String q){
        Connection cn = con;
        PreparedStatement statement = null;
        try
        {
            statement = cn.prepareStatement(q);
            statement.executeUpdate();
        }
        catch (Exception e1)
        {
            // Failures are printed rather than thrown, so callers cannot tell whether the
            // statement ran.
            System.err.println("[AdvancedMasterBuilders] Cannot connect to database [Error Code 1]");
        }
        finally{
            close(null, statement);
        }
    }

    
    

    
    /**
     * These getters return the values stored by `init` and supply the parts of the connection URL
     * in `open`.
     */
    public String getHost()
    {
      return this.hst;
    }

    public String getPasswort()
    {
      return this.pw;
    }

    public String getData()
    {
      return this.db;
    }

    public String getUser()
    {
      return this.ur;
    }

    public String getPort()
    {
      return this.prt;
    }
}
