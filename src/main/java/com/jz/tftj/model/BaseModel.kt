/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.jz.tftj.model

class BaseModel
