package database;

import java.io.Serializable;

/**
 * Serializable so it can pass through object streams; sura is 0 until assigned.
 */
public final class TimestampRecord 
		implements Serializable {

    public long sura;
    
}
