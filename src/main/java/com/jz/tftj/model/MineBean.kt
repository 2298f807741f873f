/*
 * An empty class that declares no properties or methods.
 */
package com.jz.tftj.model

class MineBean
