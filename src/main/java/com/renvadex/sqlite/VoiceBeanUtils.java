/*
 * Stores the voice-assistant chat history in a SQLite table named voice inside voice.db. Each
 * public method opens its own DBHelper, runs a single query, insert or delete, then closes the
 * helper, so no connection is held between calls. Records come back in the order they were added
 * because the table carries its own autoincrement _id, separate from the bean's id.
 */
package com.renvadex.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvadex.base.BaseApplication;
import com.renvadex.bean.VoiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音助手聊天记录（SQLite）
 */
public class VoiceBeanUtils {
    private static final String TABLE = "voice";

    /**
     * 按插入顺序读取全部记录
     */
    public static List<VoiceBean> get() {
        // An empty table gives an empty list, never null.
        List<VoiceBean> list = new ArrayList<>();
        DBHelper helper = new DBHelper(BaseApplication.getContext());
        // Column order here fixes the cursor indexes 0, 1 and 2 read below; ordering by _id gives
        // insertion order.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "type", "content"}, null, null, null, null, "_id ASC");
        while (cursor.moveToNext()) {
            VoiceBean bean = new VoiceBean();
            bean.setId(cursor.getInt(0));
            bean.setType(cursor.getInt(1));
            bean.setContent(cursor.getString(2));
            list.add(bean);
        }
        cursor.close();
        helper.close();
        return list;
    }

    public static void add(VoiceBean bean) {
        ContentValues values = new ContentValues();
        // The bean's id is stored as an ordinary column; the row key _id is assigned by SQLite.
        values.put("id", bean.getId());
        values.put("type", bean.getType());
        values.put("content", bean.getContent());
        DBHelper helper = new DBHelper(BaseApplication.getContext());
        helper.getWritableDatabase().insert(TABLE, null, values);
        helper.close();
    }

    public static void clear() {
        DBHelper helper = new DBHelper(BaseApplication.getContext());
        // Null where-clause deletes every row but keeps the table.
        helper.getWritableDatabase().delete(TABLE, null, null);
        helper.close();
    }

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // Version 1 is compared with the stored database version to decide whether onCreate or
            // onUpgrade runs.
            super(context, "voice.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT makes _id keep increasing across inserts, which is what the ordering
            // in get relies on.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, type INTEGER, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
