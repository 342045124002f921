package com.touchcomp.basementorservice.model.bi;

import java.util.LinkedList;
import java.util.List;

/**
 * The values of a BI profile, kept as JSON.
 */
public class BIPrefUser {

    private List<BIParamPrefUser> params = new LinkedList<>();

    public List<BIParamPrefUser> getParams() {
        return params;
    }

    public void setParams(List<BIParamPrefUser> params) {
        this.params = params;
    }
}
