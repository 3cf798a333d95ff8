/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.obnoria.luocheng.module.main.entity;

public class ConsultRecommendEntity {

}
