package me.prilaria.masterbuilders.stats;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds one connection, opened in init and shared by every query.
 */
public class MYSqlLoader{


    private String host;
	private String port;
	private String user;
	private String passwort;
	private String database;
	private Connection con;

    public void init(String host,String port,String user,String passwort,String database){
        this.host = host;
        this.port = port;
        this.user = user;
        this.passwort = passwort;
        this.database = database;
        // con is null if the connection failed, since open() reports errors and returns null.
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
            return DriverManager.getConnection("jdbc:mysql://" + getHost() + ":" + getPort() + "/" + getDatabase(), getUser(), getPasswort());
        }
        catch (Exception e)
        {
            System.err.println("[AdvancedMasterBuilders] Cannot connect to database");
        }
        return null;
    }

    public boolean isOpen(){
        try{
        // Validity check waits at most 1 second. Any exception counts as not open.
        if(con == null || !con.isValid(1)){
            return false;
        }   
        }catch(Exception e){
            return false;
        }  
        return true;
    }

    /**
     * Either argument may be null. Close errors are swallowed, and the connection itself is never
     * closed here.
     */
    public void close(ResultSet rs, PreparedStatement stmt)
    {
        try
        {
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
            con.close();
        }
        catch (Exception e) {}
    }


    /**
     * Runs q as given, with no parameters. Errors are logged, not thrown, and the statement is
     * always closed.
     */
    public void updateTheQuery(String q){
        PreparedStatement statement = null;
        try
        {
            statement = con.prepareStatement(q);
            statement.executeUpdate();
        }
        catch (Exception e1)
        {
            System.err.println("[AdvancedMasterBuilders] Cannot connect to database [Error Code 1]");
        }
        finally{
            close(null, statement);
        }
    }

    
    

    
    public String getHost()
    {
      return this.host;
    }

    public String getPasswort()
    {
      return this.passwort;
    }

    public String getDatabase()
    {
      return this.database;
    }

    public String getUser()
    {
      return this.user;
    }

    public String getPort()
    {
      return this.port;
    }
}
