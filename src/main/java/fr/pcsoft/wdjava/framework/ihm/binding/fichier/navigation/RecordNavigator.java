package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.ihm.RecordListControl;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.DataBinding;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class RecordNavigator extends FileBindingNavigator
{
  //region Properties

  protected static final boolean enabled = false;

  private static String[] strings = new String[]{decode(toChars("V;L\u0008\u0007_?O\u0008\u0001")),
          decode(toChars("V;L\u0008\u0007T=@\u0019\u0014_?Z\u0012\u000c")),decode(toChars("V;L\u0008\u0007S<[\u0019\u0000E=J\u0008\u0007U4@\u000e\u0019T5Z")),decode(toChars("V;L\u0008\u0007S<I\u001d\u0014S6@\u0015\u0016^7G"))};

  private int reserved = 0;

  protected int timeBudget = 50;

  protected int batchSize = 0;
  //endregion

  //region Constructors

  public RecordNavigator(final DataBinding dataBinding)
  {
    super(dataBinding);
  }
  //endregion

  //region Strings

  // XOR-decodes an obfuscated string literal.
  private static String decode(final char[] buffer) {
    final int length = buffer.length;
    for (int n = 0; length > n; ++n) {
      final int k;
      final char c = buffer[n];
      switch (n % 5) {
        case 0: {
          k = 26;
          break;
        }
        case 1: {
          k = 114;
          break;
        }
        case 2: {
          k = 31;
          break;
        }
        case 3: {
          k = 92;
          break;
        }
        default: {
          k = 88;
          break;
        }
      }
      buffer[n] = (char)(c ^ k);
    }
    return new String(buffer).intern();
  }

  private static char[] toChars(final String s) {
    final char[] charArray = s.toCharArray();
    if (charArray.length < 2) {
      final char[] array = charArray;
      final int n = 0;
      array[n] ^= 0x58;
    }
    return charArray;
  }
  //endregion

  //region Handlers

  protected abstract void onStop();

  //region Navigation

  protected void refreshSelection() {
    boolean stopEarly = NavigationFlags.stopEarly;
    if (!this.isBound()) {
      return;
    }
    final boolean hasCurrentKey = this.file.getCurrentKey() != null;
    if (!hasCurrentKey) {
      this.dataSource.readFirst(this.file, this.forward, true, 16384);
    }
    final int savedPosition = this.getSource().savePosition(this.file);
    int i = this.control.getNbEnregAffiche() - 1;
    // find the last displayed record that can still be reached in the file
    while (i >= 0) {
      final int positionHFEnreg = this.control.getPositionHFEnreg(i);
      if (positionHFEnreg >= 0 && this.getSource().goToPosition(positionHFEnreg, 2)) {
        break;
      }
      --i;
      if (stopEarly) {
        break;
      }
    }
    if (i < 0) {
      if (hasCurrentKey) {
        this.dataSource.readFirst(this.file, this.forward, true, 16384);
        if (stopEarly) {
          this.dataSource.readNext(this.file, this.forward, true, 1L, 0);
        }
      }
    }
    else {
      this.dataSource.readNext(this.file, this.forward, true, 1L, 0);
    }
    this.fetchBatch(true, true);
    if (savedPosition >= 0) {
      this.getSource().goToPosition(savedPosition, 0);
    }
  }

  //endregion
  //endregion

  //region Lifecycle

  protected abstract void onPositioned();

  protected abstract void onPrepare();

  protected void onIdle() {
  }

  @Override
  public int browseCommand(final ColumnInfo columnInfo, final String value, final boolean flag, final int mode) {
    return 0;
  }

  @Override
  public void goToRecord(final int index) {
    if (this.dataSource == null || this.file == null) {
      return;
    }
    this.onStop();
    this.clearDisplay(true);
    if (index >= 0) {
      this.readRecords((this.control.getNbEnregAffiche() - index), false);
      this.onPositioned();
      ((RecordListControl)this.control).getPosition(index + 1);
    }
  }

  @Override
  public void onRecordChanged(final int index, final boolean selected, final boolean redraw) {
  }

  @Override
  protected void fetchBatch(final boolean fromStart, final boolean redraw) {
    boolean stopEarly = NavigationFlags.stopEarly;
    if (!this.dataSource.isOut()) {
      final long currentTimeMillis = System.currentTimeMillis();
      int i = 0;
      while (i <= this.batchSize || this.batchSize == -1) {
        if (this.dataSource.isOut()) {
          break;
        }
        this.addRecord(this.control.getNbEnregAffiche(), this.dataSource.savePosition(this.file));
        ++i;
        this.dataSource.readNext(this.file, this.forward, true, 1L, 0);
        if (stopEarly) {
          break;
        }
      }
      // grow the batch while reading stays fast
      if (System.currentTimeMillis() - currentTimeMillis < this.timeBudget / 2) {
        this.batchSize *= 2;
      }
      if (!stopEarly) {
        return;
      }
    }
    this.onStop();
    this.onIdle();
  }
  //endregion

  @Override
  public boolean acceptsObject(final WDObjet wdObjet) {
    return false;
  }

  @Override
  public int moveToNext(final boolean resetFirst, final boolean redraw) {
    boolean stopEarly = NavigationFlags.stopEarly;
    if (resetFirst) {
      this.dataSource.resetFile(this.file, 16384);
    }
    if (!this.dataSource.isOpen() && this.dataSource.getCurrentRecord() == null && !this.dataSource.readFirst(this.file, this.forward, true, 16384)) {
      ((RecordListControl)this.control).listeAffiche(1);
      return -1;
    }
    int position;
    try {
      // relative position in thousandths of the file
      position = this.dataSource.getRelativePosition(this.file, 1041);
    }
    catch (WDException ex) {
      if (!this.dataSource.isOpen()) {
        throw ex;
      }
      if (WDException.getCode() != 70019) {
        throw ex;
      }
      if (this.dataSource.readFirst(this.file, this.forward, true, 16384)) {
        position = this.dataSource.getRelativePosition(this.file, 1041);
        if (stopEarly) {
          throw ex;
        }
      }
      else {
        ((RecordListControl)this.control).listeAffiche(1);
        return -1;
      }
    }
    if (!this.forward) {
      position = 1000 - position;
    }
    if (position > -1) {
      int index = position * this.getRecordCount() / 1000;
      if (this.forward) {
        --index;
        if (stopEarly) {
          ++index;
        }
      }
      else {
        ++index;
      }
      if (index < 1000) {
        // count the remaining records exactly
        final int savedPosition = this.dataSource.savePosition(this.file);
        this.dataSource.readNext(this.file, !this.forward, true, 1L, 0);
        index = 0;
        while (!this.dataSource.isOut()) {
          ++index;
          this.dataSource.readNext(this.file, !this.forward, true, 1L, 0);
          if (stopEarly) {
            break;
          }
        }
        this.dataSource.goToPosition(savedPosition, 0);
      }
      this.goToRecord(index);
      return index;
    }
    else {
      ((RecordListControl)this.control).listeAffiche(1);
    }
    return -1;
  }

  @Override
  public Object getElementAt(final int index) {
    final int nbEnregAffiche = this.control.getNbEnregAffiche();
    if (index >= 0 && index < nbEnregAffiche) {
      return this.control.getElement(index);
    }
    if (this.control.isVide()) {
      WDAPIJava.showError(WDMSG.getPatternMessage(RecordNavigator.strings[0]) + "\n" + WDMSG.getFormattedMessage(RecordNavigator.strings[1], this.control.getNomChampLie(), String.valueOf(index + 1)));
    }
    WDAPIJava.showError(WDMSG.getFormattedMessage(RecordNavigator.strings[3], this.control.getNomChampLie()) + "\n" + WDMSG.getFormattedMessage(RecordNavigator.strings[2], "" + index, this.control.getNomChampLie(), "", String.valueOf(nbEnregAffiche)));
    return null;
  }

  /**
   * Lève l'erreur d'une ligne qui n'existe pas dans un champ liste en mémoire, comme {@link #getElementAt(int)}.
   *
   * @param nomChamp nom du champ.
   * @param index indice de la ligne, à partir de 0.
   * @param nbLignes nombre de lignes du champ.
   */
  public static void erreurIndice(final String nomChamp, final int index, final int nbLignes) {
    if (nbLignes == 0) {
      WDAPIJava.showError(WDMSG.getPatternMessage(RecordNavigator.strings[0]) + "\n" + WDMSG.getFormattedMessage(RecordNavigator.strings[1], nomChamp, String.valueOf(index + 1)));
    }
    WDAPIJava.showError(WDMSG.getFormattedMessage(RecordNavigator.strings[3], nomChamp) + "\n" + WDMSG.getFormattedMessage(RecordNavigator.strings[2], "" + index, nomChamp, "", String.valueOf(nbLignes)));
  }

  @Override
  public void applyCommand(final String command) {
    boolean stopEarly = NavigationFlags.stopEarly;
    if (command.equalsIgnoreCase("selection")) {
      this.goToRecord(this.getCurrentIndex());
      if (!stopEarly) {
        return;
      }
    }
    if (command.equalsIgnoreCase("enregistrement")) {
      this.moveToNext(true, true);
      if (!stopEarly) {
        return;
      }
    }
    super.applyCommand(command);
  }

  public abstract void refreshAll();

  @Override
  protected void initialize() {
   onPrepare();
   onPositioned();
  }

  @Override
  protected void onDispose() {
  }

  @Override
  protected void reset() {
    onStop();
    this.displayedCount = 0;
  }
}
