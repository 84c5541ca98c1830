/*
 * Carries a list of award result entries through public fields, with no accessors and no defaults
 * beyond null.
 */
package com.belriria.customerflow.model.bean;

import java.util.List;

public class AwardResponse {

    public List<AwardResult> resultArray;

    /**
     * AwardResult is a non-static inner class, so creating one directly needs an enclosing
     * AwardResponse instance.
     */
    public class AwardResult{
        public String goodsid;
        public int id;
        public String serialno;
        public String tips;
        public String wintime;
        public String winuserbuycount;
        public String winuserinfo;
    }

}
