/*
 * Plain data holder for a level's id and name, nested inside LoginEntity.
 */
package com.obnoria.luocheng.module.login.entity;

public class LevelEntity {

    public String id;
    public String name;
}
