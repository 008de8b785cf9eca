/*
 * Computes indicator series in place on float arrays. SMA seeds the first period entries, and EMA
 * and smoothedAverage then run a recursive blend from index period on. smooth blends from index 1
 * with no seed. The field size caps how many bars getXData copies, how many entries fillInvalid
 * overwrites, and whether computeRange scans at all. So size must be set before any of these is
 * called.
 */
package com.jalrovel.qh.stock;

import com.jalrovel.qh.stock.bean.Bar;
import com.jalrovel.qh.stock.bean.sim_codeinfo;

/**
 * 指标计算引擎
 */
public final class IndicatorCalc {

    StockBlock source;
    sim_codeinfo codeInfo;

    int cursor;
    /**
     * Number of valid bars. fillInvalid, computeRange and getXData all read it instead of an array
     * length.
     */
    int size;
    int start;
    int defaultPeriod;

    float[][] lineSeries;
    float[][] cache;
    short[] params;

    Bar[] bars;

    public IndicatorCalc() {
        lineSeries = new float[6][];
        cache = new float[300][];
        params = new short[6];
        cursor = 0;
        size = 0;
        start = 0;
        defaultPeriod = 4;

        // 初始化线条数组
        for (int i = 0; i < 6; i++) {
            lineSeries[i] = null;
        }
        for (int i = 0; i < 300; i++) {
            cache[i] = null;
        }
    }

    // 简单移动平均
    static void SMA(float[] data, int endIndex, int period) {
        int start = period - 1;
        double sum = 0;

        if (endIndex <= 0 || period > endIndex || period <= 0) return;

        // 从后往前计算移动平均
        for (int i = endIndex - 1; i >= start; i--) {
            sum = 0;
            for (int j = i - start; j <= i; j++) {
                sum += data[j];
            }
            data[i] = (float)(sum / period);
        }

        // 前期不足period的部分用累积平均
        for (int i = start - 1; i >= 0; i--) {
            sum = 0;
            for (int j = 0; j <= i; j++) {
                sum += data[j];
            }
            data[i] = (float)(sum / (i + 1));
        }
    }

    // 浮点数比较
    static boolean nearlyEqual(float a, float b) {
        // The tolerance is absolute, not relative. Near 100000f adjacent floats are 0.0078 apart,
        // so there this amounts to exact equality.
        return Math.abs(a - b) < 0.00001f;
    }

    // 用标记值填充无效区域
    final void fillInvalid(float[] data, int count) {
        // The cap is size, not data.length, so entries past size keep their values.
        short limit = (short) Math.min(count, size);
        for (int i = 0; i < limit; i++) {
            data[i] = 7654321.0f;
        }
    }

    // 指数移动平均
    final void EMA(float[] data, int length, short period) {
        if (length <= 0) return;

        if (period <= 0) {
            fillInvalid(data, length);
            return;
        }

        // Period 3 gives k = 0.5, so each value becomes half itself plus half the previous
        // smoothed value.
        float k = 2.0f / (period + 1);
        // When length is below period, SMA returns at once and the loop below does not run, so
        // data comes back unchanged.
        SMA(data, Math.min(length, (int)period), period);

        for (short i = period; i < length; i++) {
            data[i] = data[i] * k + data[i - 1] * (1 - k);
        }
    }

    // 平滑移动平均
    final void smoothedAverage(float[] data, short length, short period) {
        if (period <= 0) {
            fillInvalid(data, length);
            return;
        }

        // Weights the new value less than EMA does for the same period. For example, period 4
        // gives k = 0.25 here versus 0.4 in EMA.
        float k = 1.0f / period;
        SMA(data, Math.min(length, period), period);

        for (short i = period; i < length; i++) {
            data[i] = data[i] * k + data[i - 1] * (1 - k);
        }
    }

    // 指数平滑
    final void smooth(float[] data, int length, short period) {
        if (period <= 0) {
            fillInvalid(data, length);
            return;
        }

        float k = 2.0f / (period + 1);
        // data[0] is kept as is and seeds the chain, unlike EMA, which seeds with an average.
        for (short i = 1; i < length; i++) {
            data[i] = data[i] * k + data[i - 1] * (1 - k);
        }
    }

    // 计算最高最低值
    final void computeRange(Bar[] bars, int index, short period, float[] minVal, float[] maxVal) {
        // Results go back through the first slot of each array. With period 0 the window is empty,
        // so these starting values stay in place.
        maxVal[0] = -10000000f;
        minVal[0] = 100000000f;

        // With fewer bars than the period, both results are 0 rather than a partial-window range.
        if (size < period) {
            maxVal[0] = 0f;
            minVal[0] = 0f;
        } else {
            // Clamped at 0 so an index earlier than period - 1 scans from the first bar.
            short start = (short)Math.max(0, index - period + 1);
            for (short i = start; i <= index; i++) {
                if (bars[i].high > maxVal[0]) {
                    maxVal[0] = bars[i].high;  // 最高价
                }
                if (bars[i].low < minVal[0]) {
                    minVal[0] = bars[i].low;  // 最低价
                }
            }
        }
    }

    // 从源数据提取特定序列
    final void getXData(Bar[] source, float[] target, int seriesType) {
        short j = 0;
        short k = 0;
        short i;

        // target must hold at least size entries. Type 7 copies avgPrice, and type 6 or any
        // unlisted type leaves target untouched.
        switch(seriesType) {
            case 1: // 收盘价
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].close;
                }
                break;
            case 2: // 最高价
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].high;
                }
                break;
            case 3: // 最低价
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].low;
                }
                break;
            case 4: // 开盘价
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].open;
                }
                break;
            case 5: // 成交额
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].amount;
                }
                break;
            case 7: // 持仓量
                for (i = 0; i < size; i++) {
                    target[j++] = source[k++].avgPrice;
                }
                break;
        }
    }
}
