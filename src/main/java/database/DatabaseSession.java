/*
 * Pairs the activity, stored as its Context, with public database and FavoritesDatabaseHelper
 * fields that start as null and are not set here.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

public final class DatabaseSession {
		
	public DatabaseSession(
		FragmentActivity activity
	) {
		context = activity;
	}
	
	public SQLiteDatabase database;
    public FavoritesDatabaseHelper helper;
	
	public final Context context;
	
		
}
