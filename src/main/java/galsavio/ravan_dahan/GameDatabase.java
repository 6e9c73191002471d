/*
 * SQLite helper for score rows. When the database is first created it makes six tables of the same
 * shape (rowid, sname, score). Every record method works on the table named by TABLE_NAME, which
 * the constructor sets to classiceasy. openDatabase assigns the db field that all record methods
 * use, so callers open, act and close, as GameOver does around each insert or update.
 */
package galsavio.ravan_dahan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabase  extends SQLiteOpenHelper {
private static final String DATABASE_NAME="studentdb";

private static final int DATABASE_VERSION=1;
/**
 * Static, so it is shared by all instances and set again by each constructor.
 */
private static String TABLE_NAME;
 private static final String COL_ROWID ="rowid";
 private static final String COL_SNAME ="sname";
 private static final String COL_SCORE="score";
 String CREATE_TABLE_CLASSIC_EASY;
 String CREATE_TABLE_CLASSIC_MEDIUM;
 String CREATE_TABLE_CLASSIC_HARD;
 String CREATE_TABLE_TIMER_EASY;
 String CREATE_TABLE_TIMER_MEDIUM;
 String CREATE_TABLE_TIMER_HARD;
public GameDatabase(Context context) {
	super(context, DATABASE_NAME, null,DATABASE_VERSION);
	TABLE_NAME="classiceasy";
	CREATE_TABLE_CLASSIC_EASY = "create table "+"classiceasy" + "("
	                   +COL_ROWID +" integer primary key autoincrement,"
	                   + COL_SNAME+" text not null,"
	                   +COL_SCORE +" integer not null) ";
	CREATE_TABLE_CLASSIC_MEDIUM = "create table "+"classicmedium" + "("
            +COL_ROWID +" integer primary key autoincrement,"
            + COL_SNAME+" text not null,"
            +COL_SCORE +" integer not null) ";
	CREATE_TABLE_CLASSIC_HARD = "create table "+"classichard" + "("
            +COL_ROWID +" integer primary key autoincrement,"
            + COL_SNAME+" text not null,"
            +COL_SCORE +" integer not null) ";
	CREATE_TABLE_TIMER_EASY = "create table "+"timereasy" + "("
            +COL_ROWID +" integer primary key autoincrement,"
            + COL_SNAME+" text not null,"
            +COL_SCORE +" integer not null) ";
	CREATE_TABLE_TIMER_MEDIUM = "create table "+"timermedium" + "("
            +COL_ROWID +" integer primary key autoincrement,"
            + COL_SNAME+" text not null,"
            +COL_SCORE +" integer not null) ";
	CREATE_TABLE_TIMER_HARD = "create table "+"timerhard" + "("
            +COL_ROWID +" integer primary key autoincrement,"
            + COL_SNAME+" text not null,"
            +COL_SCORE +" integer not null) ";
}
SQLiteDatabase db;

/**
 * SQLiteOpenHelper calls this only when the database file does not exist yet, during the first
 * getWritableDatabase call from openDatabase.
 */
public void onCreate(SQLiteDatabase db) {
  
	db.execSQL(CREATE_TABLE_CLASSIC_EASY);
	db.execSQL(CREATE_TABLE_CLASSIC_MEDIUM);
	db.execSQL(CREATE_TABLE_CLASSIC_HARD);
	db.execSQL(CREATE_TABLE_TIMER_EASY);
	db.execSQL(CREATE_TABLE_TIMER_MEDIUM);
	db.execSQL(CREATE_TABLE_TIMER_HARD);
	
}
/**
 * A null where clause removes every row of the current table.
 */
void deleteAllRecords(){
	db.delete(TABLE_NAME, null, null);

}
void deleteOneRecord(String key){
	db.delete(TABLE_NAME, "rowid=?", new String[]{key});

}
/**
 * name goes into the name column and score into the score column. SQLite stores numeric text
 * as an integer in an integer column.
 */
void updateRecord(String key,String name,String score)
{
	ContentValues cv=new ContentValues();
	cv.put(COL_SNAME, name);
	cv.put(COL_SCORE, score);
	
	db.update(TABLE_NAME, cv, "rowid=?", new String[]{key});
}
/**
 * Ordering is ascending, which is SQL's default, so the highest score comes last.
 */
Cursor getAllRecords(){
	String [] columns={COL_ROWID,COL_SNAME ,COL_SCORE};
	//null selection: every row, ordered by score
	return db.query(TABLE_NAME, columns,null, null,null,null, COL_SCORE);
}


/**
 * Runs when DATABASE_VERSION is raised above the stored version. "if not exists" leaves an
 * existing table and its rows untouched.
 */
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
db.execSQL("create table if not exists classiceasy" + "("
                    +COL_ROWID +" integer primary key autoincrement,"
                    + COL_SNAME+" text not null,"
                    +COL_SCORE +" integer not null) ");

}
/**
 * Returns the rowid of the new row.
 */
long insertValues(String sName,int iScore)
{
	ContentValues cv=new ContentValues();
	cv.put(COL_SNAME, sName);
	cv.put(COL_SCORE, iScore);
	// insert returns -1 instead of throwing when the row cannot be written.
	return db.insert(TABLE_NAME, null, cv);
}
void openDatabase()
{
	// getWritableDatabase runs onCreate or onUpgrade as needed before it returns.
	db=this.getWritableDatabase();

}
void closeDatabase()
{
	db.close();
}
}
