/*
 * Persists GalleryFavorRecord objects in a nine-column SQLite table through greenDAO's
 * AbstractDao, keyed by an auto-incremented Long in column 0. The column order in createTable
 * matches the Properties indices, the 1-based parameters in both bindValues overloads and the
 * 0-based cursor offsets in readKey and both readEntity methods. A single converter turns the
 * stored Size into TEXT and back for column 5. After an insert, updateKeyAfterInsert writes the
 * new row id onto the record, and attachEntity passes the session in through attachSession.
 */
package com.privalio.db.entities.gen;

import entity.GalleryFavorRecord;

import app.converter.KeyedJsonConverter;

import app.db.DaoSession;

import app.data.json.Size;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.gallery_favor_records".
 */
public class DBGalleryFavorRecordDao extends AbstractDao<GalleryFavorRecord, java.lang.Long> {

	/**
	 * The name contains dots, so SQL must quote it, as createTable and dropTable do.
	 */
	public static final String TABLENAME = "com.kl.codeocd.gallery_favor_records";

	public DaoSession daoSession;

	/**
	 * Used for column 5 (parameter 6) when both binding and reading, so a change to its format
	 * affects newly written rows only.
	 */
	public final KeyedJsonConverter thumbConverter = new KeyedJsonConverter();

	/**
	 * Properties of entity GalleryFavorRecord.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{

		/**
		 * As in the other Properties, the index equals the cursor offset and is one less than the
		 * bind parameter; favor time is index 7, read at offset + 7 and bound at parameter 8.
		 */
		public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");

		/**
		 * The columns at indices 1 and 2 use a different prefix from the rest, so queries must use
		 * these exact strings. Index 1 is TEXT UNIQUE, so duplicate non-null values are rejected
		 * while several NULLs are allowed.
		 */
		public final static Property CdcodeofavorId = new Property(1, String.class, "cdcodeofavorId", false, "com.zhsbg.comictoonctfavor_id");

		public final static Property CdcodeogalleryId = new Property(2, String.class, "cdcodeogalleryId", false, "com.zhsbg.comictoonctgallery_id");

		public final static Property CdcodeopicsAmount = new Property(3, int.class, "cdcodeopicsAmount", false, "com.kl.codeocd.pics_amount");

		public final static Property Cdcodeotitle = new Property(4, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");

		public final static Property Cdcodeothumbnail = new Property(5, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");

		public final static Property CdcodeototalBrowse = new Property(6, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");

		public final static Property CdcodeofavorTime = new Property(7, long.class, "cdcodeofavorTime", false, "com.kl.codeocd.favor_time");

		public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
	}


	public DBGalleryFavorRecordDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// IF NOT EXISTS makes repeated creation a no-op instead of an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// The three INTEGER NOT NULL columns after the key are backed by primitive getters and are
		// bound on every write.
		db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.gallery_favor_records\" (" + //
				"\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
				"\"com.zhsbg.comictoonctfavor_id\" TEXT UNIQUE ," + // 1: cdcodeofavorId
				"\"com.zhsbg.comictoonctgallery_id\" TEXT," + // 2: cdcodeogalleryId
				"\"com.kl.codeocd.pics_amount\" INTEGER NOT NULL ," + // 3: cdcodeopicsAmount
				"\"com.kl.codeocd.title\" TEXT," + // 4: cdcodeotitle
				"\"com.kl.codeocd.thumb\" TEXT," + // 5: cdcodeothumbnail
				"\"com.kl.codeocd.total_browse\" TEXT," + // 6: cdcodeototalBrowse
				"\"com.kl.codeocd.favor_time\" INTEGER NOT NULL ," + // 7: cdcodeofavorTime
				"\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 8: cdcodeomContentArea
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.gallery_favor_records\"";
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, GalleryFavorRecord entity) {
		// Clearing makes parameters skipped by the null checks bind as NULL instead of keeping
		// values from a previous entity.
		stmt.clearBindings();

		Long recordId = entity.getRecordId();
		if (recordId != null) {
			stmt.bindLong(1, recordId);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(3, url);
		}
		// Primitive values are bound unconditionally to match their NOT NULL columns.
		stmt.bindLong(4, entity.getState());

		String path = entity.getPath();
		if (path != null) {
			stmt.bindString(5, path);
		}

		// The converter runs only for a non-null Size; null leaves parameter 6 NULL, which
		// readEntity turns back into null.
		Size status = entity.getStatus();
		if (status != null) {
			stmt.bindString(6, thumbConverter.convertToDatabaseValue(status));
		}

		String note = entity.getNote();
		if (note != null) {
			stmt.bindString(7, note);
		}
		stmt.bindLong(8, entity.getTimestamp());
		stmt.bindLong(9, entity.getVersion());
	}

	/**
	 * Same parameters and order as the DatabaseStatement overload above; both must be edited
	 * together.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, GalleryFavorRecord entity) {
		stmt.clearBindings();

		Long recordId = entity.getRecordId();
		if (recordId != null) {
			stmt.bindLong(1, recordId);
		}

		String name = entity.getName();
		if (name != null) {
			stmt.bindString(2, name);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(3, url);
		}
		stmt.bindLong(4, entity.getState());

		String path = entity.getPath();
		if (path != null) {
			stmt.bindString(5, path);
		}

		Size status = entity.getStatus();
		if (status != null) {
			stmt.bindString(6, thumbConverter.convertToDatabaseValue(status));
		}

		String note = entity.getNote();
		if (note != null) {
			stmt.bindString(7, note);
		}
		stmt.bindLong(8, entity.getTimestamp());
		stmt.bindLong(9, entity.getVersion());
	}

	@Override
	public final void attachEntity(GalleryFavorRecord entity) {
		super.attachEntity(entity);
		// The entity receives the session through attachSession after the base class handling.
		entity.attachSession(daoSession);
	}

	@Override
	public java.lang.Long readKey(Cursor cursor, int offset) {
		// A NULL key column yields null, and the offset lets the row begin at any cursor column.
		return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
	}

	@Override
	public GalleryFavorRecord readEntity(Cursor cursor, int offset) {
		// Arguments follow column order 0 to 8, which the GalleryFavorRecord constructor must
		// match.
		GalleryFavorRecord entity = new GalleryFavorRecord(
				cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0),
				cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2),
				cursor.getInt(offset + 3),
				cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4),
				cursor.isNull(offset + 5) ? null: thumbConverter.convertToEntityProperty(cursor.getString(offset + 5)),
				cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6),
				cursor.getLong(offset + 7),
				cursor.getInt(offset + 8)
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, GalleryFavorRecord entity, int offset) {
		// Overwrites an existing instance with the same mapping as the two-argument readEntity,
		// although the setter names differ from the getters used in bindValues.
		entity.setRecordId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
		entity.setNameValue(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
		entity.setUrlValue(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
		entity.setStateValue(cursor.getInt(offset + 3));
		entity.setPathValue(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
		entity.setStatusValue(cursor.isNull(offset + 5) ? null: thumbConverter.convertToEntityProperty(cursor.getString(offset + 5)));
		entity.setNote(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
		entity.setTimestampValue(cursor.getLong(offset + 7));
		entity.setVersion(cursor.getInt(offset + 8));
	}

	@Override
	public final java.lang.Long updateKeyAfterInsert(GalleryFavorRecord entity, long rowId) {
		// Copies the row id SQLite assigned onto the record and returns it to the base class.
		entity.setRecordId(rowId);
		return rowId;
	}

	@Override
	public java.lang.Long getKey(GalleryFavorRecord entity) {
		// Null for a null record and for one not yet inserted.
		if (entity != null) {
			return entity.getRecordId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(GalleryFavorRecord entity) {
		// Calls the getter directly, so a non-null record is expected.
		return entity.getRecordId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		// Returns true, telling the base class that records may be modified and written back.
		return true;
	}

}
