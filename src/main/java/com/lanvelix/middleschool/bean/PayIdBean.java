package com.lanvelix.middleschool.bean;

/**
 * Answer of addCandidateSearch: data is the id of the new recheck request.
 */
public class PayIdBean extends BaseBean {

    public Long data;
    public boolean status;
}
