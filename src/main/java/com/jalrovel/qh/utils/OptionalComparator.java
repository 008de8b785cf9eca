/*
 * Orders quote records by one numeric key chosen by sortColumn, in the direction chosen by
 * sortType. compare derives one double per record from the selected column, sometimes from several
 * fields and a reference price picked by setcode, and then compares the two doubles. Both settings
 * are fixed at construction, so changing the order needs a new comparator.
 */
package com.jalrovel.qh.utils;

import com.jalrovel.qh.stock.bean.sim_hqinfo;

import java.util.Comparator;

public class OptionalComparator implements Comparator<sim_hqinfo> {
	/**
	 * sortType 2 gives ascending order; any other value, including the default 0, gives
	 * descending.
	 */
	private int sortType = 0;
	private int sortColumn = 0;

	public OptionalComparator(int sortType, int sortColumn) {
		this.sortType = sortType;
		this.sortColumn = sortColumn;
	}

	@Override
	public int compare(sim_hqinfo o1, sim_hqinfo o2) {
		// Both keys start at 0, so a column with no case below (such as 1 or 13) makes every pair
		// equal, and any case that skips an assignment sorts that record as 0.
		double value1 = 0;
		double value2 = 0;

		switch (this.sortColumn) {
		case 0:
			// Keys on the string hash of code, so the order follows hash values, not alphabetical
			// order.
			value1 = (new String(o1.code)).hashCode();
			value2 = (new String(o2.code)).hashCode();
			break;
		case 2:
			value1 = o1.Close;
			value2 = o2.Close;
			break;
		case 3:
			value1 = o1.Open;
			value2 = o2.Open;
			break;
		case 4:
			value1 = o1.Max;
			value2 = o2.Max;
			break;
		case 5:
			value1 = o1.Min;
			value2 = o2.Min;
			break;
		case 6:
			value1 = o1.Now;
			value2 = o2.Now;
			break;
		case 7:
			// Records with Now of 0 or less get key 0 instead of their first bid price; value2
			// relies on its initial 0 for the same effect.
			if (o1.Now > 0)
				value1 = o1.Buyp[0];
			else
				value1 = 0;

			if (o2.Now > 0)
				value2 = o2.Buyp[0];
			break;
		case 8:
			if (o1.Now > 0)
				value1 = o1.Sellp[0];
			else
				value1 = 0;

			if (o2.Now > 0)
				value2 = o2.Sellp[0];
			break;
		case 9:
			value1 = o1.Volume;
			value2 = o2.Volume;
			break;
		case 10:
			value1 = o1.Amount;
			value2 = o2.Amount;
			break;
		case 11:
			value1 = o1.NowVol;

			value2 = o2.NowVol;
			break;
		case 12:
			// markets 3..8 use Sellp[4] as the reference price, others use Close
			if (o1.setcode == 8
					|| o1.setcode == 7
					|| o1.setcode == 3
					|| o1.setcode == 4
					|| o1.setcode == 5
					|| o1.setcode == 6) {
				// The difference is taken only when the reference price is positive; Now 11
				// against a reference of 10 gives key 1.
				if (o1.Sellp[4] * 100 > 0) {
					value1 = o1.Now - o1.Sellp[4];
				}
			} else if (o1.setcode == 10
					|| o1.setcode == 9
					|| o1.setcode == 1
					|| o1.setcode == 0) {
				if (o1.Close * 100 > 0) {
					value1 = o1.Now - o1.Close;
				}
			} else {
				if (o1.Close * 100 > 0) {
					value1 = o1.Now - o1.Close;
				}
			}

			if (o2.setcode == 8
					|| o2.setcode == 7
					|| o2.setcode == 3
					|| o2.setcode == 4
					|| o2.setcode == 5
					|| o2.setcode == 6) {
				if (o2.Sellp[4] * 100 > 0) {
					value2 = o2.Now - o2.Sellp[4];
				}
			} else if (o2.setcode == 10
					|| o2.setcode == 9
					|| o2.setcode == 1
					|| o2.setcode == 0) {
				if (o2.Close * 100 > 0) {
					value2 = o2.Now - o2.Close;
				}
			} else {
				if (o2.Close * 100 > 0) {
					value2 = o2.Now - o2.Close;
				}
			}

			break;
		case 14:
			if (o1.setcode == 8
					|| o1.setcode == 7
					|| o1.setcode == 3
					|| o1.setcode == 4
					|| o1.setcode == 5
					|| o1.setcode == 6) {
				// Percentage change against the same reference as the column above: Now 11 with
				// reference 10 gives (11 - 10) / 10 * 100 = 10.0, and the cast to double comes
				// before the division.
				if (o1.Sellp[4] * 100 > 0) {
					value1 = (double) (o1.Now - o1.Sellp[4]) / o1.Sellp[4]
							* 100;
				}
			} else if (o1.setcode == 10
					|| o1.setcode == 9) {
				if (o1.Close * 100 > 0) {
					value1 = (double) (o1.Now - o1.Close) / o1.Close * 100;
				}
			} else {
				if (o1.Close * 100 > 0) {
					value1 = (double) (o1.Now - o1.Close) / o1.Close * 100;
				}
			}

			if (o2.setcode == 8
					|| o2.setcode == 7
					|| o2.setcode == 3
					|| o2.setcode == 4
					|| o2.setcode == 5
					|| o2.setcode == 6) {
				if (o2.Sellp[4] * 100 > 0) {
					value2 = (double) (o2.Now - o2.Sellp[4]) / o2.Sellp[4]
							* 100;
				}
			} else if (o2.setcode == 10
					|| o2.setcode == 9) {
				if (o2.Close * 100 > 0) {
					value2 = (double) (o2.Now - o2.Close) / o2.Close * 100;
				}
			} else {
				if (o2.Close * 100 > 0) {
					value2 = (double) (o2.Now - o2.Close) / o2.Close * 100;
				}
			}
			break;
		case 15:
			// Day range as a percentage of a reference: setcode 8 divides by Sellp[4], every other
			// setcode by Close, and a non-positive divisor leaves the key at 0.
			if (o1.setcode == 9
					|| o1.setcode == 10) {
				if (o1.Close > 0) {
					value1 = ((o1.Max - o1.Min) / o1.Close) * 100;
				}
			} else if (o1.setcode == 8) {
				if (o1.Sellp[4] > 0) {
					value1 = ((o1.Max - o1.Min) / o1.Sellp[4]) * 100;
				}
			} else {
				if (o1.Close > 0) {
					value1 = ((o1.Max - o1.Min) / o1.Close) * 100;
				}
			}

			if (o2.setcode == 9
					|| o2.setcode == 10) {
				if (o2.Close > 0) {
					value2 = ((o2.Max - o2.Min) / o2.Close) * 100;
				}
			} else if (o2.setcode == 8) {
				if (o2.Sellp[4] > 0) {
					value2 = ((o2.Max - o2.Min) / o2.Sellp[4]) * 100;
				}
			} else {
				if (o2.Close > 0) {
					value2 = ((o2.Max - o2.Min) / o2.Close) * 100;
				}
			}
			break;
		case 16:
			// Amount divided by Volume * 100, only for positive Volume: Amount 50000 and Volume 10
			// give 50.
			if (o1.Volume > 0)
				value1 = (o1.Amount) / (o1.Volume * 100);
			if (o2.Volume > 0)
				value2 = (o2.Amount) / (o2.Volume * 100);
			break;
		case 19:
			value1 = o1.Inside;
			value2 = o2.Inside;
			break;
		case 20:
			value1 = o1.Outside;
			value2 = o2.Outside;
			break;
		case 25:
			value1 = o1.VolInStock;
			value2 = o2.VolInStock;
			break;
		case 26:
			// Uses Sellp[4] directly for the listed setcodes; every other setcode sorts as 0.
			if (o1.setcode == 7
					|| o1.setcode == 8
					|| o1.setcode == 3
					|| o1.setcode == 4
					|| o1.setcode == 5
					|| o1.setcode == 6) {
				value1 = o1.Sellp[4];
			} else {
				value1 = 0;
			}

			if (o2.setcode == 7
					|| o2.setcode == 8
					|| o2.setcode == 3
					|| o2.setcode == 4
					|| o2.setcode == 5
					|| o2.setcode == 6) {
				value2 = o2.Sellp[4];
			}
			break;
		case 29:
			value1 = o1.VolInStock - o1.Buyv[3];
			value2 = o2.VolInStock - o2.Buyv[3];
			break;
		}

		// Ascending example: keys 3 and 5 return -1, so o1 comes first; with any other sortType
		// the same keys return 1, and equal keys return 0 either way.
		if (this.sortType == 2) {
			return value1 > value2 ? 1 : (value1 == value2 ? 0 : -1);
		} else {
			return value1 > value2 ? -1 : (value1 == value2 ? 0 : 1);
		}
	}
}
