/*
 * Holds one block's settings: market, name, code, up to six ParamDef levels, up to six OutputLine
 * ticks and up to four float values, plus several short flags and strings. The constructor copies
 * the caller's arrays into its own fixed-size arrays, so later changes to the source arrays do not
 * reach this object.
 */
package com.jalrovel.qh.stock;

final class StockBlock
{
    ParamDef[] levels;
    OutputLine[] ticks;
    float[] values;
    short market;
    String name;
    String code;
    short levelCount;
    short valueCount;
    short tickCount;
    short flagA;
    short valueLimit;
    short flagB;
    short flagC;
    short flagD;
    String extra;
    String tagP;
    String tagQ;
    short index;
    short status;
    
    /**
     * Each copy takes min(capacity, count) entries, while the count fields keep the value passed;
     * e.g. tickCount 9 copies 6 ticks but stores 9. All int arguments are narrowed to short.
     */
    public StockBlock(final int market, final String name, final String code, final int levelCount, final int valueCount, final ParamDef[] array, final int tickCount, final OutputLine[] array2, final int flagA, final int valueLimit, final float[] array3, final int flagB, final int flagD, final String extra) {
        this.levels = new ParamDef[6];
        this.ticks = new OutputLine[6];
        this.values = new float[4];
        this.market = (short)market;
        this.name = name;
        this.code = code;
        this.levelCount = (short)levelCount;
        this.valueCount = (short)valueCount;
        // The ParamDef copy is bounded by valueCount, and each entry is rebuilt field by field as
        // a new object.
        for (int i = 0; i < this.levels.length && i < valueCount; ++i) {
            this.levels[i] = new ParamDef(array[i].label, array[i].min, array[i].max, array[i].unit, array[i].period, array[i].defaultPeriod, array[i].mode);
        }
        this.tickCount = (short)tickCount;
        for (int j = 0; j < this.ticks.length && j < tickCount; ++j) {
            this.ticks[j] = new OutputLine(array2[j].name, array2[j].code, array2[j].value);
        }
        this.flagA = (short)flagA;
        this.valueLimit = (short)valueLimit;
        for (int k = 0; k < this.values.length && k < valueLimit; ++k) {
            this.values[k] = array3[k];
        }
        this.flagB = (short)flagB;
        // flagC, tagP, tagQ, index (-1) and status (2) start at fixed values whatever the
        // arguments are.
        this.flagC = 0;
        this.flagD = (short)flagD;
        this.extra = extra;
        this.tagP = null;
        this.tagQ = null;
        this.index = -1;
        this.status = 2;
    }
}
