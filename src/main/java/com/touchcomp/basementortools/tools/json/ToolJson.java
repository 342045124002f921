package com.touchcomp.basementortools.tools.json;

public class ToolJson {
}
