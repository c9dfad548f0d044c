/*
 * Decides whether a tap on a grid cell opens the item or toggles it in a multi-selection.
 */
package com.prilania.base.entitys;

public enum SelectMode {
    NONE_SELECT,
    MULTI_SELECT
}
