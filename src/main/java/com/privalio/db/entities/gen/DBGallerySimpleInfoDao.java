/*
 * Maps SimpleGallery objects to rows of one SQLite table for greenDAO. The two bindValues
 * overloads write an entity's fields into statement slots 1 to 8 in column order, and readKey and
 * both readEntity overloads read them back from a cursor starting at a given column offset. The
 * key comes from getGalleryId, is stored in the autoincrement _id column, and is written back by
 * updateKeyAfterInsert after an insert. The Size from getRatingValue passes through valueConverter
 * in both directions, and the boolean is stored as 1 or 0.
 */
package com.privalio.db.entities.gen;

import app.converter.KeyedJsonConverter;

import app.data.json.Size;

import app.db.DaoSession;

import app.gallery.SimpleGallery;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the gallery simple info table.
 */
public class DBGallerySimpleInfoDao extends AbstractDao<SimpleGallery, Long>
{
	/**
	 * Properties of entity SimpleGallery.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * Ordinals 0 to 7 match the column order in createTable, the bind slots minus one, and the
		 * cursor offsets in readEntity, so a change to one means changing all of them; only this
		 * property is marked as the primary key.
		 */
		public static final Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
		
		public static final Property CdcodeomGalleryId =
				new Property(1, String.class, "cdcodeomGalleryId", false, "com.kl.codeocd.gallery_id");
		
		public static final Property CdcodeomTitle =
				new Property(2, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
		
		public static final Property CdcodeomThumbnail =
				new Property(3, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");
		
		public static final Property CdcodeomTotalBrowse =
				new Property(4, String.class, "cdcodeomTotalBrowse", false, "com.kl.codeocd.browse");
		
		public static final Property CdcodeomIsOnlyForVIP =
				new Property(5, boolean.class, "cdcodeomIsOnlyForVIP", false, "com.kl.codeocd.for_vip");
		
		public static final Property CdcodeomPicsAmount =
				new Property(6, int.class, "cdcodeomPicsAmount", false, "com.kl.codeocd.pics_amount");
		
		public static final Property CdcodeomRegion = new Property(7, int.class, "cdcodeomRegion", false, "com.kl.codeocd.region");
	}
	
	/** Converts the thumbnail column between its entity object and its stored string. */
	public final KeyedJsonConverter valueConverter = new KeyedJsonConverter();
	
	/**
	 * The name contains periods, so every statement here wraps it in double quotes; without them
	 * SQLite would read it as a qualified name.
	 */
	public static final String TABLENAME = "com.kl.codeocd.gallery_simple_info";
	
	/**
	 * Kept so attachEntity can hand the session to each entity that greenDAO attaches.
	 */
	public DaoSession daoSession;
	
	/**
	 * Constructor.
	 *
	 * @param config
	 * 		The connection configuration.
	 * @param daoSession
	 * 		The reference for the {@link org.greenrobot.greendao.AbstractDaoSession}, where this DAO is
	 * 		about.
	 */
	public DBGallerySimpleInfoDao(DaoConfig config, DaoSession daoSession)
	{
		super(config, daoSession);
		this.daoSession = daoSession;
	}
	
	@Override
	public final void attachEntity(SimpleGallery entity)
	{
		super.attachEntity(entity);
		entity.attach(daoSession);
	}
	
	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists)
	{
		// With true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an existing
		// table does nothing; with false an existing table makes execSQL fail.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// gallery_id is UNIQUE, so a second row with the same non-null value breaks the
		// constraint; the three NOT NULL columns come from primitives that bindValues always
		// binds.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME +
		
		           "\" ("
		           + "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
		           + "\"com.kl.codeocd.gallery_id\" TEXT UNIQUE ,"
		           + "\"com.kl.codeocd.title\" TEXT,"
		           + "\"com.kl.codeocd.thumb\" TEXT,"
		           + "\"com.kl.codeocd.browse\" TEXT,"
		           + "\"com.kl.codeocd.for_vip\" INTEGER NOT NULL ,"
		           + "\"com.kl.codeocd.pics_amount\" INTEGER NOT NULL ,"
		           + "\"com.kl.codeocd.region\" INTEGER NOT NULL );");
	}
	
	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists)
	{
		String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"" + TABLENAME + "\"";
		db.execSQL(sql);
	}
	
	@Override
	public final void bindValues(DatabaseStatement stmt, SimpleGallery entity)
	{
		// A reused statement keeps its earlier bindings, so without this a slot skipped below for
		// a null field would carry a previous entity's value instead of NULL.
		stmt.clearBindings();
		
		// Slot 1 is the key; when it is null the slot stays unbound and SQLite assigns the next
		// row id to the INTEGER PRIMARY KEY column.
		Long galleryId = entity.getGalleryId();
		if(galleryId != null)
		{
			stmt.bindLong(1, galleryId);
		}
		
		String name = entity.getName();
		if(name != null)
		{
			stmt.bindString(2, name);
		}
		
		String urlValue = entity.getUrlValue();
		if(urlValue != null)
		{
			stmt.bindString(3, urlValue);
		}
		
		Size gallerySize = entity.getRatingValue();
		if(gallerySize != null)
		{
			// valueConverter turns the Size into a string that is stored in the thumb column;
			// readEntity reverses this with convertToEntityProperty.
			stmt.bindString(4, valueConverter.convertToDatabaseValue(gallerySize));
		}
		
		String uploaderValue = entity.getUploaderValue();
		if(uploaderValue != null)
		{
			stmt.bindString(5, uploaderValue);
		}
		// true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
		stmt.bindLong(6, entity.isHidden()? 1L: 0L);
		stmt.bindLong(7, entity.getPagesValue());
		stmt.bindLong(8, entity.getViewsValue());
	}
	
	/**
	 * Binds the same slots in the same order as the DatabaseStatement overload, so any change must
	 * be made in both.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, SimpleGallery entity)
	{
		stmt.clearBindings();
		
		Long galleryId = entity.getGalleryId();
		if(galleryId != null)
		{
			stmt.bindLong(1, galleryId);
		}
		
		String name = entity.getName();
		if(name != null)
		{
			stmt.bindString(2, name);
		}
		
		String urlValue = entity.getUrlValue();
		if(urlValue != null)
		{
			stmt.bindString(3, urlValue);
		}
		
		Size gallerySize = entity.getRatingValue();
		if(gallerySize != null)
		{
			stmt.bindString(4, valueConverter.convertToDatabaseValue(gallerySize));
		}
		
		String uploaderValue = entity.getUploaderValue();
		if(uploaderValue != null)
		{
			stmt.bindString(5, uploaderValue);
		}
		stmt.bindLong(6, entity.isHidden()? 1L: 0L);
		stmt.bindLong(7, entity.getPagesValue());
		stmt.bindLong(8, entity.getViewsValue());
	}
	
	@Override
	public Long readKey(Cursor cursor, int offset)
	{
		// offset is the index of this table's first column in the cursor, so with offset 3 the key
		// is read from cursor column 3.
		return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
	}
	
	@Override
	public SimpleGallery readEntity(Cursor cursor, int offset)
	{
		// Arguments follow the column order: a NULL key, text or thumb column becomes null, while
		// the last three columns are read as primitives directly.
		SimpleGallery entity = new SimpleGallery( //
				cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // gallery id
				cursor.isNull(offset + 2)? null: cursor.getString(offset + 2), // title
				cursor.isNull(offset + 3)? null: valueConverter.convertToEntityProperty(cursor.getString(offset + 3)), // thumbnail
				cursor.isNull(offset + 4)? null: cursor.getString(offset + 4), // browse
				cursor.getShort(offset + 5) != 0, // VIP only
				cursor.getInt(offset + 6), // pics amount
				cursor.getInt(offset + 7) // region
		);
		return entity;
	}
	
	@Override
	public void readEntity(Cursor cursor, SimpleGallery entity, int offset)
	{
		// Refills an existing entity from the same columns through setters, each of which pairs
		// with the getter that bindValues reads for that slot.
		entity.setGalleryId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
		entity.setName(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
		entity.setUrlValue(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
		entity.setRating(cursor.isNull(offset + 3)? null: valueConverter.convertToEntityProperty(cursor.getString(offset + 3)));
		entity.setUploaderValue(cursor.isNull(offset + 4)? null: cursor.getString(offset + 4));
		entity.setHiddenValue(cursor.getShort(offset + 5) != 0);
		entity.setPagesValue(cursor.getInt(offset + 6));
		entity.setViewsValue(cursor.getInt(offset + 7));
	}
	
	@Override
	public final Long updateKeyAfterInsert(SimpleGallery entity, long rowId)
	{
		// Called after an insert, so an entity whose key was null holds the new row id from then
		// on.
		entity.setGalleryId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(SimpleGallery entity)
	{
		if(entity != null)
		{
			return entity.getGalleryId();
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public boolean hasKey(SimpleGallery entity)
	{
		return entity.getGalleryId() != null;
	}
	
	@Override
	public final boolean isEntityUpdateable()
	{
		return true;
	}
}
