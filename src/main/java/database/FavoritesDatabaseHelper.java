/*
 * Opens the SQLite database named rfav at schema version 1 and defines its single favors table.
 * onCreate builds the table on first open, and onUpgrade drops and recreates it with the same
 * columns, so stored rows do not survive a version change.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoritesDatabaseHelper
		extends SQLiteOpenHelper {
	
	public FavoritesDatabaseHelper(Context context){
	// Raising the version argument above 1 makes SQLiteOpenHelper call onUpgrade on the next open.
	super(context, "rfav", null, 1);}

	@Override
	public final void onCreate(SQLiteDatabase db) {
	// SQLite treats VARCHAR(n) only as text affinity and does not cut longer values, and LONG gets
	// numeric affinity.
	db.execSQL(
		"CREATE TABLE favors (" + "" +
		"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
		"sure_no LONG ," +
		"kanal_grup LONG ," +
		"kanal_adi VARCHAR(50) ," +
		"kanal_url VARCHAR(150) ," +
		"kanal_frekans VARCHAR(20) ," +
		"kanal_kbps VARCHAR(20) ," +
		"kanal_ulke_adi VARCHAR(50) ," +
		"kanal_grup_adi VARCHAR(50) ," +
		"kanal_ekleme_tar LONG ," +
		"kanal_logo_url VARCHAR(50) ," +
		"kanal_il_adi VARCHAR(50) ," +
		"media INTEGER ," +
		"kanal_grup_kisa_ad VARCHAR(2) ," +
		"logo INTEGER ," +
		"meta_url VARCHAR(150)" +
		")"
	);}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	// Dropping first lets the CREATE below succeed; existing rows are discarded, not migrated.
	db.execSQL("DROP TABLE IF EXISTS favors");
	db.execSQL(
		"CREATE TABLE favors (" + "" +
		"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
		"sure_no LONG ," +
		"kanal_grup LONG ," +
		"kanal_adi VARCHAR(50) ," +
		"kanal_url VARCHAR(150) ," +
		"kanal_frekans VARCHAR(20) ," +
		"kanal_kbps VARCHAR(20) ," +
		"kanal_ulke_adi VARCHAR(50) ," +
		"kanal_grup_adi VARCHAR(50) ," +
		"kanal_ekleme_tar LONG ," +
		"kanal_logo_url VARCHAR(50) ," +
		"kanal_il_adi VARCHAR(50) ," +
		"media INTEGER ," +
		"kanal_grup_kisa_ad VARCHAR(2) ," +
		"logo INTEGER ," +
		"meta_url VARCHAR(150)" +
		")"
	);}
}
