/*
 * Turns right and total counts into a rounded percentage and averages it with a prior rate unless
 * that rate is zero.
 */
package com.abc.utils;

public class MathUtils {
	public static int getRate(int accuracy, int rightCount, int totalCount) {
		int rate = 0;
		if (totalCount <= 0) {
			return 0;
		}
		float acc = ((float) rightCount / (float) totalCount) * 100;
		int accuracyNew = Math.round(acc);
		if (accuracy == 0) {
			rate = accuracyNew;
		} else {
			// E.g. 7 of 8 gives 88; with a prior 70, 158/2 rounds to 79.
			float ff = (float) accuracyNew + accuracy;
			rate = Math.round((ff) / 2f);
		}
		return rate;
	}
}
