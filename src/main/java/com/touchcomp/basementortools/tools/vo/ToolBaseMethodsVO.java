package com.touchcomp.basementortools.tools.vo;

public class ToolBaseMethodsVO {
}
