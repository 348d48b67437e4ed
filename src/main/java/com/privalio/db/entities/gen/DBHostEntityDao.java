/*
 * Maps HostEntity objects to a four-column SQLite table for greenDAO, writing the id and three
 * text fields into statement slots 1 to 4 and reading them back from a cursor at a given column
 * offset. The id is the key: when it is unset the slot is left NULL on insert, and
 * updateKeyAfterInsert fills it in from the row id. Attached entities get the DaoSession passed to
 * the constructor through attachSession.
 */
package com.privalio.db.entities.gen;

import app.data.HostEntity;

import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBHostEntityDao extends AbstractDao<HostEntity, Long>
{
	/**
	 * Every statement quotes this name because it contains periods.
	 */
	public static final String TABLENAME = "com.kl.codeocd.host_list";
	
	/**
	 * Properties of entity HostEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * Ordinals 0 to 3 follow the column order of createTable and the cursor offsets used when
		 * reading.
		 */
		public static final Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
		public static final Property CdcodeointerfaceName =
				new Property(1, String.class, "cdcodeointerfaceName", false, "com.kl.codeocd.itf_name");
		public static final Property CdcodeocontentType =
				new Property(2, String.class, "cdcodeocontentType", false, "com.kl.codeocd.content_type");
		public static final Property CdcodeomHost = new Property(3, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
	}
	
	public DaoSession daoSession;
	
	public DBHostEntityDao(DaoConfig config, DaoSession daoSession)
	{
		super(config, daoSession);
		this.daoSession = daoSession;
	}
	
	@Override
	public final void attachEntity(HostEntity entity)
	{
		super.attachEntity(entity);
		entity.attachSession(daoSession);
	}
	
	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists)
	{
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// itf_name is UNIQUE, so inserting a second row with the same non-null name fails; the
		// other text columns accept any value or NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" ("//
		           + "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 0: id
		           + "\"com.kl.codeocd.itf_name\" TEXT UNIQUE ," // 1: InterfaceName
		           + "\"com.kl.codeocd.content_type\" TEXT," // 2: ContentType
		           + "\"com.kl.codeocd.host\" TEXT);"); // 3: Host
	}
	
	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists)
	{
		String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"" + TABLENAME + "\"";
		db.execSQL(sql);
	}
	
	@Override
	public Long getKey(HostEntity entity)
	{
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
	public boolean hasKey(HostEntity entity)
	{
		return entity.getId() != null;
	}
	
	@Override
	public final boolean isEntityUpdateable()
	{
		return true;
	}
	
	@Override
	public final void bindValues(SQLiteStatement stmt, HostEntity entity)
	{
		// Clearing first stops a reused statement from keeping an older entity's value in any slot
		// skipped below because its field is null.
		stmt.clearBindings();
		
		Long id = entity.getId();
		if(id != null)
		{
			stmt.bindLong(1, id);
		}
		
		// getHostNameText fills the itf_name slot, getLabel the content_type slot and getUrl the
		// host slot; readEntity uses setHostName, setLabel and setUrl for the same columns, so a
		// row round-trips through these pairs.
		String interfaceName = entity.getHostNameText();
		if(interfaceName != null)
		{
			stmt.bindString(2, interfaceName);
		}
		
		String contentType = entity.getLabel();
		if(contentType != null)
		{
			stmt.bindString(3, contentType);
		}
		
		String host = entity.getUrl();
		if(host != null)
		{
			stmt.bindString(4, host);
		}
	}
	
	/**
	 * Binds the same four slots as the SQLiteStatement overload above, so the two must be kept in
	 * step.
	 */
	@Override
	public final void bindValues(DatabaseStatement stmt, HostEntity entity)
	{
		stmt.clearBindings();
		
		Long id = entity.getId();
		if(id != null)
		{
			stmt.bindLong(1, id);
		}
		
		String interfaceName = entity.getHostNameText();
		if(interfaceName != null)
		{
			stmt.bindString(2, interfaceName);
		}
		
		String contentType = entity.getLabel();
		if(contentType != null)
		{
			stmt.bindString(3, contentType);
		}
		
		String host = entity.getUrl();
		if(host != null)
		{
			stmt.bindString(4, host);
		}
	}
	
	@Override
	public final Long updateKeyAfterInsert(HostEntity entity, long rowId)
	{
		// Stores the row id returned by the insert, so the entity carries the key assigned by the
		// database.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long readKey(Cursor cursor, int offset)
	{
		// With offset 0 the key comes from the first cursor column, and a NULL there gives a null
		// key.
		return cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0);
	}
	
	@Override
	public HostEntity readEntity(Cursor cursor, int offset)
	{
		// Any column may be NULL, and a NULL column becomes null in the matching constructor
		// argument.
		return new HostEntity(//
		                      cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // id
		                      cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // interface_name
		                      cursor.isNull(offset + 2)? null: cursor.getString(offset + 2), // content_type
		                      cursor.isNull(offset + 3)? null: cursor.getString(offset + 3) // host
		                     );
	}
	
	@Override
	public void readEntity(Cursor cursor, HostEntity entity, int offset)
	{
		entity.setId(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
		entity.setHostName(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
		entity.setLabel(cursor.isNull(offset + 2)? null: cursor.getString(offset + 2));
		entity.setUrl(cursor.isNull(offset + 3)? null: cursor.getString(offset + 3));
	}
	
}
