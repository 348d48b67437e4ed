/*
 * Maps NoticeInfoEntity objects to a nine-column SQLite table for greenDAO. The bindValues
 * overloads write fields into statement slots 1 to 9 in column order, and the readEntity overloads
 * read them back from a cursor starting at a given offset, so slot n and offset + n - 1 name the
 * same column. stringListConverter flattens the list of image URLs into one text value on write
 * and rebuilds it on read. The publish time is stored as a long and the closable flag as 1 or 0.
 * The id is the key and is filled in after inserts.
 */
package com.privalio.db.entities.gen;

import app.converter.StringListConverter;

import app.db.DaoSession;

import notice.NoticeInfoEntity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the notice list table.
 */
public class DBNoticeInfoEntityDao extends AbstractDao<NoticeInfoEntity, Long>
{
	/**
	 * The periods in this name are why every statement quotes it.
	 */
	public static final String TABLENAME = "com.kl.codeocd.notice_list";
	
	/**
	 * Used for every read and write of the image_urls column, which holds the converter's string
	 * rather than the list itself.
	 */
	public final StringListConverter stringListConverter = new StringListConverter();
	
	/**
	 * Properties of entity NoticeInfoEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * Ordinals 0 to 8 match the column order in createTable; image_urls is declared with
		 * String because that is its stored type, even though the entity holds a list.
		 */
		public final static Property CdcodeomId = new Property(0, Long.class, "cdcodeomId", true, "com.kl.codeocd._id");
		public final static Property CdcodeomNoticeId =
				new Property(1, String.class, "cdcodeomNoticeId", false, "com.kl.codeocd.notice_id");
		public final static Property CdcodeomNoticeTitle =
				new Property(2, String.class, "cdcodeomNoticeTitle", false, "com.kl.codeocd.title");
		public final static Property CdcodeomPublishTime =
				new Property(3, long.class, "cdcodeomPublishTime", false, "com.kl.codeocd.publish_time");
		public final static Property CdcodeomCanBeClosed =
				new Property(4, boolean.class, "cdcodeomCanBeClosed", false, "com.kl.codeocd.closable");
		public final static Property CdcodeomContent = new Property(5, String.class, "cdcodeomContent", false, "com.kl.codeocd.content");
		public final static Property CdcodeomContentLink =
				new Property(6, String.class, "cdcodeomContentLink", false, "com.kl.codeocd.content_link");
		public final static Property CdcodeomHost = new Property(7, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
		public final static Property CdcodeomImagePartialURLs =
				new Property(8, String.class, "cdcodeomImagePartialURLs", false, "com.kl.codeocd.image_urls");
	}
	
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
	public DBNoticeInfoEntityDao(DaoConfig config, DaoSession daoSession)
	{
		super(config, daoSession);
		this.daoSession = daoSession;
	}
	
	@Override
	public final void attachEntity(NoticeInfoEntity entity)
	{
		super.attachEntity(entity);
		// Hands the session kept by the constructor to the entity once the base class has attached
		// it.
		entity.setDaoSession(daoSession);
	}
	
	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists)
	{
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// notice_id is UNIQUE, so storing a second notice with the same non-null id fails;
		// publish_time and closable are NOT NULL and are always bound from primitives.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" ("//
		           + "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: id
		           + "\"com.kl.codeocd.notice_id\" TEXT UNIQUE ," // 1: noticeId
		           + "\"com.kl.codeocd.title\" TEXT," // 2: noticeTitle
		           + "\"com.kl.codeocd.publish_time\" INTEGER NOT NULL ," // 3: publishTime
		           + "\"com.kl.codeocd.closable\" INTEGER NOT NULL ," // 4: canBeClosed
		           + "\"com.kl.codeocd.content\" TEXT," // 5: content
		           + "\"com.kl.codeocd.content_link\" TEXT," // 6: contentLink
		           + "\"com.kl.codeocd.host\" TEXT," // 7: host
		           + "\"com.kl.codeocd.image_urls\" TEXT);"); // 8: imageUrls
	}
	
	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists)
	{
		String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"" + TABLENAME + "\"";
		db.execSQL(sql);
	}
	
	@Override
	public final void bindValues(DatabaseStatement stmt, NoticeInfoEntity entity)
	{
		// Without clearing, a reused statement would keep an earlier entity's value in any slot
		// skipped below for a null field.
		stmt.clearBindings();
		
		Long id = entity.getId();
		if(id != null)
		{
			stmt.bindLong(1, id);
		}
		
		String noticeId = entity.getNoticeId();
		if(noticeId != null)
		{
			stmt.bindString(2, noticeId);
		}
		
		String noticeTitle = entity.getNoticeTitle();
		if(noticeTitle != null)
		{
			stmt.bindString(3, noticeTitle);
		}
		// Slots 4 and 5 are always bound: the publish time as it is, and the flag as 1 for true or
		// 0 for false.
		stmt.bindLong(4, entity.getPublishTime());
		stmt.bindLong(5, entity.isCanBeClosed()? 1L: 0L);
		
		String content = entity.getContent();
		if(content != null)
		{
			stmt.bindString(6, content);
		}
		
		String contentLink = entity.getContentLink();
		if(contentLink != null)
		{
			stmt.bindString(7, contentLink);
		}
		
		String host = entity.getHost();
		if(host != null)
		{
			stmt.bindString(8, host);
		}
		
		List<String> imageUrls = entity.getImageUrls();
		if(imageUrls != null)
		{
			// A null list leaves slot 9 NULL; any non-null list, empty or not, goes through the
			// converter and its string result is stored.
			stmt.bindString(9, stringListConverter.convertToDatabaseValue(imageUrls));
		}
	}
	
	/**
	 * Mirrors the overload above for the plain SQLiteStatement type, so both must bind the same
	 * slots in the same order.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, NoticeInfoEntity entity)
	{
		stmt.clearBindings();
		
		Long id = entity.getId();
		if(id != null)
		{
			stmt.bindLong(1, id);
		}
		
		String noticeId = entity.getNoticeId();
		if(noticeId != null)
		{
			stmt.bindString(2, noticeId);
		}
		
		String noticeTitle = entity.getNoticeTitle();
		if(noticeTitle != null)
		{
			stmt.bindString(3, noticeTitle);
		}
		stmt.bindLong(4, entity.getPublishTime());
		stmt.bindLong(5, entity.isCanBeClosed()? 1L: 0L);
		
		String content = entity.getContent();
		if(content != null)
		{
			stmt.bindString(6, content);
		}
		
		String contentLink = entity.getContentLink();
		if(contentLink != null)
		{
			stmt.bindString(7, contentLink);
		}
		
		String host = entity.getHost();
		if(host != null)
		{
			stmt.bindString(8, host);
		}
		
		List<String> imageUrls = entity.getImageUrls();
		if(imageUrls != null)
		{
			stmt.bindString(9, stringListConverter.convertToDatabaseValue(imageUrls));
		}
	}
	
	@Override
	public Long readKey(Cursor cursor, int offset)
	{
		// The key sits at offset + 0; when that column is NULL the row has no key and null is
		// returned.
		return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
	}
	
	@Override
	public NoticeInfoEntity readEntity(Cursor cursor, int offset)
	{
		// Nullable columns are checked with isNull before reading; publish_time is read with
		// getLong and closable with getShort, where any non-zero value means true.
		NoticeInfoEntity entity = new NoticeInfoEntity( //
		                                                cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
		                                                cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // noticeId
		                                                cursor.isNull(offset + 2)? null: cursor.getString(offset + 2), // noticeTitle
		                                                cursor.getLong(offset + 3), // publishTime
		                                                cursor.getShort(offset + 4) != 0, // canBeClosed
		                                                cursor.isNull(offset + 5)? null: cursor.getString(offset + 5), // content
		                                                cursor.isNull(offset + 6)? null: cursor.getString(offset + 6), // contentLink
		                                                cursor.isNull(offset + 7)? null: cursor.getString(offset + 7), // host
		                                                cursor.isNull(offset + 8)? null: stringListConverter
				                                                .convertToEntityProperty(cursor.getString(offset + 8)) // imageUrls
		);
		return entity;
	}
	
	@Override
	public void readEntity(Cursor cursor, NoticeInfoEntity entity, int offset)
	{
		// Overwrites every field of the existing entity, so its fields are replaced rather than
		// merged; a NULL image_urls column sets the list to null without calling the converter.
		entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
		entity.setNoticeId(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
		entity.setNoticeTitle(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
		entity.setPublishTime(cursor.getLong(offset + 3));
		entity.setCanBeClosed(cursor.getShort(offset + 4) != 0);
		entity.setContent(cursor.isNull(offset + 5)? null: cursor.getString(offset + 5));
		entity.setContentLink(cursor.isNull(offset + 6)? null: cursor.getString(offset + 6));
		entity.setHost(cursor.isNull(offset + 7)? null: cursor.getString(offset + 7));
		entity.setImageUrls(cursor.isNull(offset + 8)? null: stringListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
	}
	
	@Override
	public final Long updateKeyAfterInsert(NoticeInfoEntity entity, long rowId)
	{
		// Stores the row id assigned by the insert as the entity's id and returns it as the key.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(NoticeInfoEntity entity)
	{
		// A null entity gives a null key instead of being read from.
		if(entity != null)
		{
			return entity.getId();
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public boolean hasKey(NoticeInfoEntity entity)
	{
		// True only once an id is set, either by the caller or by updateKeyAfterInsert.
		return entity.getId() != null;
	}
	
	@Override
	public final boolean isEntityUpdateable()
	{
		return true;
	}
	
}
