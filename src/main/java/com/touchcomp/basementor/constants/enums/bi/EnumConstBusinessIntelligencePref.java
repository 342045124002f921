package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstBusinessIntelligencePref {
}
