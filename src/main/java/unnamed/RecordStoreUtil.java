/*
 * Stores strings as UTF-8 records in MIDP record stores. Reset deletes a store and recreates it
 * empty, append adds a record and returns its id, read decodes one record, and exists checks for a
 * store without creating it. Each call opens and closes the store itself. Errors are caught and
 * printed, and show only as the return values 0, null or false.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * 游戏存档工具
 */
public final class RecordStoreUtil {
    /**
     * 重置存档
     */
    public static void resetRecordStore(String storeName) {
        try {
            // The store is deleted only if it is listed, so a missing store is just created empty
            // below.
            String[] recordStores = RecordStore.listRecordStores();
            for (int i = 0; recordStores != null && i < recordStores.length; i++) {
                if (recordStores[i].equals(storeName)) {
                    try {
                        String[] currentStores = RecordStore.listRecordStores();
                        for (int j = 0; j < currentStores.length; j++) {
                            if (currentStores[j].equals(storeName)) {
                                RecordStore.deleteRecordStore(storeName);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 重新打开存档，必须为true，否则清档失效
            RecordStore storage = RecordStore.openRecordStore(storeName, true);
            // Closing right away leaves an empty store that appendRecord can open without
            // creating.
            storage.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向存档中新增记录
     */
    public static int appendRecord(String storeName, String record) {
        try {
            RecordStore storage = RecordStore
                    .openRecordStore(storeName, false);
            byte[] data = record.getBytes("UTF-8");
            try {
                // Record ids start at 1, so the 0 returned on failure can't be mistaken for a real
                // id.
                return storage.addRecord(data, 0, data.length);
            } finally {
                storage.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 读取存档记录
     */
    public static String readRecord(String storeName, int recordId) {
        String record = null;
        try {
            RecordStore recordstore = RecordStore.openRecordStore(storeName,
                    false);
            byte[] data;
            try {
                data = recordstore.getRecord(recordId);
            } finally {
                // The store is closed before decoding, even when getRecord throws.
                recordstore.closeRecordStore();
            }
            if (data == null) {
                // A record with no bytes reads as an empty string, unlike the null returned on
                // failure.
                record = "";
            } else {
                record = new String(data, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    public static boolean exists(String storeName) {
        boolean exists = false;
        try {
            // Opening with false throws for a missing store, so exists stays false.
            RecordStore rs = RecordStore.openRecordStore(storeName, false);
            if (rs != null) {
                exists = true;
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        return exists;
    }
}
