/*
 * Minimal data holder carrying only a name as a String.
 */
package com.obnoria.luocheng.module.main.entity;

public class ColumnEntity {
    public String name;
}
