/*
 * Serializable child department record with every field held as a string; DeptDetailActivity hands
 * a list of these to its adapter.
 */
package com.obnoria.luocheng.module.service.entity;

import java.io.Serializable;

public class DeptSubEntity implements Serializable {

    public String delFlag;
    public String deptId;
    public String name;
    public String orderNum;
    public String parentId;
    public String remark;
    public String treeLeaf;
    public String treeLevel;
    public String updateTime;
    public String parentName;

}
