package com.touchcomp.basementor.constants.enums;

public enum ConstEnumFormImprBI {
}
