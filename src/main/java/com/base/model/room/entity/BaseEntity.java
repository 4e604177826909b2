/*
 * An empty class with no fields, methods or state of its own.
 */
package com.base.model.room.entity;

public class BaseEntity {
}
