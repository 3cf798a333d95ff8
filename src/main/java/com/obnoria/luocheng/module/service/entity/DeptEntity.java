/*
 * Serializable department record whose fields are all strings, with a list of child entries that
 * DeptDetailActivity reads from an Intent extra.
 */
package com.obnoria.luocheng.module.service.entity;

import java.io.Serializable;
import java.util.List;

public class DeptEntity implements Serializable {

    public String deptId;
    public String name;
    public String orderNum;
    public String parentId;
    public String remark;
    public String treeLeaf;
    public String treeLevel;
    public String delFlag;
    public String updateTime;

    /**
     * Child entries shown by DeptDetailActivity; may be null or empty.
     */
    public List<DeptSubEntity> subList;
}
