package com.touchcomp.basementor.constants.enums.custopcplinhaprod;

public enum EnumConstCustoPcpTpCapProdutiva {
}
