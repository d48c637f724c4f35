package database;

public final class FavoriteItem {

    public FavoriteItem(
		String name, 
		String subtitle, 
		int type, 
		int id, 
		int page,
        Integer icon
	) {
		this.name = name;
		this.type = type;
		this.id = id;
		this.page = page;
		this.subtitle = subtitle;
		this.icon = icon;
    }
	
    public FavoriteItem(
		String name, 
		int id, 
		int page
	) {
		// Short form: no subtitle or icon, and type is always 1.
		this(
			name, null, 1, 
			id, page, null
		);
    }
	
	public FavoriteItem(
		String name, 
		String subtitle, 
		int id, 
		int page, 
		Integer icon
	) {
		// Titled form fixes type to 0; icon may be null.
		this(
			name, subtitle, 0, 
			id, page, icon
		);
	}
	
    public final String name;
    public final int type;
    public final int id;
    public final int page;
    public final String subtitle;
	public final Integer icon;

}
