package database;

public final class FavoriteItem {

    public FavoriteItem(
		String source, 
		String title, 
		int mediaType, 
		int mediaId, 
		int bitrate,
        Integer sequence
	) {
		url = source;
		type = mediaType;
		id = mediaId;
		bitrate_ = bitrate;
		title_ = title;
		sequence_ = sequence;
    }
	
    public FavoriteItem(
		String source, 
		int mediaId, 
		int bitrate
	) {
		// Short form: no title or sequence, and type is always 1.
		this(
			source, null, 1, 
			mediaId, bitrate, null
		);
    }
	
	public FavoriteItem(
		String source, 
		String title, 
		int mediaId, 
		int bitrate, 
		Integer sequence
	) {
		// Titled form fixes type to 0; sequence may be null.
		this(
			source, title, 0, 
			mediaId, bitrate, sequence
		);
	}
	
    public final String url;
    public final int type;
    public final int id;
    public final int bitrate_;
    public final String title_;
	public final Integer sequence_;

}
