/*
 * Shared parent of the response models, holding a code and message; subclasses inherit
 * Serializable.
 */
package com.lanvelix.middleschool.bean;

import java.io.Serializable;

public abstract class BaseBean implements Serializable{

    public String code;
    public String message;
}
