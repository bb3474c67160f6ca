/*
 * Response model that adds only a status flag to BaseBean's code and message.
 */
package com.lanvelix.middleschool.bean;

public class ChangePwdBean extends BaseBean{

    public boolean status;
}
