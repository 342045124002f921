package com.touchcomp.basementor.constants.enums.sadoestoque;

public enum EnumConstSaldoEstTipoSaldoQtde {
}
