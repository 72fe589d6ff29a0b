package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource {
   public static boolean abortLoops;
   private static String[] messages;
   long handle;
   protected LinkedHashMap columns = new LinkedHashMap();
   protected ColumnInfo rubriquePrimaire = null;
   protected int compteur = 0;
   protected boolean actif = false;
   protected boolean atEnd = false;
   protected boolean ready = true;
   protected FilterInfo buffer = null;
   protected boolean deferred = false;
   protected Object[] boundParams = null;
   protected Object[] boundValues = null;
   protected Object[] currentValues = null;
   protected HashMap cache = null;
   protected Boolean cachedExists = null;
   private boolean loaded;

   public final boolean canExecute(WDHF_Connexion connexion) {
      if (this.cachedExists == null) {
         if (this.hasRubriqueForcee()) {
            DbAccess db = connexion.getDBAccess();
            this.cachedExists = new Boolean(db.recordExists(this, this
                  .rubriquePrimaire));
         } else {
            this.cachedExists = Boolean.FALSE;
         }
      }

      return (boolean) this.cachedExists;
   }

   public boolean transferValues(
         final ConnexionGroup src,
         final String destinations,
         final String sources,
         int param) {
      boolean abort = abortLoops;
      ArrayList listRubrDst = null;
      // 0x800: read-only columns may be written, 0x20: columns without a source value are trimmed
      boolean flagAllowReadOnly = (param & 2048) == 2048;
      boolean bFlagTrimValues = (param & 32) == 32;
      boolean err = false;
      String[] vTag;
      if (destinations == null) {
         // columns that found no source value
         ArrayList listUnmatched = new ArrayList();
         for (ColumnInfo ncol : (Collection<ColumnInfo>) this.columns.values()) {
            ColumnInfo rcol = src.findColumn(ncol.getName());
            copyBlock: {
               if (rcol != null) {
                  if (ncol.isReadOnly() && !flagAllowReadOnly || ncol.isCompositeKey()) {
                     continue;
                  }

                  WDObjet tmpVal = rcol.getValeur();
                  nullBlock: {
                     if (tmpVal.isValeurNull() && !this.isNullSupported()) {
                        if (ncol.isNumerique()) {
                           tmpVal = new WDEntier();
                           if (!abort) {
                              break nullBlock;
                           }
                        }

                        tmpVal = new WDChaine();
                     }
                  }

                  ncol.setValeur(tmpVal);
                  err = true;
                  if (!abort) {
                     break copyBlock;
                  }
               }

               if (bFlagTrimValues) {
                  listUnmatched.add(ncol);
               }
            }

            if (abort) {
               break;
            }
         }

         if (!err) {
            WDAPIJava.showError(WDMSG
                  .getFormattedMessage(
                        messages[55],
                        WDMSG
                              .getMessage(
                                    messages[57])) + "\n"
                  + WDMSG.getFormattedMessage(messages[59],
                        this.getSourceName(),
                        src.getSourceName()));
         }

         if (bFlagTrimValues) {
            Iterator itColrSrc = listUnmatched.iterator();
            do {
               if (!itColrSrc.hasNext()) {
                  return err;
               }

               ColumnInfo colr = (ColumnInfo) itColrSrc.next();
               colr.setValeur(colr.getStoredValue().toString());
            } while (!abort);
         }

         return err;
      } else {
         ArrayList listRubrSrc;
         if (!destinations.equals("")) {
            vTag = destinations.split(messages[58]);
            listRubrSrc = new ArrayList(vTag.length);

            for (int ti = 0; ti < vTag.length; ti++) {
               String tag = vTag[ti].trim().toLowerCase();
               tag = TextUtils.normalizeKey(tag);
               ColumnInfo col = this.lookupColumn(tag);
               listRubrSrc.add(col);
               if (abort) {
                  break;
               }
            }
         } else {
            listRubrSrc = new ArrayList(this.columns.values());
         }

         ColumnInfo colr;
         if (sources != null) {
            if (sources.equals("")) {
               listRubrDst = new ArrayList(src.getColumns().values());
            } else {
               vTag = sources.split(messages[58]);
               listRubrDst = new ArrayList(vTag.length);

               for (int ti = 0; ti < vTag.length; ti++) {
                  String tag = vTag[ti].trim().toLowerCase();
                  tag = TextUtils.normalizeKey(tag);
                  colr = src.lookupColumn(tag);
                  listRubrDst.add(colr);
                  if (abort) {
                     break;
                  }
               }
            }

            if (listRubrDst == null || listRubrSrc.size() != listRubrDst.size()) {
               WDAPIJava.showError(
                     WDMSG.getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                           + "\n" + WDMSG.getFormattedMessage(
                                 messages[60],
                                 String.valueOf(listRubrSrc.size()),
                                 String.valueOf(listRubrDst.size())));
            }
         }

         err = false;
         int i = 0;

         while (i < listRubrSrc.size()) {
            ColumnInfo ncol = (ColumnInfo) listRubrSrc.get(i);
            if (ncol.isReadOnly() && !flagAllowReadOnly) {
               WDAPIJava.showError(WDMSG
                     .getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                     + "\n" + WDMSG.getFormattedMessage(
                           messages[61],
                           this.getSourceName(), ncol.getName()));
            }

            if (ncol.isCompositeKey()) {
               WDAPIJava.showError(WDMSG
                     .getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                     + "\n" + WDMSG.getFormattedMessage(messages[56], ncol.getName()));
            }

            if (listRubrDst == null) {
               colr = src.findColumn(ncol.getName());
            } else {
               colr = (ColumnInfo) listRubrDst.get(i);
            }

            copyBlock: {
               if (colr != null) {
                  WDObjet tmpVal = colr.getValeur();
                  nullBlock: {
                     if (tmpVal.isValeurNull() && !this.isNullSupported()) {
                        if (ncol.isNumerique()) {
                           tmpVal = new WDEntier();
                           if (!abort) {
                              break nullBlock;
                           }
                        }

                        tmpVal = new WDChaine();
                     }
                  }

                  ncol.setValeur(tmpVal);
                  err = true;
                  if (!abort) {
                     break copyBlock;
                  }
               }

               if (bFlagTrimValues) {
                  ncol.setValeur(ncol.getStoredValue().toString());
               }
            }

            ++i;
            if (abort) {
               break;
            }
         }

         if (!err) {
            WDAPIJava.showError(WDMSG
                  .getFormattedMessage(messages[55],
                        WDMSG
                              .getMessage(
                                    messages[57]))
                  + "\n"
                  + WDMSG.getFormattedMessage(messages[59],
                        this.getSourceName(),
                        src.getSourceName()));
         }

         if (bFlagTrimValues) {
            Iterator it = this.columns.values().iterator();

            while (it.hasNext()) {
               ColumnInfo ncolx = (ColumnInfo) it.next();
               boolean bFound = listRubrSrc != null
                     && listRubrSrc.contains(ncolx);
               if (!bFound) {
                  ncolx.setValeur(ncolx.getStoredValue().toString());
               }

               if (abort) {
                  break;
               }
            }
         }

         return err;
      }
   }

   public boolean applyResult(RowBatch rowset, boolean flagVals) {
      boolean flagData = false;
      if (rowset != null) {
         flagData = rowset.hasData();
         this.atEnd = rowset.isAtEnd();
         this.ready = rowset.isReady();
         if (flagVals && rowset.getValues() != null) {
            this.currentValues = rowset.getValues();
         }
      }

      return flagData;
   }

   public boolean fetchRecord(ColumnInfo ncol, int pos) {
      boolean flag;
      if (this.isNativeAccess()) {
         try {
            long posled = ncol.getNativeId();

            try {
               flag = this.getApi().seekRecord(this.handle, posled, pos);
            } catch (IllegalArgumentException e) {
               // handle not bound yet: bind it and retry
               ncol.bindHandle(this.getApi(), this.handle);
               flag = this.getApi().seekRecord(this.handle, posled, pos);
            }
         } catch (HFAccessException e) {
            WDErrorHandler.showException(e);
            flag = false;
         } catch (ErrorWrapper e) {
            WDErrorHandler.handleThrowable(e);
            flag = false;
         }

         if (!flag) {
            HFManager.handleHFError(this.getApi());
         }
      } else {
         if (ncol.getRecordInfo() != null) {
            ncol.getRecordInfo().setCompteur(this.compteur);
         }

         HFRecordInfo hfval = new HFRecordInfo(ncol, this.compteur);
         ncol.setRecordInfo(hfval);
         if (pos == 16384 && this.buffer != null) {
            ncol.setLinked(true);
         }

         flag = true;
      }

      return flag;
   }

   public boolean updateField(
         ColumnInfo colr,
         WDObjet refVals,
         boolean bForward,
         boolean bSplit,
         int options) {
      boolean abort = abortLoops;
      boolean flagBegin = (options & 4096) != 4096;
      boolean flagUnique = (2097152 & options) == 2097152;
      if (colr != null && colr.isCompositeKey()) {
         refVals = this.getValueOf(colr, refVals);
      }

      boolean retval;
      if (!flagBegin && refVals.opEgal("")) {
         retval = this.executeQuery(colr, bForward, bSplit, (flagUnique ? options - 2097152 : options) - 4096);
      } else if (colr == null) {
         retval = false;
      } else if (this.isNativeAccess()) {
         retval = this.writeWithObject(colr, refVals, bForward, bSplit, options);
      } else {
         Object val = colr.convertValue(refVals);
         boolean flagReload = (options & 8192) == 8192;
         boolean flagPosition = (options & 16384) == 16384;
         HFRecordInfo hfval = colr.getRecordInfo();
         cacheBlock: {
            if (hfval != null) {
               if (!flagReload) {
                  hfval.setCompteur(this.compteur);
                  colr.setRecordInfo((HFRecordInfo) null);
                  if (!abort) {
                     break cacheBlock;
                  }
               }

               // same search still cached: read it again without a new query
               if (hfval.getSearchValue().equalsIgnoreCase(val.toString())
                     && hfval.isValid()
                     && hfval.isBeginMatch() == flagBegin
                     && (bForward == hfval.isForward() || hfval.isComplete())) {
                  Object[] rowVals = null;
                  if (bForward == hfval.isForward()) {
                     rowVals = hfval.readFirst(this);
                  } else {
                     rowVals = hfval.readLast(this);
                  }

                  if (rowVals != null) {
                     this.setParameters(rowVals, bSplit);
                     return true;
                  }

                  return false;
               }
            }
         }

         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            retval = false;
         } else {
            String fmtgrp = con.getDBAccess().getSelectPrefix(this);
            String fmtclna = this.getColumnSql(colr, bForward);
            StringBuffer cbFlt = new StringBuffer(messages[5]);
            filterBlock: {
               if (colr.isCompositeKey()) {
                  if (val.toString().startsWith(String.valueOf('\u0002'))) {
                     if (flagBegin) {
                        cbFlt.append("(").append(this.buildWhereClause(val.toString(), 1, bForward, true, null)).append(")");
                        if (abort) {
                           cbFlt.append("(").append(this.buildWhereClause(val.toString(), 2, bForward, true, null)).append(")");
                        }
                     } else {
                        cbFlt.append("(").append(this.buildWhereClause(val.toString(), 2, bForward, true, null)).append(")");
                     }

                     if ((false)) {
                        String[] cfmtDX = (String[]) null;
                        ColumnInfo dcol = this.findColumn(cfmtDX[0]);
                        cbFlt.append(messages[18]).append(this.buildComparison(dcol, cfmtDX[1], 4, bForward, true, false));
                     }

                     if (!abort) {
                        break filterBlock;
                     }
                  }

                  ColumnInfo dcol = this.findColumn(colr.getSubColumnName());
                  if (flagBegin) {
                     cbFlt.append(this.buildComparison(dcol, val, 1, bForward, true, false));
                     if (abort) {
                        cbFlt.append(this.buildComparison(dcol, val, 2, bForward, true, false));
                     }
                  } else {
                     cbFlt.append(this.buildComparison(dcol, val, 2, bForward, true, false));
                  }

                  cbFlt.append(messages[18]).append(this.buildComparison(dcol, val, 4, bForward, true, false));
                  if (!abort) {
                     break filterBlock;
                  }
               }

               if (flagBegin) {
                  cbFlt.append(this.buildComparison(colr, val, 1, bForward, true, false));
                  if (abort) {
                     cbFlt.append(this.buildComparison(colr, val, 2, bForward, true, false));
                  }
               } else {
                  cbFlt.append(this.buildComparison(colr, val, 2, bForward, true, false));
               }

               cbFlt.append(messages[18]).append(this.buildComparison(colr, val, 4, bForward, true, false));
            }

            cbFlt.append(")");
            linkBlock: {
               if (this.isFiltreActif() && colr.getName().equals(this.buffer.getColumnName()) || flagPosition) {
                  colr.setLinked(true);
                  cbFlt.append(messages[9]).append(this.buffer.getCondition());
                  if (!abort) {
                     break linkBlock;
                  }
               }

               if (this.buffer != null && !colr.getName().equals(this.buffer.getColumnName())) {
                  colr.setLinked(false);
               }
            }

            Object[] sortedRefColl = this.getSortedFields(colr);
            String cfmtOrd = sortedRefColl != null ? this.buildCriteria(sortedRefColl, bForward) : "";
            HFRecordInfo hfnew = new HFRecordInfo(colr, this.compteur, val.toString(), flagBegin, flagUnique);
            int maxrows = hfnew.getBlockSize();
            if (!this.loaded) {
               maxrows = -1;
            }

            colr.setRecordInfo(hfnew);
            hfnew.setForward(bForward);
            String cmdret = con.getDBAccess().buildSelect(
                  fmtgrp, fmtclna, cbFlt.toString(),
                  cfmtOrd, maxrows);
            if (!this
                  .openFile(cmdret, con, true)) {
               retval = false;
            } else {
               int exptReq = hfnew.getBlockSize();
               int reqCoef = con.getDBAccess().fetchCount(this, hfnew);
               if (reqCoef < exptReq && reqCoef <= 0) {
                  if (reqCoef == -1) {
                     this.reportConnectionError(con, "");
                  }

                  this.atEnd = false;
                  this.ready = true;
                  retval = false;
               } else {
                  hfnew.setLimited(!this.loaded);
                  Object[] theVals = hfnew.readFirst(this);
                  if (theVals == null) {
                     retval = false;
                  } else {
                     this.setParameters(theVals, bSplit);
                     retval = true;
                  }
               }
            }
         }
      }

      return retval;
   }

   public boolean setFileValue(ColumnInfo colr, File valFile) {
      if (this.currentValues == null) {
         this.currentValues = this.getValeurs();
      }

      if (colr.getType() != 30) {
         WDErrorHandler.throwException(
               WDMSG.getFormattedMessage(messages[75],
                     colr.getName(), this.getSourceName()));
      }

      if (valFile == null) {
         this.currentValues[colr.getIndex()] = colr.getStoredValue();
         if (!abortLoops) {
            return true;
         }
      }

      try {
         BufferedInputStream dis = FileUtil2.openBufferedInput(valFile);
         WDObjet theValue = new WDChaine(dis);
         this.currentValues[colr.getIndex()] = theValue;
         return true;
      } catch (FileNotFoundException e) {
         WDErrorHandler.throwException(
               WDMSG.getFormattedMessage(
                     messages[76],
                     valFile.getPath()));
         return false;
      }
   }

   public boolean executeQuery(ColumnInfo ncol, boolean bForward, boolean bSplit, int options) {
      boolean abort = abortLoops;
      boolean result;
      if (ncol == null) {
         result = false;
      } else if (this.isNativeAccess()) {
         result = this.writeField(ncol, bForward, bSplit, options);
      } else {
         boolean flagReload = (options & 8192) == 8192;
         boolean flagPosition = (options & 16384) == 16384;
         cacheBlock: {
            if (ncol.getRecordInfo() != null) {
               HFRecordInfo hfval = ncol.getRecordInfo();
               if (!flagReload) {
                  hfval.setCompteur(this.compteur);
                  ncol.setRecordInfo((HFRecordInfo) null);
                  if (!abort) {
                     break cacheBlock;
                  }
               }

               if (hfval.getSearchValue() == null
                     && bForward == hfval.isForward()
                     && hfval.isComplete()) {
                  Object[] vals = null;
                  if (bForward == hfval.isForward()) {
                     vals = hfval.readFirst(this);
                  } else {
                     vals = hfval.readLast(this);
                  }

                  if (vals == null) {
                     return false;
                  }

                  this.setParameters(vals, bSplit);
                  return true;
               }
            }
         }

         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            return false;
         }

         String fmtgrp = con.getDBAccess().getSelectPrefix(this);
         String fmtclna = this.getColumnSql(ncol, bForward);
         Object[] coll = this.getSortedFields(ncol);
         String cfmtF = "";
         String cfmtR = "";
         if (coll != null && coll.length > 0) {
            linkBlock: {
               if (this.isFiltreActif()
                     && (this.buffer.getColumnName().equals(ncol.getName()) || flagPosition)) {
                  ncol.setLinked(true);
                  cfmtR = messages[27] + this.buffer.getCondition();
                  if (!abort) {
                     break linkBlock;
                  }
               }

               if (this.buffer != null && !ncol.getName().equals(this.buffer.getColumnName())) {
                  ncol.setLinked(false);
               }
            }

            cfmtF = this.buildCriteria(coll, bForward);
         }

         HFRecordInfo hfval = new HFRecordInfo(ncol, this.compteur);
         int maxrows = hfval.getBlockSize();
         if (!this.loaded) {
            maxrows = -1;
         }

         String cmdret = con.getDBAccess().buildSelect(fmtgrp, fmtclna, cfmtR, cfmtF, maxrows);
         if (!this
               .openFile(cmdret, con, true)) {
            return false;
         }

         ncol.setRecordInfo(hfval);
         hfval.setForward(bForward);
         int exptReq = hfval.getBlockSize();
         int reqCoef = con.getDBAccess().fetchCount(this, hfval);
         if (reqCoef < exptReq && reqCoef <= 0) {
            if (reqCoef == -1) {
               this.reportConnectionError(con, "");
            }

            this.atEnd = false;
            this.ready = true;
            result = false;
         } else {
            hfval.setLimited(!this.loaded);
            Object[] theVals = hfval.readFirst(this);
            if (theVals == null) {
               result = false;
            } else {
               this.setParameters(theVals, bSplit);
               result = true;
            }
         }
      }

      return result;
   }

   public boolean fetchRows(ColumnInfo ncol, boolean bForward, boolean bSplit, long offset, int pos) {
      boolean abort = abortLoops;
      boolean result;
      if (ncol == null) {
         result = false;
      } else if (this.isNativeAccess()) {
         result = this.writeFieldAt(ncol, bForward, bSplit, offset, pos);
      } else {
         HFRecordInfo hfval = ncol.getRecordInfo();
         if (hfval == null) {
            this.raiseError(
                  WDMSG.getFormattedMessage(messages[22],
                        ncol.getName(), this.getSourceName()));
         }

         // reading direction relative to the cached result
         boolean flagCasc = false;
         if (!hfval.isForward()) {
            flagCasc = !bForward;
         } else {
            flagCasc = bForward;
         }

         flagBlock: {
            if (hfval.getCompteur() < this.compteur) {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
               if (!this.actif) {
                  break flagBlock;
               }

               if (this.boundParams != null) {
                  hfval.setBoundValues(this.boundParams);
                  if (!abort) {
                     break flagBlock;
                  }
               }

               hfval.setBoundValues(this.boundValues);
               if (!abort) {
                  break flagBlock;
               }
            }

            Object[] resultRows;
            if (offset == 1L) {
               if (flagCasc) {
                  resultRows = hfval.readNext(this);
               } else {
                  resultRows = hfval.readPrevious(this);
               }
            } else if (flagCasc) {
               resultRows = hfval.skipForward((int) offset, this);
            } else {
               resultRows = hfval.skipBackward((int) offset, this);
            }

            if (resultRows != null) {
               this.setParameters(resultRows, bSplit);
               return true;
            }

            if (hfval.isEndReached() && hfval.isComplete()) {
               return false;
            }

            if (flagCasc && hfval.isComplete()
                  || !flagCasc && hfval.getCurrentIndex() == 0
                  || hfval.isPartial() && !hfval.hasAllRows()) {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
               if (abort) {
                  hfval.setCompteur(this.compteur);
                  hfval.setPosition(-1);
                  hfval.setForward(bForward);
               }
            } else {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
            }
         }

         hfval.setFetched(false);
         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            return false;
         }

         String fmtgrp = con.getDBAccess().getSelectPrefix(this);
         String fmtclna = this.getColumnSql(ncol, hfval.isForward());
         Object[] coll = this.getSortedFields(ncol);
         String cfmtF = "";
         String cfmtL = "";
         long reqOffset = 0L;
         String cmdret2;
         if (coll != null && coll.length > 0) {
            Object[] theVals;
            if (hfval.getBoundValues() == null) {
               theVals = this.boundValues;
            } else {
               theVals = hfval.getBoundValues();
            }

            if (theVals == null) {
               return false;
            }

            cmdret2 = this.buildFunctionCall(coll, hfval.isForward(),
                  theVals);
            if (this.isFiltreActif() && ncol.isLinked()) {
               cfmtF = cmdret2 + messages[9] + this.buffer.getCondition();
            } else {
               cfmtF = cmdret2;
            }

            cfmtL = this.buildCriteria(coll, hfval.isForward());
         }

         // rows to skip in the fetched block, at most 100
         if (offset > 1L) {
            hfval.setContiguous(false);
            if (offset <= 100L) {
               reqOffset = offset - 1L;
               if (abort) {
                  reqOffset = 100L;
               }
            } else {
               reqOffset = 100L;
            }
         }

         if (offset > 1L) {
            long reqIndex = offset - reqOffset - 1L;
            long reqCount = hfval.getBlockSize();
            DbAccess dba = con.getDBAccess();
            if (dba.supportsPaging()) {
               cmdret2 = dba.buildPagedSelect(
                     fmtgrp, fmtclna, cfmtF,
                     cfmtL, reqIndex, reqCount,
                     this.getNiveau2().getSqlName(), bForward);
            } else if (reqIndex != 0L) {
               // first read the key values of the row to start from
               StringBuffer calias = new StringBuffer(" ");

               for (int kk = 0; kk < coll.length; ++kk) {
                  if (kk > 0) {
                     calias.append(messages[8]);
                  }

                  calias.append(((ColumnInfo) coll[kk]).getSqlName());
                  if (abort) {
                     break;
                  }
               }

               String cmdret2x = dba.buildSelect(
                     calias.toString(), fmtclna, cfmtF,
                     cfmtL, (int) reqIndex);
               if (!this.openFile(cmdret2x, con, true)) {
                  return false;
               }

               Object[] valueOfs = dba.fetchPage(coll, this.columns.size(), (int) reqIndex);
               if (valueOfs == null) {
                  this.atEnd = false;
                  this.ready = true;
                  if (dba.getErrorCode() != 0) {
                     this.reportConnectionError(con, "");
                  }

                  return false;
               }

               cmdret2 = dba.buildSelect(
                     fmtgrp, fmtclna, this.buildFunctionCall(coll, bForward, valueOfs),
                     cfmtL, (int) reqCount);
            } else {
               cmdret2 = dba.buildSelect(
                     fmtgrp, fmtclna, cfmtF,
                     cfmtL, (int) reqCount);
            }
         } else {
            cmdret2 = con.getDBAccess().buildSelect(fmtgrp, fmtclna, cfmtF, cfmtL, hfval.getBlockSize());
         }

         if (!this.openFile(cmdret2, con, true)) {
            result = false;
         } else {
            int exptReq = hfval.getBlockSize();
            int reqCoef = con.getDBAccess().fetchCount(this, hfval);
            if (reqCoef < exptReq) {
               if (reqCoef <= 0) {
                  if (reqCoef == -1) {
                     this.reportConnectionError(con, "");
                  }

                  this.atEnd = false;
                  this.ready = true;
                  return false;
               }

               if (reqOffset == 0L) {
                  if (reqCoef <= 0) {
                     this.ready = true;
                     return false;
                  }
               } else if (reqCoef <= 1L + reqOffset) {
                  this.ready = true;
                  return false;
               }
            }

            if (reqOffset > 0L) {
               hfval.setPosition((int) (reqOffset - 1L));
            }

            Object[] theVals = hfval.readNext(this);
            if (theVals == null) {
               result = false;
            } else {
               this.setParameters(theVals, bSplit);
               result = true;
            }
         }
      }

      return result;
   }

   public boolean restoreState(Integer recordId, ContexteEnregistrement wdctx, int options) {
      boolean abort = abortLoops;
      boolean flagPosition = (options & 8) == 8;
      boolean flagNoPoslect = (options & 2) == 2;
      boolean retval;
      restoreBlock: {
         if (wdctx.isNative()) {
            retval = this.refreshRecord(recordId.intValue(), options);
            if (!abort) {
               break restoreBlock;
            }
         }

         this.ready = wdctx.isReady();
         this.atEnd = wdctx.isAtEnd();
         this.setParameters(wdctx.getValues(), true);
         if (flagPosition) {
            this.buffer = wdctx.getFilter();
            this.deferred = wdctx.isDeferred();
         }

         for (ColumnInfo ncol : (Collection<ColumnInfo>) this.columns.values()) {
            ncol.restoreContext(recordId, this.compteur, flagNoPoslect);
            if (flagPosition && this.buffer != null) {
               ncol.setLinked(ncol.getName().equals(this.buffer.getColumnName()));
            }

            if (abort) {
               break;
            }
         }

         retval = true;
      }

      if (!flagNoPoslect) {
         this.cache.remove(recordId);
      }

      return retval;
   }
}
