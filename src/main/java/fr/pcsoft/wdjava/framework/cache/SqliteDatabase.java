package fr.pcsoft.wdjava.framework.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.DeviceUtils;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.TypeSizes;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.DbAccess;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.RowCallback;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.util.Iterator;

public class SqliteDatabase extends DbAccess {
   // Masked string table, decoded once when the class is loaded
   private static String[] strings = {
           decode(prepare("*=\u0006\u0015m\u0017'J\u0013(\u0010=\u0006\u0015m\u00056\u0008")),
           decode(prepare("0:CGl\u0005&G\u0005i\u00177\u0006\u000e{D<I\u0013(\u000b\"C\u0009&")),
           decode(prepare("0:CGl\u0005&G\u0005i\u00177\u0006\u000e{D<I\u0013(\u000b\"C\u0009&")),
           decode(prepare("7\u0017j\"K0")),
           decode(prepare("7\u0003j\u000e|\u0001")),
           decode(prepare("0:CGe\u0001?IGn\r>CGk\u000b'J\u0003(\n=RGj\u0001rT\u0002i\u0000|")),
           decode(prepare("\n=\u0006\u0014}\u0007:\u0006\u0013i\u0006>C")),
           decode(prepare("0:CGl\u0005&G\u0005i\u00177\u0006\u000e{D1J\u0008{\u00016\u0008")),
           decode(prepare("J6D")),
           decode(prepare("0:CGx\u00167P\u000eg\u0011!\u0006\u0003i\u00103D\u0006{\u0001rO\u0014(\u0007>I\u0014m\u0000|")),
           decode(prepare(",\u0014y4Y(\u001br\"W+\u0002c)W\"\u0013o+M ")),
           decode(prepare("0:CGl\u0005&G\u0005i\u00177\u0006\u0001a\u00087\u0006\u0004g\u0011>BGf\u000b&\u0006\u0005mD1T\u0002i\u00107BI")),
           decode(prepare("A\u0016g3IA")),
           decode(prepare(",\u0014y4Y(\u001br\"W!\u0000t(Z;\u0016c3I-\u001e")),
           decode(prepare("\"\u001bj\"W'\u0000c&\\!\rc5Z+\u0000")),
           decode(prepare(",\u0014y4Y(\u001br\"W'\u001ei4M;\u0014g.D!\u0016")),
           decode(prepare("7\u0017j\"K0rk&PL")),
           decode(prepare("Mr`5G)r")),
           decode(prepare("*=\u0006\u0015m\u0017'J\u0013(\u0010=\u0006\u0015m\u00056\u0008")),
           decode(prepare("0:CGl\u0005&G\u0005i\u00177\u0006\u000e{D<I\u0013(\u000b\"C\u0009&"))};
   private SQLiteDatabase database = null;
   private Cursor cursor = null;
   private long lastInsertRowId = 0;

   private static String decode(char[] chars) {
      int length = chars.length;
      for (int i = 0; length > i; i++) {
         char current = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 100;
               break;
            case 1:
               key = 82;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 103;
               break;
            default:
               key = 8;
               break;
         }
         chars[i] = (char) (current ^ key);
      }
      return new String(chars).intern();
   }

   private static char[] prepare(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 8;
      }
      return chars;
   }

   public Object convertValue(Object value, int storedType) {
      return QueryStringBuilder.convertValue(value, storedType);
   }

   @Override
   public String formatStatement(String name, String fallback) {
      return name;
   }

   @Override
   public String buildSelect(String serverName, String dbName, String tableName, String linkName,
                             int icell) {
      return QueryStringBuilder.buildQuery(serverName, dbName, tableName, linkName, icell);
   }

   @Override
   public String buildPagedSelect(String serverName, String dbName, String tableName, String columnName,
                                long start, long length, String linkName, boolean autoLoad) {
      return QueryStringBuilder.buildRangeQuery(serverName, dbName, tableName, columnName, start, length, linkName, autoLoad);
   }

   @Override
   public void reset() {
      super.reset();
      if (isReady()) {
         disconnect();
      }
      cursor = null;
      database = null;
   }

   @Override
   public boolean execute(String query, int mode) {
      return this.runStatement(query, null, mode, true);
   }

   @Override
   public boolean execute(String query, int mode, Object[] params) {
      return this.runStatement(query, params, mode, true);
   }

   @Override
   public boolean connect(String serverName, String userName, String password, String projectPath, String externalPath) {
      SQLiteException failure = null;
      String path;
      try {
         if (this.database != null) {
            Logger.log(strings[9]);
            this.database.close();
         }

         if (projectPath.equals("")) {
            path = ValueConverter.toIdentifier(WDProjet.getInstance().getNomApplication(), false) + strings[8];
         } else {
            path = projectPath;
         }
      } catch (SQLiteException e) {
         failure = e;
         path = projectPath;
      }

      if (failure == null) {
         try {
            boolean useDefaultDatabase = path.equalsIgnoreCase(serverName) || serverName.equals("");
            if (useDefaultDatabase) {
               String fileName = FileUtil2.splitPath(path, 12);
               if (new File(DeviceUtils.getDatabaseDir(), fileName).exists()) {
                  path = fileName;
               }

               this.database = ActivityHolder.getActivity().openOrCreateDatabase(path, 0, null);
            }

            if (!useDefaultDatabase || QueryStringBuilder.alternateFlow) {
               String filePath = TextUtils.replace(serverName, strings[12], FileUtil2.normalizePath(ConfigListener.getInstance().getDataPath()));
               File dataFile = FileUtil2.toFile(filePath);
               // Relative paths are resolved against the application databases directory
               if (!dataFile.exists() && filePath.length() > 0 && filePath.charAt(0) != File.separatorChar) {
                  dataFile = new File(FileUtil2.addTrailingSeparator(DeviceUtils.getDatabaseDir().getPath()) + filePath);
               }

               if (!dataFile.exists()) {
                  boolean created;
                  try {
                     dataFile.getParentFile().mkdirs();
                     created = dataFile.createNewFile();
                  } catch (Exception e) {
                     Logger.logError(strings[11], e);
                     created = false;
                  }

                  if (!created) {
                     WDErrorHandler.throwException(WDMSG.getFormattedMessage(strings[14], dataFile.getPath()));
                  }
               }

               this.database = SQLiteDatabase.openDatabase(dataFile.getPath(), null, 268435472);
            }

            this.databaseName = path;
         } catch (SQLiteException e) {
            failure = e;
         }
      }

      if (failure != null) {
         WDAPIJava.showError(WDMSG.getFormattedMessage(strings[10], "", path) + "\n" + WDMSG.getFormattedMessage(strings[13], path, "", failure.getMessage()));
      }

      return this.database != null;
   }

   @Override
   public int fetchCount(ConnexionGroup columns, RowCallback callback) {
      // Alternate control-flow switch shared with QueryStringBuilder
      boolean flag = QueryStringBuilder.alternateFlow;
      if (!this.isConnected()) {
         Logger.log(strings[19]);
         return 0;
      } else if (this.cursor != null && !this.cursor.isClosed()) {
         try {
            int total = 0;
            int bufferPos = 0;

            while (cursor.moveToNext()) {
               Object[] currentRow = new Object[columns.getRubriques().size()];
               int currentResult = 0;
               Iterator iterator = columns.getRubriques().values().iterator();
               int avgSize = 0;

               while (iterator.hasNext()) {
                  ColumnInfo column = (ColumnInfo) iterator.next();
                  // Skipped columns are absent from the cursor and shift the following indexes
                  if (column.isCompositeKey()) {
                     currentResult++;
                     if (!flag) {
                        continue;
                     }
                  }

                  int columnIndex = column.getIndex();
                  int bufferIndex = columnIndex - currentResult;
                  switch (column.getHfType()) {
                     case 3:
                     case 4:
                     case 9:
                     case 36:
                     case 37:
                        currentRow[columnIndex] = cursor.getShort(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 5:
                     case 26:
                     case 38:
                        currentRow[columnIndex] = cursor.getInt(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 6:
                        currentRow[columnIndex] = cursor.getFloat(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 7:
                        currentRow[columnIndex] = cursor.getDouble(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 24:
                     case 25:
                     case 27:
                        currentRow[columnIndex] = cursor.getLong(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 28:
                     case 29:
                     case 30:
                        WDChaine stringValue = new WDChaine(cursor.getBlob(bufferIndex));
                        currentRow[columnIndex] = stringValue;
                        avgSize = (int) (avgSize + stringValue.sizeOf());
                        if (!flag) {
                           break;
                        }
                     case 100:
                        currentRow[columnIndex] = cursor.getDouble(bufferIndex);
                        avgSize += 16;
                        if (!flag) {
                           break;
                        }
                     case 99:
                        if (!flag) {
                           break;
                        }
                     default:
                        String stringValue2 = this.cursor.getString(bufferIndex);
                        currentRow[columnIndex] = stringValue2;
                        avgSize = (int) (avgSize + TypeSizes.sizeOf(stringValue2));
                  }

                  if (cursor.isNull(bufferIndex)) {
                     currentRow[columnIndex] = null;
                     avgSize = 0;
                  }

                  if (flag) {
                     break;
                  }
               }

               total += avgSize;
               callback.onRow(currentRow, bufferPos);
               bufferPos++;
               if (flag) {
                  break;
               }
            }

            // Fetch size derived from the average row size, bounded to [10, 500]
            if (total != 0 && bufferPos != 0) {
               int fetchSize = (int) Math.min(500.0F, Math.max(10.0F, 943718.4F / (float) (total / bufferPos)));
               callback.setFetchSize(fetchSize);
            }

            return bufferPos;
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
            return -1;
         } finally {
            if (this.cursor != null) {
               this.cursor.close();
               this.cursor = null;
            }
         }
      } else {
         Logger.log(strings[18]);
         return 0;
      }
   }

   @Override
   public Integer fetchInteger(int columnNumber, boolean autoClose) {
      int columnIndex = columnNumber - 1;
      if (!this.isConnected()) {
         Logger.log(strings[1]);
         return 0;
      } else if (this.cursor != null && !this.cursor.isClosed()) {
         try {
            cursor.moveToNext();
            int integerValue = cursor.getInt(columnIndex);
            return new Integer(integerValue);
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
         } finally {
            if (autoClose && this.cursor != null) {
               this.cursor.close();
               this.cursor = null;
            }
         }

         return null;
      } else {
         Logger.log(strings[0]);
         return 0;
      }
   }

   private final Object readColumn(int columnIndex, int type) {
      Object value;
      if (cursor.isNull(columnIndex)) {
         value = null;
      } else {
         switch (type) {
            case 3:
            case 4:
            case 9:
            case 36:
            case 37:
               value = Short.valueOf(cursor.getShort(columnIndex));
               break;
            case 5:
            case 26:
            case 38:
               value = Integer.valueOf(this.cursor.getInt(columnIndex));
               break;
            case 6:
               value = Float.valueOf(this.cursor.getFloat(columnIndex));
               break;
            case 7:
               value = this.cursor.getDouble(columnIndex);
               break;
            case 24:
            case 25:
            case 27:
               value = this.cursor.getLong(columnIndex);
               break;
            case 28:
            case 29:
            case 30:
               value = new WDChaine(this.cursor.getBlob(columnIndex));
               break;
            case 99:
            case 100:
               value = null;
               break;
            default:
               value = this.cursor.getString(columnIndex);
               break;
         }
      }

      return value;
   }

   private void bindArgs(SQLiteStatement statement, Object[] params) throws SQLiteException {
      boolean flag = QueryStringBuilder.alternateFlow;
      int length = params.length;
      int index = 1;
      // Statement arguments are 1-based; only WDObjet values are bound, as blobs
      while (index <= length) {
         if (params[index - 1] instanceof WDObjet) {
            WDObjet param = (WDObjet) params[index - 1];
            byte[] binaryData;
            boolean converted;
            if (param.isMemoBinaire()) {
               binaryData = param.getDonneeBinaire();
               converted = true;
            } else {
               String text = param.getString();
               try {
                  binaryData = FileUtil2.readFileBytes(text);
                  converted = true;
               } catch (FrameworkException e) {
                  Logger.logError(strings[5], e);
                  converted = false;
                  binaryData = null;
               }
            }

            if (!converted) {
               statement.bindBlob(index, param.getString().getBytes());
            }

            if (converted || flag) {
               if (binaryData != null && binaryData.length > 0) {
                  statement.bindBlob(index, binaryData);
                  if (flag) {
                     statement.bindNull(index);
                  }
               } else {
                  statement.bindNull(index);
               }
            }
         }

         index++;
         if (flag) {
            break;
         }
      }
   }

   @Override
   public String describeColumn(ConnexionGroup group, ColumnInfo column) {
      return QueryStringBuilder.buildColumnDefinition(group, column);
   }

   @Override
   public String buildTableRef(String name) {
      return QueryStringBuilder.buildTableStatement(name);
   }

   @Override
   public boolean isConnected() {
      return this.database == null ? false : this.database.isOpen();
   }

   public String getSchemaName() {
      return "";
   }

   @Override
   public boolean recordExists(ConnexionGroup columns, ColumnInfo column) {
      return true;
   }

   public boolean isReady() {
      return this.isConnected();
   }

   @Override
   public int getErrorCode() {
      return this.errorCode;
   }

   @Override
   public Object getLastValue() {
      return new Long(lastInsertRowId);
   }

   @Override
   public String getProviderName() {
      return strings[4];
   }

   // Maps an SQLite failure to the framework error code
   private final int mapErrorCode(SQLiteException error) {
      return error.getMessage().toLowerCase().startsWith(strings[6]) ? 70018 : 99;
   }

   @Override
   public boolean supportsPaging() {
      return true;
   }

   @Override
   public void release() {
      try {
         if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
         }

         if (this.database != null) {
            this.database.close();
            this.database = null;
         }
      } catch (SQLiteException e) {
         WDAPIJava.showError(WDMSG.getMessage(strings[15]) + "\n" + WDMSG.getFormattedMessage(strings[13], "", String.valueOf(0), e.getMessage()));
      }
   }

   @Override
   public long queryLongValue(ConnexionGroup group, ColumnInfo keyColumn) {
      if (!this.isConnected()) {
         Logger.log(strings[2]);
         return -1L;
      } else {
         SQLiteStatement statement = null;

         long count;
         try {
            StringBuffer query = new StringBuffer();
            query.append(strings[16]).append(keyColumn.getName()).append(strings[17])
                    .append(group.getTableName(true, this));
            statement = this.database.compileStatement(query.toString());
            count = statement.simpleQueryForLong();
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
            return -1L;
         } finally {
            if (statement != null) {
               statement.close();
            }
         }

         return count + 1L;
      }
   }

   @Override
   public boolean disconnect() {
      if (this.cursor != null) {
         this.cursor.close();
         this.cursor = null;
      }

      if (this.isConnected()) {
         this.database.close();
         if (QueryStringBuilder.alternateFlow) {
            Logger.log(strings[7]);
         }
      } else {
         Logger.log(strings[7]);
      }

      boolean closed = this.database == null || !this.database.isOpen();
      if (closed) {
         this.database = null;
      }

      return closed;
   }

   @Override
   public String[] buildRecordRef(ConnexionGroup group) {
      return QueryStringBuilder.buildCreateStatements(group);
   }

   @Override
   public boolean executeStatement(String query, boolean withCursor) {
      if (!this.isConnected()) {
         Logger.log(strings[2]);
         return false;
      } else {
         Cursor queryCursor = null;

         try {
            if (!withCursor && !query.trim().toUpperCase().startsWith(strings[3])) {
               this.database.execSQL(query);
               queryCursor = null;
            } else {
               queryCursor = this.database.rawQuery(query, null);
               this.cursor = queryCursor;
            }
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
            return false;
         } finally {
            // Without a requested cursor, any result set is closed right away
            if (!withCursor && queryCursor != null) {
               this.cursor = null;

               try {
                  queryCursor.close();
               } catch (SQLiteException e) {
                  this.errorCode = this.mapErrorCode(e);
                  this.errorMessage = e.getLocalizedMessage();
                  return false;
               }
            }
         }

         onExecuted();
         return true;
      }
   }

   @Override
   public boolean executeSelect(String query, Object[] params) {
      if (!this.isConnected()) {
         Logger.log(strings[2]);
         return false;
      }
      String[] values = new String[params.length];
      for (int i = 0; i < params.length; i++) {
         values[i] = String.valueOf(params[i]);
      }
      try {
         this.cursor = this.database.rawQuery(query, values);
      } catch (SQLiteException e) {
         this.errorCode = this.mapErrorCode(e);
         this.errorMessage = e.getLocalizedMessage();
         return false;
      }
      onExecuted();
      return true;
   }

   @Override
   public boolean executeWithArgs(String query, Object[] params) {
      return this.runStatement(query, params, 0, false);
   }

   @Override
   public boolean execute(String[] queries) {
      int queriesLength = queries.length;
      int index = 0;

      while (index < queriesLength) {
         if (!this.executeStatement(queries[index], false)) {
            return false;
         }

         index++;
         if (QueryStringBuilder.alternateFlow) {
            break;
         }
      }

      return true;
   }

   public boolean runStatement(String query, Object[] args, int mode, boolean execute) {
      if (!this.isConnected()) {
         Logger.log(strings[2]);
         return false;
      } else {
         SQLiteStatement statement = null;

         try {
            statement = this.database.compileStatement(query);
            if (args != null && args.length > 0) {
               this.bindArgs(statement, args);
            }

            if (execute) {
               statement.execute();
               if (QueryStringBuilder.alternateFlow) {
                  this.lastInsertRowId = statement.executeInsert();
               }
            } else {
               this.lastInsertRowId = statement.executeInsert();
            }
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
            return false;
         } finally {
            if (statement != null) {
               statement.close();
            }
         }

         onExecuted();
         return true;
      }
   }

   @Override
   public Object[] fetchPage(Object[] columns, int columnCount, int rowNumber) {
      int index = 0;
      boolean flag = QueryStringBuilder.alternateFlow;
      if (!this.isConnected()) {
         Logger.log(strings[1]);
         return null;
      } else if (this.cursor != null && !this.cursor.isClosed()) {
         Object[] row;
         try {
            boolean hasNext = true;
            int moved = 0;
            // Advance the cursor to the requested row
            while (hasNext && moved < rowNumber) {
               hasNext = this.cursor.moveToNext();
               moved++;
               if (flag) {
                  break;
               }
            }

            if (hasNext && moved >= rowNumber) {
               row = new Object[columnCount];
               int skipped = 0;
               while (index < columns.length) {
                  ColumnInfo column = (ColumnInfo) columns[index];
                  if (column.isCompositeKey()) {
                     skipped++;
                     if (flag) {
                        row[column.getIndex()] = readColumn(column.getIndex() - skipped, column.getHfType());
                     }
                  } else {
                     row[column.getIndex()] = readColumn(column.getIndex() - skipped, column.getHfType());
                  }

                  index++;
                  if (flag) {
                     break;
                  }
               }
            } else {
               row = null;
            }
         } catch (SQLiteException e) {
            this.errorCode = this.mapErrorCode(e);
            this.errorMessage = e.getLocalizedMessage();
            return null;
         } finally {
            if (this.cursor != null) {
               this.cursor.close();
               this.cursor = null;
            }
         }

         onExecuted();
         return row;
      } else {
         Logger.log(strings[0]);
         return null;
      }
   }
}
