package com.touchcomp.basementorxml.constants;

/**
 * Status of an NF-e XML received for a CT-e. The flag stored is the ordinal, so the order is
 * fixed; a new record (flag 0) is not invoiced.
 */
public enum XMLNFeCteConstants {

    XML_NFE_CTE_NAO_FATURADOS,
    XML_NFE_CTE_FATURADOS,
    XML_NFE_CTE_BLOQUEADOS,
    XML_NFE_CTE_TODOS;

    public Integer value() {
        return ordinal();
    }
}
