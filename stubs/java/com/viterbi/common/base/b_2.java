/* Stand-in for the base library (see README): BaseActivity's second type argument. */
package com.viterbi.common.base;

public class b_2 {
}
