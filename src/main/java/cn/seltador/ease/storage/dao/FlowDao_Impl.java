/*
 * Maps Flow objects to rows of the flow2 table and back, for inserts, updates, one bulk delete and
 * five single-row lookups. The constructor builds three statement objects around the shared __db
 * handle, and the write methods run them between beginTransaction and endTransaction on that
 * handle. Booleans are stored as 1 or 0, and the four date fields pass through Converters, so a
 * null converted value becomes SQL NULL. Each lookup selects at most one row, copies its twelve
 * columns into a new Flow, and yields null when no row matches. Three lookups return LiveData
 * built from a Callable, and two answer on the calling thread.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.x.a.f;
import m.x.a.g.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlowDao_Impl implements FlowDao {
	// Every statement object, transaction and cursor in this class goes through this one handle.
	private final i __db;

	// Writes new rows with INSERT OR ABORT, so a constraint violation aborts the statement instead
	// of replacing or ignoring the row.
	private final c<Flow> __insertionAdapterOfFlow;

	// Holds the UPDATE statement, which matches its target row by id.
	private final b<Flow> __updateAdapterOfFlow;

	// Holds the parameterless delete of unshown rows that deleteUnShowed runs.
	private final n_2 __preparedStmtOfDeleteUnShowed;

	// Each statement object below is given the same handle when it is built.
	public FlowDao_Impl(i __db) {
		this.__db = __db;
		this.__insertionAdapterOfFlow = new c<Flow>(__db) {
			@Override
			public String createQuery() {
				// The column order here fixes bind positions 1 to 12 in bind below, so adding or
				// moving a column means changing both places.
				return "INSERT OR ABORT INTO `flow2` (`id`,`showed`,`muted`,`hidden`,`joined`,`consumed`,`createDate`,`joinDate`,`completeDate`,`progressDate`,`progressCount`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// Fills all twelve placeholders from one entity, and the positions must follow the
			// column list in createQuery.
			@Override
			public void bind(f statement, Flow entity) {
				// values are bound on the framework program behind the statement
				final e_2 program = (e_2) statement;
				program.a.bindLong(1, entity.id);
				final int _tmp;
				// Booleans are written as 1 or 0; for example, showed true binds 1 at position 2.
				_tmp = entity.showed ? 1 : 0;
				program.a.bindLong(2, _tmp);
				final int _tmp_1;
				_tmp_1 = entity.muted ? 1 : 0;
				program.a.bindLong(3, _tmp_1);
				final int _tmp_2;
				_tmp_2 = entity.hidden ? 1 : 0;
				program.a.bindLong(4, _tmp_2);
				final int _tmp_3;
				_tmp_3 = entity.joined ? 1 : 0;
				program.a.bindLong(5, _tmp_3);
				final int _tmp_4;
				_tmp_4 = entity.consumed ? 1 : 0;
				program.a.bindLong(6, _tmp_4);
				// When the converter yields null, SQL NULL is bound instead, so a stored row may
				// have no createDate.
				final Long _tmp_5 = Converters.dateToTimestamp(entity.createDate);
				if (_tmp_5 == null) {
					program.a.bindNull(7);
				} else {
					program.a.bindLong(7, _tmp_5);
				}
				final Long _tmp_6 = Converters.dateToTimestamp(entity.joinDate);
				if (_tmp_6 == null) {
					program.a.bindNull(8);
				} else {
					program.a.bindLong(8, _tmp_6);
				}
				final Long _tmp_7 = Converters.dateToTimestamp(entity.completeDate);
				if (_tmp_7 == null) {
					program.a.bindNull(9);
				} else {
					program.a.bindLong(9, _tmp_7);
				}
				// progressDate goes through two conversions, localDateToDate and then
				// dateToTimestamp, and a null at the end binds NULL at position 10.
				final Long _tmp_8 = Converters.dateToTimestamp(Converters.localDateToDate(entity.progressDate));
				if (_tmp_8 == null) {
					program.a.bindNull(10);
				} else {
					program.a.bindLong(10, _tmp_8);
				}
				// progressCount and type are bound directly, with no null check.
				program.a.bindLong(11, entity.progressCount);
				program.a.bindLong(12, entity.type);
			}
		};
		this.__updateAdapterOfFlow = new b<Flow>(__db) {
			@Override
			public String createQuery() {
				// The id appears twice, once in SET and once in WHERE, and both take entity.id, so
				// the row is found and kept under its current id.
				return "UPDATE OR ABORT `flow2` SET `id` = ?,`showed` = ?,`muted` = ?,`hidden` = ?,`joined` = ?,`consumed` = ?,`createDate` = ?,`joinDate` = ?,`completeDate` = ?,`progressDate` = ?,`progressCount` = ?,`type` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(f statement, Flow entity) {
				// values are bound on the framework program behind the statement
				final e_2 program = (e_2) statement;
				program.a.bindLong(1, entity.id);
				final int _tmp;
				_tmp = entity.showed ? 1 : 0;
				program.a.bindLong(2, _tmp);
				final int _tmp_1;
				_tmp_1 = entity.muted ? 1 : 0;
				program.a.bindLong(3, _tmp_1);
				final int _tmp_2;
				_tmp_2 = entity.hidden ? 1 : 0;
				program.a.bindLong(4, _tmp_2);
				final int _tmp_3;
				_tmp_3 = entity.joined ? 1 : 0;
				program.a.bindLong(5, _tmp_3);
				final int _tmp_4;
				_tmp_4 = entity.consumed ? 1 : 0;
				program.a.bindLong(6, _tmp_4);
				final Long _tmp_5 = Converters.dateToTimestamp(entity.createDate);
				if (_tmp_5 == null) {
					program.a.bindNull(7);
				} else {
					program.a.bindLong(7, _tmp_5);
				}
				final Long _tmp_6 = Converters.dateToTimestamp(entity.joinDate);
				if (_tmp_6 == null) {
					program.a.bindNull(8);
				} else {
					program.a.bindLong(8, _tmp_6);
				}
				final Long _tmp_7 = Converters.dateToTimestamp(entity.completeDate);
				if (_tmp_7 == null) {
					program.a.bindNull(9);
				} else {
					program.a.bindLong(9, _tmp_7);
				}
				final Long _tmp_8 = Converters.dateToTimestamp(Converters.localDateToDate(entity.progressDate));
				if (_tmp_8 == null) {
					program.a.bindNull(10);
				} else {
					program.a.bindLong(10, _tmp_8);
				}
				program.a.bindLong(11, entity.progressCount);
				program.a.bindLong(12, entity.type);
				// Position 13 feeds the WHERE clause. An entity with id 5 updates only row 5, and
				// an id that has no row changes nothing.
				program.a.bindLong(13, entity.id);
			}
		};
		this.__preparedStmtOfDeleteUnShowed = new n_2(__db) {
			@Override
			public String createQuery() {
				// Removes every row whose showed column is 0, which is how a false showed is
				// stored.
				final String _query = "DELETE FROM flow2 WHERE showed = 0";
				return _query;
			}
		};
	}

	// All given flows are inserted in one transaction. setTransactionSuccessful is reached only if
	// the insert returns, so a failure on any flow skips it before endTransaction runs.
	@Override
	public void insertAll(final Flow... flows) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfFlow.insert(flows);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	// Uses the same transaction pattern as insertAll, applied to the UPDATE statement for each
	// flow passed.
	@Override
	public void updateAll(final Flow... flows) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapterOfFlow.handleMultiple(flows);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteUnShowed() {
		__db.assertNotSuspendingTransaction();
		// The statement is taken before the transaction begins and released in finally after
		// endTransaction, so it is given back even when the delete throws.
		final f _stmt = __preparedStmtOfDeleteUnShowed.acquire();
		__db.beginTransaction();
		try {
			((m.x.a.g.f) _stmt).p();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteUnShowed.release(_stmt);
		}
	}

	@Override
	public LiveData<Flow> findCurrentOne() {
		// Picks the newest unconsumed row by createDate. In SQLite a NULL createDate sorts last
		// under desc, so such a row is chosen only when no dated unconsumed row exists.
		final String _sql = "SELECT * FROM flow2 WHERE consumed = 0 order by createDate desc LIMIT 1";
		final k _statement = k.v(_sql, 0);
		// The table name passed here ties this LiveData to flow2, and call() runs the query each
		// time a value is computed.
		return __db.getInvalidationTracker().createLiveData(new String[] {"flow2"}, false, new Callable<Flow>() {
			@Override
			public Flow call() throws Exception {
				final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
				try {
					// Column indices are looked up once per call, and getColumnIndexOrThrow throws
					// if the result lacks any of these twelve columns.
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
					final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
					final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
					final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
					final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
					final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
					final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDate");
					final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
					final int _cursorIndexOfProgressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "progressDate");
					final int _cursorIndexOfProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCount");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final Flow _result;
					// Only the first row is read; with LIMIT 1 it is the only one, and an empty
					// result gives null.
					if (_cursor.moveToFirst()) {
						_result = new Flow();
						_result.id = _cursor.getLong(_cursorIndexOfId);
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfShowed);
						// Any nonzero stored value reads as true, so a stored 2 gives showed true
						// just as 1 does.
						_result.showed = _tmp != 0;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfMuted);
						_result.muted = _tmp_1 != 0;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
						_result.hidden = _tmp_2 != 0;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfJoined);
						_result.joined = _tmp_3 != 0;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
						_result.consumed = _tmp_4 != 0;
						final Long _tmp_5;
						// isNull is checked first so that a NULL column reaches the converter as
						// null rather than as a number.
						if (_cursor.isNull(_cursorIndexOfCreateDate)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
						}
						_result.createDate = Converters.fromTimestamp(_tmp_5);
						final Long _tmp_6;
						if (_cursor.isNull(_cursorIndexOfJoinDate)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getLong(_cursorIndexOfJoinDate);
						}
						_result.joinDate = Converters.fromTimestamp(_tmp_6);
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfCompleteDate);
						}
						_result.completeDate = Converters.fromTimestamp(_tmp_7);
						final Long _tmp_8;
						if (_cursor.isNull(_cursorIndexOfProgressDate)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getLong(_cursorIndexOfProgressDate);
						}
						// progressDate is rebuilt by reversing the write path: fromTimestamp
						// first, then fromDate.
						_result.progressDate = Converters.fromDate(Converters.fromTimestamp(_tmp_8));
						_result.progressCount = _cursor.getInt(_cursorIndexOfProgressCount);
						_result.type = _cursor.getInt(_cursorIndexOfType);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// The cursor is closed on every path, including when a column lookup throws.
					_cursor.close();
				}
			}

			// The statement lives as long as the callable because call() may run many times. The
			// call on it that the blocking finders make in finally is therefore left to finalize
			// here.
			@Override
			public void finalize() {
				_statement.N();
			}
		});
	}

	@Override
	public LiveData<Flow> findLastConsumed() {
		// Selects the newest consumed row that has a completion date. Rows with a NULL
		// completeDate are excluded outright rather than sorted last.
		final String _sql = "SELECT * FROM flow2 WHERE consumed = 1 AND completeDate is not NULL order by completeDate desc LIMIT 1";
		final k _statement = k.v(_sql, 0);
		// Uses the same reading steps as findCurrentOne; only the query differs.
		return __db.getInvalidationTracker().createLiveData(new String[] {"flow2"}, false, new Callable<Flow>() {
			@Override
			public Flow call() throws Exception {
				final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
					final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
					final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
					final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
					final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
					final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
					final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDate");
					final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
					final int _cursorIndexOfProgressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "progressDate");
					final int _cursorIndexOfProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCount");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final Flow _result;
					if (_cursor.moveToFirst()) {
						_result = new Flow();
						_result.id = _cursor.getLong(_cursorIndexOfId);
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfShowed);
						_result.showed = _tmp != 0;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfMuted);
						_result.muted = _tmp_1 != 0;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
						_result.hidden = _tmp_2 != 0;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfJoined);
						_result.joined = _tmp_3 != 0;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
						_result.consumed = _tmp_4 != 0;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfCreateDate)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
						}
						_result.createDate = Converters.fromTimestamp(_tmp_5);
						final Long _tmp_6;
						if (_cursor.isNull(_cursorIndexOfJoinDate)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getLong(_cursorIndexOfJoinDate);
						}
						_result.joinDate = Converters.fromTimestamp(_tmp_6);
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfCompleteDate);
						}
						_result.completeDate = Converters.fromTimestamp(_tmp_7);
						final Long _tmp_8;
						if (_cursor.isNull(_cursorIndexOfProgressDate)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getLong(_cursorIndexOfProgressDate);
						}
						_result.progressDate = Converters.fromDate(Converters.fromTimestamp(_tmp_8));
						_result.progressCount = _cursor.getInt(_cursorIndexOfProgressCount);
						_result.type = _cursor.getInt(_cursorIndexOfType);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				_statement.N();
			}
		});
	}

	@Override
	public Flow findRecentOne() {
		// There is no consumed filter here, so the newest row by createDate is returned whatever
		// its state, or null on an empty table.
		final String _sql = "SELECT * FROM flow2 order by createDate desc LIMIT 1";
		final k _statement = k.v(_sql, 0);
		// The check and the query run on the caller's thread, and the method returns only after
		// the row is read.
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
			final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
			final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
			final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
			final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
			final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
			final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDate");
			final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
			final int _cursorIndexOfProgressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "progressDate");
			final int _cursorIndexOfProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCount");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final Flow _result;
			// A Flow is built only when a row exists; otherwise the method returns null.
			if (_cursor.moveToFirst()) {
				_result = new Flow();
				_result.id = _cursor.getLong(_cursorIndexOfId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfShowed);
				_result.showed = _tmp != 0;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfMuted);
				_result.muted = _tmp_1 != 0;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
				_result.hidden = _tmp_2 != 0;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfJoined);
				_result.joined = _tmp_3 != 0;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
				_result.consumed = _tmp_4 != 0;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfCreateDate)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
				}
				_result.createDate = Converters.fromTimestamp(_tmp_5);
				final Long _tmp_6;
				if (_cursor.isNull(_cursorIndexOfJoinDate)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = _cursor.getLong(_cursorIndexOfJoinDate);
				}
				_result.joinDate = Converters.fromTimestamp(_tmp_6);
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfCompleteDate);
				}
				_result.completeDate = Converters.fromTimestamp(_tmp_7);
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfProgressDate)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfProgressDate);
				}
				_result.progressDate = Converters.fromDate(Converters.fromTimestamp(_tmp_8));
				_result.progressCount = _cursor.getInt(_cursorIndexOfProgressCount);
				_result.type = _cursor.getInt(_cursorIndexOfType);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed before the call on the statement, and both run even if mapping
			// throws.
			_cursor.close();
			_statement.N();
		}
	}

	@Override
	public Flow blockFindLastConsumed() {
		// Runs the same SQL as findLastConsumed, but answers once on the calling thread instead of
		// through LiveData.
		final String _sql = "SELECT * FROM flow2 WHERE consumed = 1 AND completeDate is not NULL order by completeDate desc LIMIT 1";
		final k _statement = k.v(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
			final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
			final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
			final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
			final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
			final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
			final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDate");
			final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
			final int _cursorIndexOfProgressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "progressDate");
			final int _cursorIndexOfProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCount");
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final Flow _result;
			// Returns null when no consumed row has a completeDate.
			if (_cursor.moveToFirst()) {
				_result = new Flow();
				_result.id = _cursor.getLong(_cursorIndexOfId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfShowed);
				_result.showed = _tmp != 0;
				final int _tmp_1;
				_tmp_1 = _cursor.getInt(_cursorIndexOfMuted);
				_result.muted = _tmp_1 != 0;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
				_result.hidden = _tmp_2 != 0;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfJoined);
				_result.joined = _tmp_3 != 0;
				final int _tmp_4;
				_tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
				_result.consumed = _tmp_4 != 0;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfCreateDate)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
				}
				_result.createDate = Converters.fromTimestamp(_tmp_5);
				final Long _tmp_6;
				if (_cursor.isNull(_cursorIndexOfJoinDate)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = _cursor.getLong(_cursorIndexOfJoinDate);
				}
				_result.joinDate = Converters.fromTimestamp(_tmp_6);
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfCompleteDate);
				}
				_result.completeDate = Converters.fromTimestamp(_tmp_7);
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfProgressDate)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfProgressDate);
				}
				_result.progressDate = Converters.fromDate(Converters.fromTimestamp(_tmp_8));
				_result.progressCount = _cursor.getInt(_cursorIndexOfProgressCount);
				_result.type = _cursor.getInt(_cursorIndexOfType);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			// The statement call is made here, after this single use, rather than in a finalize
			// method.
			_statement.N();
		}
	}

	@Override
	public LiveData<Flow> findUnConsumed() {
		// Selects the newest unconsumed row whose completeDate is set. An unconsumed row with a
		// NULL completeDate, which findCurrentOne may return, never matches here.
		final String _sql = "SELECT * FROM flow2 WHERE consumed = 0 AND completeDate is not NULL order by completeDate desc LIMIT 1";
		final k _statement = k.v(_sql, 0);
		// Cursor handling and column mapping match the other LiveData finders.
		return __db.getInvalidationTracker().createLiveData(new String[] {"flow2"}, false, new Callable<Flow>() {
			@Override
			public Flow call() throws Exception {
				final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
				try {
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
					final int _cursorIndexOfMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "muted");
					final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
					final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
					final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
					final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
					final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDate");
					final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
					final int _cursorIndexOfProgressDate = CursorUtil.getColumnIndexOrThrow(_cursor, "progressDate");
					final int _cursorIndexOfProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "progressCount");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final Flow _result;
					if (_cursor.moveToFirst()) {
						_result = new Flow();
						_result.id = _cursor.getLong(_cursorIndexOfId);
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfShowed);
						_result.showed = _tmp != 0;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfMuted);
						_result.muted = _tmp_1 != 0;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
						_result.hidden = _tmp_2 != 0;
						final int _tmp_3;
						_tmp_3 = _cursor.getInt(_cursorIndexOfJoined);
						_result.joined = _tmp_3 != 0;
						final int _tmp_4;
						_tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
						_result.consumed = _tmp_4 != 0;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfCreateDate)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfCreateDate);
						}
						_result.createDate = Converters.fromTimestamp(_tmp_5);
						final Long _tmp_6;
						if (_cursor.isNull(_cursorIndexOfJoinDate)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getLong(_cursorIndexOfJoinDate);
						}
						_result.joinDate = Converters.fromTimestamp(_tmp_6);
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfCompleteDate);
						}
						_result.completeDate = Converters.fromTimestamp(_tmp_7);
						final Long _tmp_8;
						if (_cursor.isNull(_cursorIndexOfProgressDate)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getLong(_cursorIndexOfProgressDate);
						}
						_result.progressDate = Converters.fromDate(Converters.fromTimestamp(_tmp_8));
						_result.progressCount = _cursor.getInt(_cursorIndexOfProgressCount);
						_result.type = _cursor.getInt(_cursorIndexOfType);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			public void finalize() {
				_statement.N();
			}
		});
	}
}
