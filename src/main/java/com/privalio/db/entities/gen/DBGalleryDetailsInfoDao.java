/*
 * Persists GalleryDetails objects in one SQLite table through greenDAO's AbstractDao, keyed by an
 * auto-incremented Long in column 0. createTable defines nineteen columns. Their order matches
 * three things: the Properties indices, the 1-based parameters set by both bindValues overloads,
 * and the 0-based cursor offsets read by readKey and both readEntity methods. The five converter
 * fields turn structured values into TEXT when writing and back into objects when reading, and the
 * same instances serve both directions. After an insert the base class calls updateKeyAfterInsert
 * to copy the new row id onto the entity, and attachEntity hands the entity the stored session.
 */
package com.privalio.db.entities.gen;

import app.converter.KeyedJsonConverter;
import app.converter.ItemListConverter;
import app.converter.StringListConverter;
import app.converter.ListedItemConverter;
import app.converter.LocationConverter;

import app.gallery.GalleryDetails;

import app.db.DaoSession;

import app.data.json.Size;
import app.data.json.AuthorInfo;
import app.data.json.TagInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.gallery_details".
 */
public class DBGalleryDetailsInfoDao extends AbstractDao<GalleryDetails, java.lang.Long> {

	/**
	 * The name contains dots, so every SQL string must wrap it in double quotes, as createTable
	 * and dropTable do; unquoted, SQLite would read the part before the first dot as a schema
	 * name.
	 */
	public static final String TABLENAME = "com.kl.codeocd.gallery_details";

	/**
	 * Set once by the constructor and handed to each entity in attachEntity.
	 */
	public DaoSession daoSession;

	/**
	 * Converts the thumbnail Size to and from the TEXT in column 6 (parameter 7); changing its
	 * format affects rows written afterwards only, since stored strings are not rewritten.
	 */
	public final KeyedJsonConverter thumbConverter = new KeyedJsonConverter();

	/**
	 * Converts the list of tag strings for column 7 (parameter 8).
	 */
	public final StringListConverter tagsConverter = new StringListConverter();

	/**
	 * Converts the TagInfo list for column 8 (parameter 9).
	 */
	public final ListedItemConverter tagInfoListConverter = new ListedItemConverter();

	/**
	 * Converts the list of Size values for column 15 (parameter 16).
	 */
	public final ItemListConverter picsListConverter = new ItemListConverter();

	/**
	 * Converts the AuthorInfo for column 17 (parameter 18).
	 */
	public final LocationConverter authorInfoConverter = new LocationConverter();

	/**
	 * Properties of entity GalleryDetails.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{

		/**
		 * Each Property's first argument is its column position, which equals the cursor offset
		 * used in readEntity and is one less than the parameter index in bindValues; for example
		 * publish time is index 18, read at offset + 18 and bound at parameter 19.
		 */
		public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");

		/**
		 * Declared TEXT UNIQUE in createTable, so inserting a second row with the same non-null
		 * value fails, while any number of rows may leave it NULL.
		 */
		public final static Property CdcodeomGalleryId = new Property(1, String.class, "cdcodeomGalleryId", false, "com.kl.codeocd.gallery_id");

		public final static Property CdcodeomTitle = new Property(2, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");

		public final static Property CdcodeomRegion = new Property(3, int.class, "cdcodeomRegion", false, "com.kl.codeocd.region");

		public final static Property CdcodeomDescription = new Property(4, String.class, "cdcodeomDescription", false, "com.kl.codeocd.desc");

		public final static Property CdcodeomHost = new Property(5, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");

		public final static Property CdcodeomThumbnail = new Property(6, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");

		public final static Property CdcodeomTagsList = new Property(7, String.class, "cdcodeomTagsList", false, "com.kl.codeocd.tags");

		public final static Property CdcodeomTagInfoList = new Property(8, String.class, "cdcodeomTagInfoList", false, "com.kl.codeocd.tag_info_list");

		public final static Property CdcodeomTotalBrowse = new Property(9, String.class, "cdcodeomTotalBrowse", false, "com.kl.codeocd.browse");

		public final static Property CdcodeomOrientation = new Property(10, int.class, "cdcodeomOrientation", false, "com.kl.codeocd.orientation");

		public final static Property CdcodeomDisplayType = new Property(11, int.class, "cdcodeomDisplayType", false, "com.kl.codeocd.show_type");

		/**
		 * This boolean and those at indices 13 and 16 are stored as INTEGER 1 or 0 and read back
		 * as true for any non-zero value.
		 */
		public final static Property CdcodeomShowMargin = new Property(12, boolean.class, "cdcodeomShowMargin", false, "com.kl.codeocd.show_margin");

		public final static Property CdcodeomIsOnlyForVIP = new Property(13, boolean.class, "cdcodeomIsOnlyForVIP", false, "com.kl.codeocd.for_vip");

		public final static Property CdcodeomPicsAmount = new Property(14, int.class, "cdcodeomPicsAmount", false, "com.kl.codeocd.pics_amount");

		public final static Property CdcodeomPicsList = new Property(15, String.class, "cdcodeomPicsList", false, "com.kl.codeocd.pics_list");

		public final static Property CdcodeomCollected = new Property(16, boolean.class, "cdcodeomCollected", false, "com.kl.codeocd.collected");

		public final static Property CdcodeoauthorInfo = new Property(17, String.class, "cdcodeoauthorInfo", false, "com.kl.codeocd.author_info");

		public final static Property CdcodeopublishTime = new Property(18, long.class, "cdcodeopublishTime", false, "com.kl.codeocd.publish_time");
	}


	/**
	 * Passes the config and session to AbstractDao and keeps the session for attachEntity.
	 */
	public DBGalleryDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
		// against an existing table does nothing instead of raising an SQLite error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// This column order fixes the positions that Properties, bindValues and readEntity all
		// rely on, so adding or moving a column needs the same change in each of them.
		// AUTOINCREMENT makes SQLite hand out increasing row ids that are not reused after rows
		// are deleted.
		db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.gallery_details\" (" + //
				"\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
				"\"com.kl.codeocd.gallery_id\" TEXT UNIQUE ," + // 1: cdcodeomGalleryId
				"\"com.kl.codeocd.title\" TEXT," + // 2: cdcodeomTitle
				"\"com.kl.codeocd.region\" INTEGER NOT NULL ," + // 3: cdcodeomRegion
				"\"com.kl.codeocd.desc\" TEXT," + // 4: cdcodeomDescription
				"\"com.kl.codeocd.host\" TEXT," + // 5: cdcodeomHost
				"\"com.kl.codeocd.thumb\" TEXT," + // 6: cdcodeomThumbnail
				"\"com.kl.codeocd.tags\" TEXT," + // 7: cdcodeomTagsList
				"\"com.kl.codeocd.tag_info_list\" TEXT," + // 8: cdcodeomTagInfoList
				"\"com.kl.codeocd.browse\" TEXT," + // 9: cdcodeomTotalBrowse
				"\"com.kl.codeocd.orientation\" INTEGER NOT NULL ," + // 10: cdcodeomOrientation
				"\"com.kl.codeocd.show_type\" INTEGER NOT NULL ," + // 11: cdcodeomDisplayType
				"\"com.kl.codeocd.show_margin\" INTEGER NOT NULL ," + // 12: cdcodeomShowMargin
				"\"com.kl.codeocd.for_vip\" INTEGER NOT NULL ," + // 13: cdcodeomIsOnlyForVIP
				"\"com.kl.codeocd.pics_amount\" INTEGER NOT NULL ," + // 14: cdcodeomPicsAmount
				"\"com.kl.codeocd.pics_list\" TEXT," + // 15: cdcodeomPicsList
				"\"com.kl.codeocd.collected\" INTEGER NOT NULL ," + // 16: cdcodeomCollected
				"\"com.kl.codeocd.author_info\" TEXT," + // 17: cdcodeoauthorInfo
				"\"com.kl.codeocd.publish_time\" INTEGER NOT NULL );"); // 18: cdcodeopublishTime
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists false, dropping a table that does not exist makes execSQL fail.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.gallery_details\"";
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, GalleryDetails entity) {
		// Clearing first means every parameter skipped by the null checks below binds as SQL NULL,
		// rather than keeping a value left over when the same statement is reused for another
		// entity.
		stmt.clearBindings();

		// On insert, a null key leaves parameter 1 NULL so SQLite assigns a new id, which
		// updateKeyAfterInsert then copies onto the entity.
		Long galleryId = entity.getGalleryId();
		if (galleryId != null) {
			stmt.bindLong(1, galleryId);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String url = entity.getUrl2();
		if (url != null) {
			stmt.bindString(3, url);
		}
		// Primitive getters such as this one cannot return null, so their values are bound
		// unconditionally, matching the NOT NULL columns in createTable.
		stmt.bindLong(4, entity.getPagesAlt());

		String tag = entity.getTag();
		if (tag != null) {
			stmt.bindString(5, tag);
		}

		String rating = entity.getRemarkAlt();
		if (rating != null) {
			stmt.bindString(6, rating);
		}

		// A structured value is flattened to TEXT by its converter only when non-null; a null
		// leaves the parameter NULL, which readEntity maps back to null without calling the
		// converter.
		Size thumbnail = entity.getRating();
		if (thumbnail != null) {
			stmt.bindString(7, thumbConverter.convertToDatabaseValue(thumbnail));
		}

		List<String> tags = entity.getTags2();
		if (tags != null) {
			stmt.bindString(8, tagsConverter.convertToDatabaseValue(tags));
		}

		List<TagInfo> tagInfoList = entity.getComments();
		if (tagInfoList != null) {
			stmt.bindString(9, tagInfoListConverter.convertToDatabaseValue(tagInfoList));
		}

		String uploader = entity.getUploader();
		if (uploader != null) {
			stmt.bindString(10, uploader);
		}
		stmt.bindLong(11, entity.getFileCountAlt());
		stmt.bindLong(12, entity.getViews());
		// true is stored as 1 and false as 0.
		stmt.bindLong(13, entity.isBookmarked() ? 1L: 0L);
		stmt.bindLong(14, entity.isDownloaded() ? 1L: 0L);
		stmt.bindLong(15, entity.getScoreAlt());

		List<Size> picsList = entity.getPreviewListAlt();
		if (picsList != null) {
			stmt.bindString(16, picsListConverter.convertToDatabaseValue(picsList));
		}
		stmt.bindLong(17, entity.isHidden() ? 1L: 0L);
		AuthorInfo authorInfo = entity.getDetails();
		if (authorInfo != null) {
			stmt.bindString(18, authorInfoConverter.convertToDatabaseValue(authorInfo));
		}
		stmt.bindLong(19, entity.getTimestamp());
	}

	/**
	 * Overload for the platform SQLiteStatement that binds the same nineteen parameters in the
	 * same order as the DatabaseStatement version above, so any edit must be made to both.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, GalleryDetails entity) {
		stmt.clearBindings();

		Long galleryId = entity.getGalleryId();
		if (galleryId != null) {
			stmt.bindLong(1, galleryId);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String url = entity.getUrl2();
		if (url != null) {
			stmt.bindString(3, url);
		}
		stmt.bindLong(4, entity.getPagesAlt());

		String tag = entity.getTag();
		if (tag != null) {
			stmt.bindString(5, tag);
		}

		String rating = entity.getRemarkAlt();
		if (rating != null) {
			stmt.bindString(6, rating);
		}

		Size thumbnail = entity.getRating();
		if (thumbnail != null) {
			stmt.bindString(7, thumbConverter.convertToDatabaseValue(thumbnail));
		}

		List<String> tags = entity.getTags2();
		if (tags != null) {
			stmt.bindString(8, tagsConverter.convertToDatabaseValue(tags));
		}

		List<TagInfo> tagInfoList = entity.getComments();
		if (tagInfoList != null) {
			stmt.bindString(9, tagInfoListConverter.convertToDatabaseValue(tagInfoList));
		}

		String uploader = entity.getUploader();
		if (uploader != null) {
			stmt.bindString(10, uploader);
		}
		stmt.bindLong(11, entity.getFileCountAlt());
		stmt.bindLong(12, entity.getViews());
		stmt.bindLong(13, entity.isBookmarked() ? 1L: 0L);
		stmt.bindLong(14, entity.isDownloaded() ? 1L: 0L);
		stmt.bindLong(15, entity.getScoreAlt());

		List<Size> picsList = entity.getPreviewListAlt();
		if (picsList != null) {
			stmt.bindString(16, picsListConverter.convertToDatabaseValue(picsList));
		}
		stmt.bindLong(17, entity.isHidden() ? 1L: 0L);
		AuthorInfo authorInfo = entity.getDetails();
		if (authorInfo != null) {
			stmt.bindString(18, authorInfoConverter.convertToDatabaseValue(authorInfo));
		}
		stmt.bindLong(19, entity.getTimestamp());
	}

	@Override
	public final void attachEntity(GalleryDetails entity) {
		// The base class handling runs first, then the entity receives the stored session through
		// its attach method.
		super.attachEntity(entity);
		entity.attach(daoSession);
	}

	@Override
	public java.lang.Long readKey(Cursor cursor, int offset) {
		// Column offset + 0 holds the key, and a NULL there yields null instead of calling
		// getLong. The offset lets this table's columns start anywhere in the cursor; with offset
		// 0 the key is column 0.
		return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
	}

	@Override
	public GalleryDetails readEntity(Cursor cursor, int offset) {
		// Arguments are passed in column order 0 to 18, so the GalleryDetails constructor's
		// parameter order must match the table. Nullable columns are checked with isNull first,
		// while NOT NULL columns are read directly.
		GalleryDetails entity = new GalleryDetails(
				cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0),
				cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2),
				cursor.getInt(offset + 3),
				cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4),
				cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5),
				cursor.isNull(offset + 6) ? null: thumbConverter.convertToEntityProperty(cursor.getString(offset + 6)),
				cursor.isNull(offset + 7) ? null: tagsConverter.convertToEntityProperty(cursor.getString(offset + 7)),
				cursor.isNull(offset + 8) ? null: tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)),
				cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9),
				cursor.getInt(offset + 10),
				cursor.getInt(offset + 11),
				cursor.getShort(offset + 12) != 0,
				cursor.getShort(offset + 13) != 0,
				cursor.getInt(offset + 14),
				cursor.isNull(offset + 15) ? null: picsListConverter.convertToEntityProperty(cursor.getString(offset + 15)),
				cursor.getShort(offset + 16) != 0,
				cursor.isNull(offset + 17) ? null: authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)),
				cursor.getLong(offset + 18)
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, GalleryDetails entity, int offset) {
		// Overwrites an existing instance in place, using the same column-to-field mapping as the
		// two-argument readEntity, so both methods must change together.
		entity.setGalleryId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
		entity.setUrl(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
		entity.setPages(cursor.getInt(offset + 3));
		entity.setTag(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
		entity.setRemark(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
		entity.setRating(cursor.isNull(offset + 6) ? null: thumbConverter.convertToEntityProperty(cursor.getString(offset + 6)));
		entity.setTags(cursor.isNull(offset + 7) ? null: tagsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
		entity.setComments(cursor.isNull(offset + 8) ? null: tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
		entity.setUploader(cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9));
		entity.setFileCount(cursor.getInt(offset + 10));
		entity.setViews(cursor.getInt(offset + 11));
		// Any non-zero short becomes true, so a stored 1 reads back as true and 0 as false.
		entity.setBookmarked(cursor.getShort(offset + 12) != 0);
		entity.setDownloaded(cursor.getShort(offset + 13) != 0);
		entity.setScore(cursor.getInt(offset + 14));
		entity.setPreviewList(cursor.isNull(offset + 15) ? null: picsListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
		entity.setHidden(cursor.getShort(offset + 16) != 0);
		entity.setDetails(cursor.isNull(offset + 17) ? null: authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
		entity.setTimestamp(cursor.getLong(offset + 18));
	}

	@Override
	public final java.lang.Long updateKeyAfterInsert(GalleryDetails entity, long rowId) {
		// If SQLite assigned row id 42, the entity's key becomes 42 and 42 is returned to the base
		// class.
		entity.setGalleryId(rowId);
		return rowId;
	}

	@Override
	public java.lang.Long getKey(GalleryDetails entity) {
		// Returns null both for a null entity and for one not yet inserted.
		if (entity != null) {
			return entity.getGalleryId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(GalleryDetails entity) {
		// Unlike getKey, this calls the getter directly, so it expects a non-null entity; false
		// means no row id has been assigned yet.
		return entity.getGalleryId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		// Returns true, telling the base class that GalleryDetails instances may be modified and
		// written back.
		return true;
	}

}
