package com.touchcomp.basementortools.tools.map;

public class ToolMap {
}
